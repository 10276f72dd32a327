/*
 * Sets up the shared preferences cache and the HTTP base URL once per process, before any screen
 * can use either of them.
 */
package com.lorromex.aijiyuan;

import android.app.Application;

import com.wrq.library.cache.CacheHelper;
import com.wrq.library.helper.HttpHelper;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // CacheHelper.put relies on this init having run, so it has to stay in onCreate.
        CacheHelper.init(this);
        HttpHelper.init(getString(R.string.server_url));
    }
}
