package com.lorromex.aijiyuan._activity._influencer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

/**
 * Connects InfluencerActivity's fields to views found in the given source view and routes clicks
 * on the avatar, both ID-card images and the apply button to its onViewClicked. The constructor
 * must run before the activity touches those fields; unbind then clears every field and detaches
 * the four listeners, and may run only once.
 */
public class InfluencerActivity_ViewBinding implements Unbinder {
    private InfluencerActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners after the activity's
     * fields are nulled.
     */
    private View avatarView;
    private View idView;
    private View idBackView;
    private View applyView;

    @UiThread
    public InfluencerActivity_ViewBinding(final InfluencerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id; castView
        // then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        avatarView = view;
        // A debouncing listener drops a click that follows another too quickly, so a double tap
        // does not open the gallery twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etApplyTel = Utils.findRequiredViewAsType(source, R.id.et_apply_tel, "field 'etApplyTel'", EditText.class);
        target.etApplyField = Utils.findRequiredViewAsType(source, R.id.et_apply_field, "field 'etApplyField'", EditText.class);
        target.etApplyName = Utils.findRequiredViewAsType(source, R.id.et_apply_name, "field 'etApplyName'", EditText.class);
        target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcrad, "field 'etIdcard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onViewClicked'");
        target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", ImageView.class);
        idView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_idback, "field 'tvIdback' and method 'onViewClicked'");
        target.tvIdback = Utils.castView(view, R.id.tv_idback, "field 'tvIdback'", ImageView.class);
        idBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views are bound without click handlers.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfluencerActivity target = this.target;
        // A second unbind throws, because target is set to null right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.etApplyTel = null;
        target.etApplyField = null;
        target.etApplyName = null;
        target.etIdcard = null;
        target.tvId = null;
        target.tvIdback = null;
        target.tvApply = null;
        target.ivBack = null;
        target.tvReason = null;

        // Removing the listeners drops their hold on the activity, which each anonymous listener
        // keeps through target.
        avatarView.setOnClickListener(null);
        avatarView = null;
        idView.setOnClickListener(null);
        idView = null;
        idBackView.setOnClickListener(null);
        idBackView = null;
        applyView.setOnClickListener(null);
        applyView = null;
    }
}
