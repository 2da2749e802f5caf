/*
 * Asks the user to confirm, then hands the stored URL to the system DownloadManager. The download
 * manager saves the file in the app's external Downloads folder and keeps a notification visible
 * until the download completes.
 */
package com.belvoro.xyd.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;

//版本更新
public class UpVersion {
    private Context context;
    private String url;

    /**
     * Holds the context and URL until the user confirms; nothing is fetched before then.
     */
    public UpVersion(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void openDailog() {
        new AlertDialog.Builder(context)
                .setTitle("版本更新")
                .setMessage("发现新版本,是否下载更新?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void download() {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // The notification title is the app's own label, read through the package manager.
        request.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        request.setDescription("正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The saved file takes its name from the URL's last path segment; for example, a URL
        // ending in /app.apk is saved as app.apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        ToastUtils.showToast(context, "开始下载");
    }
}
