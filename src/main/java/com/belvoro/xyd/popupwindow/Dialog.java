/*
 * Builds a title-less confirmation dialog and shows it immediately. It contains a message, a
 * confirm button whose text the caller chooses, and a cancel button that only closes the dialog.
 */
package com.belvoro.xyd.popupwindow;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belvoro.xyd.R;

//确认弹框
public class Dialog extends android.app.Dialog {

    public Dialog(Context context, String confirmWord, String message, final setOnDialogClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_dialog);
        ((TextView) findViewById(R.id.tv_message_dialog)).setText(message);
        TextView tvOk = findViewById(R.id.tv_ok_dialog);
        tvOk.setText(confirmWord);
        // Confirm runs the caller's listener before dismissing, so the listener sees the dialog
        // still showing. The listener must not be null, or the tap throws.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // show() runs inside the constructor, so creating the object is enough to display the
        // dialog.
        show();
    }

    public interface setOnDialogClickListener {
        void onClick(View v);
    }
}
