/*
 * Signs a user in with phone and password, and links to the reset and registration screens.
 * OnClick opens FindPswActivity or RegistActivity directly, or validates the inputs and calls
 * login. On a reply with resultCode 0, login saves the returned user id under "userId", where
 * FeedBackActivity reads it. It then posts the string "MineRefresh" on the default EventBus and
 * closes the screen.
 */
package com.belvoro.xyd.activity;

import android.content.Intent;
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

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_phone_login)
    EditText etPhoneLogin;
    @BindView(R.id.et_psw_login)
    EditText etPswLogin;
    @BindView(R.id.tv_find_psw_login)
    TextView tvFindPswLogin;
    @BindView(R.id.tv_regist_login)
    TextView tvRegistLogin;
    @BindView(R.id.tv_ok_login)
    TextView tvOkLogin;
    @BindView(R.id.activity_login)
    LinearLayout activityLogin;

    @Override
    public int setBaseView() {
        return R.layout.activity_login;
    }

    @Override
    public String setTitleText() {
        return "登录";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_find_psw_login, R.id.tv_regist_login, R.id.tv_ok_login})
    public void OnClick(View view) {
        // Unlike the other screens here, no keyboard call runs before the switch.
        switch (view.getId()) {
            case R.id.tv_find_psw_login:
                // The navigation buttons start new screens without finishing this one, so going
                // back returns to login.
                startActivity(new Intent(this,FindPswActivity.class));
                break;
            case R.id.tv_regist_login:
                startActivity(new Intent(this,RegistActivity.class));
                break;
            case R.id.tv_ok_login:
                // Checks stop at the first failure: empty phone, a phone rejected by
                // UtilBox.isMobileNO, then empty password. The password is checked only for
                // presence, not format.
                if (TextUtils.isEmpty(etPhoneLogin.getText().toString())) {
                    Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (!UtilBox.isMobileNO(etPhoneLogin.getText().toString())) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPswLogin.getText().toString())) {
                    Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
                break;
        }
    }

    private void login() {
        Map<String, String> map = new HashMap<>();
        map.put("phoneNumber", etPhoneLogin.getText().toString());
        map.put("passWord", etPswLogin.getText().toString());
        // Tagged with this activity so the request can be cancelled by that tag.
        OkHttpUtils.post().url(MyUrl.login).params(map).tag(this).build().execute(new StringCallback() {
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
                    // Malformed JSON is routed to the same error feedback as a network failure.
                    onError(null, e);
                    return;
                }
                ToastUtils.showToast(mContext, rootBean.getMsg());
                if (rootBean.getResultCode() == 0) {
                    // The id is saved before the event is posted and before finish, and only after
                    // the server returns code 0.
                    SharedPreferenceUtil.SaveData("userId",rootBean.getData().getUserId());
                    // Subscribers to String events receive this exact text; nothing else comes
                    // with it.
                    EventBus.getDefault().post("MineRefresh");
                    finish();
                }
            }
        });
    }
}
