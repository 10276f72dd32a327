/*
 * Base for screens: subclasses supply the layout, presenter, view setup and loading, and this
 * class runs them in a fixed order in onCreate. It also handles the storage-permission answer and
 * owns a reusable loading dialog and toasts. The activity itself is handed to its presenter as the
 * view, so it must implement that presenter's view type.
 */
package com.wrq.library.base;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen: its layout bound by ButterKnife, its presenter given this view, then initView, the
 * storage permission when needRequestPermission is set, and loadData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    private static final int PERMISSION_REQUEST = 1;
    protected P presenter;
    /**
     * Read in onCreate right after initView, so a subclass must set it no later than initView.
     */
    protected boolean needRequestPermission;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void loadData();

    /** Starts cls with id as the extra "id". */
    public static void launch(Context context, Class<?> cls, String id) {
        context.startActivity(new Intent(context, cls).putExtra("id", id));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initPresenter();
        // A subclass that leaves presenter null, such as NewsDetailsActivity, simply gets no
        // attach.
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(savedInstanceState);
        // When the permission is already granted, onPermissionsResult(true, empty list) runs at
        // once, before loadData. Otherwise the answer comes later through
        // onRequestPermissionsResult, after loadData has already started.
        if (needRequestPermission) {
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionsResult(true, new ArrayList<String>());
            } else {
                requestPermissions(new String[]{permission}, PERMISSION_REQUEST);
            }
        }
        loadData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST) {
            List<String> denied = new ArrayList<>();
            // Walks permissions and grantResults in step; an empty answer leaves denied empty and
            // so reports a pass.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            onPermissionsResult(denied.isEmpty(), denied);
        }
    }

    /**
     * Subclasses override this to act once the permission is settled; this default only toasts the
     * denied list when the request is refused.
     */
    protected void onPermissionsResult(boolean pass, List<String> denyPermission) {
        if (!pass) {
            showToast("没有权限：" + denyPermission);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        // The dialog is built once and reused, so repeated showLoading calls don't stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中…");
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        // Does nothing if loading was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing first keeps the dialog from outliving the window; unbind drops the
        // ButterKnife view references.
        hideLoading();
        unbinder.unbind();
        super.onDestroy();
    }
}
