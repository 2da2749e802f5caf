package com.belvoro.xyd.utils;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

//版本更新
public class UpVersion {
    private Context context;
    private String url;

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
                        dialog.dismiss();
                        download();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void download() {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(context, "下载地址无效");
            return;
        }
        Uri uri = Uri.parse(url);
        String fileName = uri.getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "xyd.apk";
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()));
            request.setDescription("正在下载新版本");
            request.setMimeType("application/vnd.android.package-archive");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            ToastUtils.showToast(context, "开始下载");
        } catch (IllegalArgumentException | IllegalStateException e) {
            //地址不是 http/https, 或外部存储不可用
            UtilBox.Log("下载失败" + e.getMessage());
            ToastUtils.showToast(context, "下载失败");
        }
    }
}
