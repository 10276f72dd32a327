/*
 * Callbacks the influencer presenter delivers on the main thread: the loaded application, uploaded
 * image URLs with their picture type, errors with code and message, and the submit result.
 */
package com.lorromex.aijiyuan._activity._influencer;

import com.wrq.library.common.bean.BaseBean;

import java.util.List;

public interface InfluencerContract {
    interface View {
        void onInfoLoaded(InfluencerInfo influencerInfo);

        void onImageSelected(List<String> images, int picType);

        void onError(int errId, String errorMsg);

        void onSubmitSuccess(BaseBean result);
    }
}
