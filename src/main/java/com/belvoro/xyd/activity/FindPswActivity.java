/*
 * Resets a password through a phone verification code, using two server calls. The code button
 * validates the phone and runs getCode, which disables the button while the request is pending
 * and, on success, starts a countdown on it. The confirm button validates the phone, the code and
 * both password fields. regist then posts them to the register endpoint with type "2", the same
 * type getCode sends, and closes the screen on success.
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
import com.belvoro.xyd.utils.TimeCount;
import com.belvoro.xyd.utils.ToastUtils;
import com.belvoro.xyd.utils.UtilBox;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class FindPswActivity extends BaseActivity {

    @BindView(R.id.et_phone_psw)
    EditText etPhonePsw;
    @BindView(R.id.et_code_psw)
    EditText etCodePsw;
    @BindView(R.id.tv_get_code_psw)
    TextView tvGetCodePsw;
    @BindView(R.id.et_new_psw_psw)
    EditText etNewPswPsw;
    @BindView(R.id.et_new_psw2_psw)
    EditText etNewPsw2Psw;
    @BindView(R.id.tv_ok_psw)
    TextView tvOkPsw;
    @BindView(R.id.activity_find_psw)
    LinearLayout activityFindPsw;

    @Override
    public int setBaseView() {
        return R.layout.activity_find_psw;
    }

    @Override
    public String setTitleText() {
        return "忘记密码";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_code_psw, R.id.tv_ok_psw})
    public void OnClick(View view) {
        // UtilBox.hintKeyboard runs for both buttons before any check.
        UtilBox.hintKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_get_code_psw:
                // The code button checks only the phone: emptiness first, then the format test.
                if (TextUtils.isEmpty(etPhonePsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!UtilBox.isMobileNO(etPhonePsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else {
                    getCode();
                }
                break;
            case R.id.tv_ok_psw:
                // Checks stop at the first failure, in this order: phone empty, phone format, code
                // empty, new password empty, password rule, then both password fields equal. For
                // example, entries "abc123" and "abc124" get past the rule only if UtilBox.isPsw
                // accepts "abc123", and then stop on the mismatch.
                if (TextUtils.isEmpty(etPhonePsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!UtilBox.isMobileNO(etPhonePsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etCodePsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etNewPswPsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (!UtilBox.isPsw(etNewPswPsw.getText().toString())) {
                    Toast.makeText(mContext, "请输入6-20位字母和数字组合", Toast.LENGTH_SHORT).show();
                } else if (!etNewPswPsw.getText().toString().equals(etNewPsw2Psw.getText().toString())) {
                    Toast.makeText(mContext, "两次输入密码不一致,请重新设置", Toast.LENGTH_SHORT).show();
                } else {
                    regist();
                }
                break;
        }
    }

    private void regist() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", etPhonePsw.getText().toString());
        map.put("passWord", etNewPswPsw.getText().toString());
        map.put("validateCode", etCodePsw.getText().toString());
        // getCode sends the same type value, so the code request and this request carry matching
        // types.
        map.put("type", "2");

        OkHttpUtils.post().url(MyUrl.register).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                RootBean rootBean;
                try {
                    rootBean = new Gson().fromJson(response, RootBean.class);
                } catch (JsonSyntaxException e) {
                    onError(null, e);
                    return;
                }
                ToastUtils.showToast(mContext, rootBean.getMsg());
                if (rootBean.getResultCode() == 0) {
                    finish();
                }
            }
        });
    }

    private void getCode() {
        // Disabling the button before the request blocks a second send while one is pending; both
        // callbacks enable it again.
        tvGetCodePsw.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("telPhone", etPhonePsw.getText().toString());
        map.put("type", "2");

        OkHttpUtils.post().url(MyUrl.getCode).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                tvGetCodePsw.setEnabled(true);
            }

            @Override
            public void onResponse(String response) {
                tvGetCodePsw.setEnabled(true);
                RootBean rootBean;
                try {
                    rootBean = new Gson().fromJson(response, RootBean.class);
                } catch (JsonSyntaxException e) {
                    // A parse failure reaches onError, which shows the error feedback and enables
                    // the button again.
                    onError(null, e);
                    return;
                }
                ToastUtils.showToast(mContext, rootBean.getMsg());
                if (rootBean.getResultCode() == 0) {
                    // A total of 60000 ms with 1000 ms ticks gives 60 ticks. TimeCount is handed
                    // the button itself and starts only when the server returns code 0.
                    new TimeCount(60000L, 1000L, tvGetCodePsw).start();
                }
            }
        });
    }
}
