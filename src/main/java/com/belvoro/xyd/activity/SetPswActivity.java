/*
 * Screen where the signed-in user changes their login password. onCreate binds the views and
 * colours the title bar. Tapping confirm runs local checks in a fixed order and shows a toast for
 * the first one that fails. Only when every check passes does setPsw post the stored user id with
 * the old and new password. The server's message is then shown, and the screen closes when the
 * result code is 0.
 */
package com.belvoro.xyd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvoro.xyd.R;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.bean.RootBean;
import com.belvoro.xyd.utils.SharedPreferenceUtil;
import com.belvoro.xyd.utils.ToastUtils;
import com.belvoro.xyd.utils.UtilBox;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class SetPswActivity extends BaseActivity {


    @BindView(R.id.et_old_psw_set_psw)
    EditText etOldPswSetPsw;
    @BindView(R.id.et_new_psw_set_psw)
    EditText etNewPswSetPsw;
    @BindView(R.id.et_new_psw2_set_psw)
    EditText etNewPsw2SetPsw;
    @BindView(R.id.tv_ok_set_psw)
    TextView tvOkSetPsw;
    @BindView(R.id.activity_set_psw)
    LinearLayout activitySetPsw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields, so it must run before anything below or in the click
        // handler reads them.
        ButterKnife.bind(this);
        setTitleBackground(getResources().getColor(R.color.baseColor));
        setTitleTextColor(getResources().getColor(R.color.white));
        setBackImg(R.mipmap.nav_fanhuibai);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_set_psw;
    }

    @Override
    public String setTitleText() {
        return "修改密码";
    }


    @OnClick({R.id.tv_ok_set_psw})
    public void OnClick(View view) {
        // The keyboard is hidden first, whichever branch follows.
        UtilBox.hintKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_ok_set_psw:
                // The checks stop at the first failure: an empty old password shows only that
                // message, even if the new passwords also mismatch.
                if (TextUtils.isEmpty(etOldPswSetPsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入旧密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etNewPswSetPsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (!UtilBox.isPsw(etNewPswSetPsw.getText().toString())) {
                    Toast.makeText(mContext, "新密码应输入6-20位字母和数字", Toast.LENGTH_SHORT).show();
                } else if (!etNewPswSetPsw.getText().toString().equals(etNewPsw2SetPsw.getText().toString())) {
                    Toast.makeText(mContext, "新密码与确认密码不一致,请重新输入", Toast.LENGTH_SHORT).show();
                } else {
                    setPsw();
                }
                break;
        }
    }

    /**
     * Reached only from OnClick after every local check has passed, so both password fields are
     * non-empty here.
     */
    private void setPsw() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("rawpassword", etOldPswSetPsw.getText().toString());
        map.put("newpassword", etNewPswSetPsw.getText().toString());
        // tag(this) labels the request with this activity, so OkHttpUtils can find and cancel it
        // by that tag.
        OkHttpUtils.post().url(MyUrl.alterloginpassword).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                RootBean bean;
                try {
                    bean = new Gson().fromJson(response, RootBean.class);
                } catch (JsonSyntaxException e) {
                    // An unparseable body goes to onError with a null request, so the user gets
                    // the same error feedback as for a failed call.
                    onError(null, e);
                    return;
                }
                ToastUtils.showToast(mContext, bean.getMsg());
                // Only result code 0 closes the screen; any other code leaves the typed fields in
                // place so the user can correct them and retry.
                if (bean.getResultCode() == 0) {
                    finish();
                }
            }
        });
    }


}
