/*
 * Runs the influencer application screen. loadData asks the presenter for the user's current
 * application, and onInfoLoaded stores it, sets the button label and locks or unlocks the form by
 * its state. Tapping one of the three image views records the wanted image in picType and opens
 * the gallery; onActivityResult uploads the pick through the presenter, and onImageSelected writes
 * the returned path into the stored InfluencerInfo and previews the local file. Submitting checks
 * the typed fields in submitApply, then the three uploaded paths in submitRequest, and hands
 * everything to the presenter; onSubmitSuccess leaves the screen.
 */
package com.lorromex.aijiyuan._activity._influencer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.aijiyuan.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BaseActivity;
import com.wrq.library.common.bean.BaseBean;
import com.wrq.library.helper.ImageHelper;
import com.wrq.library.helper.picture.PictureHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络红人
 */
public class InfluencerActivity extends BaseActivity<InfluencerPresenter> implements InfluencerContract.View {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_apply_tel)
    EditText etApplyTel;
    @BindView(R.id.et_apply_field)
    EditText etApplyField;
    @BindView(R.id.et_apply_name)
    EditText etApplyName;
    @BindView(R.id.et_idcrad)
    EditText etIdcard;
    @BindView(R.id.tv_id)
    ImageView tvId;
    @BindView(R.id.tv_idback)
    ImageView tvIdback;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    /**
     * Holds the latest gallery pick; onImageSelected previews mediaList.get(0), so it must still
     * hold the pick whose upload just finished.
     */
    List<LocalMedia> mediaList = new ArrayList<>();
    // 1 身份证正面，2 身份证反面，3 头像
    int picType = 1;
    /**
     * Null until onInfoLoaded runs. submitApply refuses to submit and onImageSelected drops the
     * upload while it is null; setFormEnabled reads it without a check.
     */
    InfluencerInfo influencerInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, InfluencerActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_influencer;
    }

    @Override
    public void initPresenter() {
        presenter = new InfluencerPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the inherited permission flag; onPermissionsResult below handles the outcome.
        needRequestPermission = true;
    }

    @Override
    public void loadData() {
        presenter.loadInfluencerInfo();
    }

    @Override
    protected void onPermissionsResult(boolean pass, List<String> denyPermission) {
        super.onPermissionsResult(pass, denyPermission);
        // On a pass the gallery opens without a tap, so the pick is handled as whatever picType
        // last was, 1 on first entry.
        if (pass) {
            PictureHelper.openGallery(this);
        }
    }

    @OnClick({R.id.iv_avatar, R.id.tv_apply, R.id.tv_id, R.id.tv_idback})
    public void onViewClicked(View view) {
        // picType must be set before openGallery because the result arrives later in
        // onActivityResult with nothing else telling which image was asked for.
        switch (view.getId()) {
            case R.id.tv_id:
                picType = 1;
                PictureHelper.openGallery(this);
                break;
            case R.id.tv_idback:
                picType = 2;
                PictureHelper.openGallery(this);
                break;
            case R.id.iv_avatar:
                picType = 3;
                PictureHelper.openGallery(this);
                break;
            case R.id.tv_apply:
                submitApply();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An empty selection stops here with a toast, before resultCode or requestCode are looked
        // at.
        if (PictureSelector.obtainMultipleResult(data).size() == 0) {
            showToast("没有选择照片");
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (picType == 1) {
                    // The old list is cleared and replaced by the new result, which both the
                    // upload and the later preview use.
                    mediaList.clear();
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    // Only the front-side branch shows the loading indicator; every branch of
                    // onImageSelected hides it.
                    showLoading();
                    presenter.uploadImages(mediaList, 1);
                } else if (picType == 2) {
                    mediaList.clear();
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    presenter.uploadImages(mediaList, 2);
                } else if (picType == 3) {
                    mediaList.clear();
                    mediaList = PictureSelector.obtainMultipleResult(data);
                    presenter.uploadImages(mediaList, 3);
                }
            }
        }
    }

    @Override
    public void onInfoLoaded(InfluencerInfo influencerInfo) {
        // Stored before the switch so later uploads and submitApply have an object to write into
        // and read from; a state outside 0 to 3 leaves the views untouched.
        this.influencerInfo = influencerInfo;
        // 0 未申请，1 审核中，2 申请成功，3 被拒绝
        switch (influencerInfo.getState()) {
            case 0:
                tvApply.setText("立即申请");
                setFormEnabled(true);
                break;
            case 1:
                tvApply.setText("审核中");
                setFormEnabled(false);
                // Greys the button during review; the other branches do not change the background.
                tvApply.setBackgroundColor(getResources().getColor(R.color.gray_99));
                fillInfo();
                break;
            case 3:
                tvApply.setText("重新申请");
                setFormEnabled(true);
                // Only a rejected application shows the reason text, next to the refilled form.
                tvReason.setVisibility(View.VISIBLE);
                tvReason.setText(influencerInfo.getReason());
                fillInfo();
                break;
            case 2:
                tvApply.setText("申请成功");
                setFormEnabled(false);
                fillInfo();
                break;
        }
    }

    @Override
    public void onImageSelected(List<String> images, int picType) {
        // An upload that finishes before the info has loaded is dropped, but the loading indicator
        // is still hidden.
        if (influencerInfo == null) {
            hideLoading();
            return;
        }
        // This picType is the parameter the presenter passes back, not the field. The server path
        // goes into InfluencerInfo while the preview uses the local file from mediaList; only the
        // first entry of each list is used.
        switch (picType) {
            case 1:
                influencerInfo.setIdCardPositive(images.get(0));
                ImageHelper.loadLocalImage(mediaList.get(0).getPath(), tvId);
                hideLoading();
                break;
            case 2:
                influencerInfo.setIdCardNegative(images.get(0));
                ImageHelper.loadLocalImage(mediaList.get(0).getPath(), tvIdback);
                hideLoading();
                break;
            case 3:
                influencerInfo.setHeadPath(images.get(0));
                ImageHelper.loadLocalImage(mediaList.get(0).getPath(), ivAvatar);
                hideLoading();
                break;
        }
    }

    @Override
    public void onError(int errId, String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    /**
     * Snapshot of form values and stored paths taken by submitApply and read by submitRequest, so
     * submitRequest must run only after submitApply has filled them.
     */
    int applyState;
    String userName;
    String applyField;
    String idCard;
    String idCardPositive;
    String idCardNegative;
    String headPath;

    /**
     * Reads the typed fields trimmed, then checks them only in state 0 or 3; in states 1 and 2 the
     * click does nothing. The ID number must be exactly 18 characters after trimming, so an entry
     * of 17 or 19 characters is rejected with a toast.
     */
    private void submitApply() {
        if (influencerInfo == null) {
            showToast("请完善信息");
            return;
        }
        applyState = influencerInfo.getState();
        applyField = etApplyField.getText().toString().trim();
        idCard = etIdcard.getText().toString().trim();
        userName = etApplyName.getText().toString().trim();
        idCardPositive = influencerInfo.getIdCardPositive();
        idCardNegative = influencerInfo.getIdCardNegative();
        headPath = influencerInfo.getHeadPath();
        if (applyState == 0) {
            if (userName.length() == 0) {
                showToast("请输入姓名");
                return;
            }
            if (applyField.length() == 0) {
                showToast("请输入领域");
                return;
            }
            if (idCard.length() != 18) {
                showToast("请输入正确身份证号");
                return;
            }
            submitRequest();
        } else if (applyState == 3) {
            if (userName.length() == 0) {
                showToast("请输入姓名");
                return;
            }
            if (applyField.length() == 0) {
                showToast("请输入领域");
                return;
            }
            if (idCard.length() != 18) {
                showToast("请输入正确身份证号");
                return;
            }
            submitRequest();
        }
    }

    /**
     * Checks the uploaded paths in the order front, back, avatar and stops at the first empty one;
     * the request sends the values captured by submitApply, applyState included.
     */
    private void submitRequest() {
        if (influencerInfo.getIdCardPositive().equals("")) {
            showToast("请选择身份证正面照片");
            return;
        }
        if (influencerInfo.getIdCardNegative().equals("")) {
            showToast("请选择身份证反面照片");
            return;
        }
        if (influencerInfo.getHeadPath().equals("")) {
            showToast("请选择头像");
            return;
        }
        presenter.applyInfluencer(applyState, applyField, idCard, userName, idCardPositive, idCardNegative, headPath);
    }

    /**
     * Refills the text fields and loads the three saved images; used for every state except a
     * first application.
     */
    private void fillInfo() {
        etIdcard.setText(influencerInfo.getIdCard());
        etApplyName.setText(influencerInfo.getUserName());
        etApplyField.setText(influencerInfo.getField());
        ImageHelper.loadImage(influencerInfo.getHeadPath(), ivAvatar);
        ImageHelper.loadImage(influencerInfo.getIdCardPositive(), tvId);
        ImageHelper.loadImage(influencerInfo.getIdCardNegative(), tvIdback);
    }

    /**
     * Toggles the text fields, the button and the three image views together. It also copies the
     * loaded phone number into etApplyTel in every state; that field is neither toggled nor read
     * on submit.
     */
    private void setFormEnabled(boolean enable) {
        tvApply.setEnabled(enable);
        etApplyField.setEnabled(enable);
        etIdcard.setEnabled(enable);
        etApplyName.setEnabled(enable);
        tvId.setEnabled(enable);
        tvIdback.setEnabled(enable);
        ivAvatar.setEnabled(enable);
        etApplyTel.setText(influencerInfo.getTelphone());
    }

    @Override
    public void onSubmitSuccess(BaseBean result) {
        // The screen closes through onBackPressed after a successful submission.
        showToast("已提交");
        onBackPressed();
    }
}
