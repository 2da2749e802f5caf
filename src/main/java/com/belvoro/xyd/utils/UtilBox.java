/*
 * Static helpers shared by the app's screens: login gating on the stored userId, input checks by
 * regular expression, one app-wide loading dialog, cache wiping, version lookup and rich-text
 * display in a WebView. The loading dialog is the only shared state, kept in one static field that
 * showDialog and dismissDialog both use.
 */
package com.belvoro.xyd.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import com.belvoro.xyd.activity.LoginActivity;
import com.belvoro.xyd.http.MyUrl;

import java.io.File;

public class UtilBox {
    /**
     * Holds at most one dialog; dismissDialog nulls it, so a second dismiss does nothing.
     */
    private static ProgressDialog loadingDialog;

    public static void Log(String msg) {
        android.util.Log.d("xyd", msg);
    }

    //网络错误提示
    public static void TER(Context context) {
        ToastUtils.showToast(context, "网络错误,请检查网络后重试");
    }

    //是否已登录,未登录时跳转登录页 (context 是 Activity)
    public static boolean isLogin(Context context) {
        // Any non-empty userId counts as logged in; empty or missing sends the user to the login
        // screen.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    //隐藏软键盘
    public static void hintKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //手机号: 1开头, 第二位3-9, 共11位
    public static boolean isMobileNO(String mobile) {
        // matches() tests the whole string: "13800138000" passes, "12800138000" fails on the
        // second digit, and 10 or 12 digits fail on length.
        return mobile.matches("1[3-9]\\d{9}");
    }

    //密码: 6-20位字母和数字组合
    public static boolean isPsw(String psw) {
        // Both lookaheads must hold, so "abcdefgh" fails for lacking a digit and "abc_12345" fails
        // on the underscore.
        return psw.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}");
    }

    //加载框
    public static void showDialog(Context context) {
        // Closing the previous dialog first keeps exactly one tracked in the field.
        dismissDialog();
        loadingDialog = ProgressDialog.show(context, null, "加载中...", true, true);
        // Back can still cancel it, since show was given cancelable true, but a tap outside
        // cannot.
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    public static void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    //清除缓存
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        ToastUtils.showToast(context, "缓存已清除");
    }

    /**
     * Depth-first: each child is emptied before it is deleted, because a non-empty directory can't
     * be deleted; the directory passed in is kept. A null directory or a plain file yields no
     * listing and ends the recursion.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteContents(file);
                file.delete();
            }
        }
    }

    //当前版本号
    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    //WebView 显示富文本
    public static void showInfo(WebView webView, String html) {
        String data = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        // Relative image paths resolve against MyUrl.baseImg, the injected style keeps wide images
        // within the screen, and null html gives an empty body.
        webView.loadDataWithBaseURL(MyUrl.baseImg, data, "text/html", "utf-8", null);
    }
}
