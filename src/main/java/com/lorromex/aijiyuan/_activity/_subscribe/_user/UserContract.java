/*
 * Callbacks for the user homepage: the loaded home, a change in following, and errors.
 */
package com.lorromex.aijiyuan._activity._subscribe._user;

public interface UserContract {
    interface View2 {
        void onUserHomeLoaded(UserHomeBean userHomeBean);

        void onFocusChanged();

        void onError(int code, String message);
    }
}
