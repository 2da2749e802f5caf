/*
 * Keeps one private preference file in a static field for string reads and writes. init must run
 * first, otherwise every other call throws. A missing key reads back as the empty default, not
 * null.
 */
package com.belvoro.xyd.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static SharedPreferences sp;

    //在 Application 中初始化
    public static void init(Context context) {
        sp = context.getSharedPreferences("xyd", Context.MODE_PRIVATE);
    }

    public static String getStringData(String key) {
        return sp.getString(key, "");
    }

    public static void SaveData(String key, String value) {
        sp.edit().putString(key, value).apply();
    }
}
