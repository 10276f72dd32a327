package com.lorromex.aijiyuan._activity._subscribe._user;

import com.wrq.library.base.BasePresenter;
import com.wrq.library.helper.HttpHelper;

/**
 * Loads one page of a user's homepage by userId and pageIndex, and posts a follow toggle;
 * onFocusChanged carries no data, so the view updates its own state.
 */
public class UserHomepagePresenter extends BasePresenter<UserContract.View2> {

    public void loadUserHomepage(String userId, int pageIndex) {
        HttpHelper.get("user/home", UserHomeBean.class, (result, home) -> view.onUserHomeLoaded(home), view::onError,
                "userId", userId, "pageIndex", pageIndex);
    }

    public void focusUser(String userId) {
        HttpHelper.post("user/focus", Object.class, (result, user) -> view.onFocusChanged(), view::onError,
                "userId", userId);
    }
}
