package com.belvoro.xyd.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static final String FILE_NAME = "xyd";
    private static SharedPreferences sp;

    //在 Application 中初始化
    public static void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key) {
        return prefs().getString(key, "");
    }

    public static void SaveData(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    private static SharedPreferences prefs() {
        if (sp == null) {
            throw new IllegalStateException("SharedPreferenceUtil.init(context) must be called first (MyApplication.onCreate)");
        }
        return sp;
    }
}
