/*
 * Finds the required image and title views in the inflated banner layout and assigns them to the
 * fragment's fields. unbind nulls both fields and the target reference, and calling it again
 * throws IllegalStateException.
 */
package com.lorromex.aijiyuan._fragment._homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorromex.aijiyuan.R;

public class BannerFragment_ViewBinding implements Unbinder {
    private BannerFragment target;

    @UiThread
    public BannerFragment_ViewBinding(BannerFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another type, so the layout
        // must contain both views.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerFragment target = this.target;
        // A second unbind is treated as an error, not a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvTitle = null;
    }
}
