/*
 * Shows a title-less dialog as soon as it is constructed, pinned to the bottom edge at full width,
 * with three options that all report to one caller listener.
 */
package com.belvoro.xyd.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.belvoro.xyd.R;

//选择头像: 拍照 / 相册 / 取消, 点击交给调用方处理
public class UploadPic extends android.app.Dialog {

    public UploadPic(Context context, View.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_upload_pic);
        // The same listener gets all three clicks, including cancel, so it must tell them apart by
        // view id and dismiss the dialog itself; nothing here dismisses it.
        findViewById(R.id.tv_pw_uploadPic_camera).setOnClickListener(listener);
        findViewById(R.id.tv_pw_uploadPic_picture).setOnClickListener(listener);
        findViewById(R.id.tv_pw_uploadPic_cancel).setOnClickListener(listener);
        // Gravity and layout are set on the window after setContentView, so the sheet spans the
        // screen width and sits at the bottom.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        show();
    }
}
