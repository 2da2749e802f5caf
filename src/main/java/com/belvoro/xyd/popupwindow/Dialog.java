package com.belvoro.xyd.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvoro.xyd.R;

//确认弹框
public class Dialog extends android.app.Dialog {
    private setOnDialogClickListener listener;

    public Dialog(Context context, String confirmWord, String message, setOnDialogClickListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_dialog);
        TextView tvMessage = (TextView) findViewById(R.id.tv_message_dialog);
        TextView tvOk = (TextView) findViewById(R.id.tv_ok_dialog);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel_dialog);
        tvMessage.setText(message);
        tvOk.setText(confirmWord);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Dialog.this.listener != null) {
                    Dialog.this.listener.onClick(v);
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    public interface setOnDialogClickListener {
        void onClick(View v);
    }
}
