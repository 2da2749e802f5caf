/*
 * Collects feedback text and a phone number, checks them when submit is clicked, and posts them
 * with the stored user id to the feedback endpoint. The click handler validates in a fixed order
 * and calls upLoad only when every check passes. upLoad parses the reply and closes the screen
 * when the server reports success. The userId value is read from shared preferences, where
 * LoginActivity saves it after a successful login.
 */
package com.belvoro.xyd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_phone_feeb_back)
    EditText etPhoneFeebBack;
    @BindView(R.id.et_content_feeb_back)
    EditText etContentFeebBack;
    @BindView(R.id.tv_ok_set_feeb_back)
    TextView tvOkSetFeebBack;
    @BindView(R.id.activity_feed_back)
    LinearLayout activityFeedBack;

    @Override
    public int setBaseView() {
        return R.layout.activity_feed_back;
    }

    @Override
    public String setTitleText() {
        return "意见反馈";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleBackground(getResources().getColor(R.color.baseColor));
        setTitleTextColor(getResources().getColor(R.color.white));
        setBackImg(R.mipmap.nav_fanhuibai);
    }

    @OnClick(R.id.tv_ok_set_feeb_back)
    public void OnClick(View view) {
        // UtilBox.hintKeyboard runs on every click, before any check.
        UtilBox.hintKeyboard(this);
        switch (view.getId()) {
            case R.id.tv_ok_set_feeb_back:
                // Checks stop at the first failure: empty content, then empty phone, then a phone
                // that UtilBox.isMobileNO rejects. For example, content filled with the phone left
                // blank shows only the phone prompt and sends nothing.
                if (TextUtils.isEmpty(etContentFeebBack.getText().toString())) {
                    ToastUtils.showToast(mContext,"请输入反馈内容");
                }else if(TextUtils.isEmpty(etPhoneFeebBack.getText().toString())){
                    ToastUtils.showToast(mContext,"请输入手机号");
                }else if(!UtilBox.isMobileNO(etPhoneFeebBack.getText().toString())){
                    ToastUtils.showToast(mContext,"请输入正确的手机号");
                }else{
                    upLoad();
                }
                break;
        }
    }

    private void upLoad() {
        Map<String, String> map = new HashMap<>();
        // Uses the same "userId" key that LoginActivity writes when a login succeeds.
        map.put("userId",SharedPreferenceUtil.getStringData("userId"));
        map.put("ctext",etContentFeebBack.getText().toString());
        map.put("tel",etPhoneFeebBack.getText().toString());
        // The request is tagged with this activity so it can be cancelled by that tag.
        OkHttpUtils.post().url(MyUrl.UserBack).params(map).tag(this).build().execute(new StringCallback() {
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
                    // Malformed JSON goes down the same path as a network failure, with no request
                    // object to pass.
                    onError(null, e);
                    return;
                }
                ToastUtils.showToast(mContext, rootBean.getMsg());
                // The server message is shown in every case; only resultCode 0 closes the screen,
                // so any other code leaves the inputs in place for another try.
                if (rootBean.getResultCode()==0){
                    finish();
                }
            }
        });
    }
}
