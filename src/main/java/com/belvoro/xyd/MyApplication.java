/*
 * Initialises the shared preference store once when the process starts, before any activity runs.
 */
package com.belvoro.xyd;

import android.app.Application;

import com.belvoro.xyd.utils.SharedPreferenceUtil;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
    }
}
