/*
 * Links the influencer screen to the server: it loads the application, uploads picked images one
 * at a time, and posts the filled form. Each answer reaches the view on the main thread. The view
 * must be attached first, because view::onError is bound at the moment each call is made.
 */
package com.lorromex.aijiyuan._activity._influencer;

import com.luck.picture.lib.entity.LocalMedia;
import com.wrq.library.base.BasePresenter;
import com.wrq.library.helper.HttpHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InfluencerPresenter extends BasePresenter<InfluencerContract.View> {

    public void loadInfluencerInfo() {
        // No params are passed, so the request goes to "influencer/info?" with an empty query.
        HttpHelper.get("influencer/info", InfluencerInfo.class,
                (result, info) -> view.onInfoLoaded(info), view::onError);
    }

    /** Uploads the files one after another, then hands their URLs and type to onImageSelected. */
    public void uploadImages(List<LocalMedia> mediaList, int type) {
        upload(mediaList, type, new ArrayList<String>());
    }

    /**
     * urls.size() is both the count done and the index of the next file. With three files, uploads
     * go 0, 1, 2, and the fourth call finds 3 == 3 and reports. An empty list reports an empty
     * list at once. A failed upload calls onError and ends the chain, dropping the URLs gathered
     * so far.
     */
    private void upload(List<LocalMedia> mediaList, int type, List<String> urls) {
        if (urls.size() == mediaList.size()) {
            view.onImageSelected(urls, type);
            return;
        }
        HttpHelper.upload("upload", new File(mediaList.get(urls.size()).getPath()), String.class, (result, url) -> {
            urls.add(url);
            upload(mediaList, type, urls);
        }, view::onError);
    }

    public void applyInfluencer(int state, String field, String idCard, String userName,
                                String idCardPositive, String idCardNegative, String headPath) {
        // onSubmitSuccess receives the envelope with code and msg, not the data.
        HttpHelper.post("influencer/apply", Object.class, (result, data) -> view.onSubmitSuccess(result), view::onError,
                "state", state, "field", field, "idCard", idCard, "userName", userName,
                "idCardPositive", idCardPositive, "idCardNegative", idCardNegative, "headPath", headPath);
    }
}
