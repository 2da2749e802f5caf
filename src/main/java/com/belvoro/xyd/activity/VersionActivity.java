/*
 * Shows whether a different app version is offered by the server and lets the user start the
 * update. initData posts to the version endpoint. On result code 0 it compares the server's
 * versionId with the installed version by exact text, sets up to 1 or 0, updates the title text
 * and stores the download URL. The confirm button reads up: 0 shows a toast, and otherwise it
 * opens an UpVersion dialog with versionUrl.
 */
package com.belvoro.xyd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvoro.xyd.R;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.bean.VersionBean;
import com.belvoro.xyd.utils.ToastUtils;
import com.belvoro.xyd.utils.UpVersion;
import com.belvoro.xyd.utils.UtilBox;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class VersionActivity extends BaseActivity {


    @BindView(R.id.tv_title_version)
    TextView tvTitleVersion;
    @BindView(R.id.tv_ok_set_version)
    TextView tvOkSetVersion;
    @BindView(R.id.activity_version)
    LinearLayout activityVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleBackground(getResources().getColor(R.color.baseColor));
        setTitleTextColor(getResources().getColor(R.color.white));
        setBackImg(R.mipmap.nav_fanhuibai);
        // Called after binding because the response handler writes into tvTitleVersion.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("", "");
        OkHttpUtils.post().url(MyUrl.VersionUpdate).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                UtilBox.Log("版本更新"+response);
                VersionBean bean;
                try {
                    bean = new Gson().fromJson(response, VersionBean.class);
                } catch (JsonSyntaxException e) {
                    onError(null, e);
                    return;
                }
                if (bean.getResultCode() == 0) {
                    // Any textual difference counts as a new version, not only a higher one:
                    // server "1.0.2" against installed "1.0.10" still sets up to 1.
                    if (!TextUtils.equals(bean.getData().getData().getVersionId(), UtilBox.getVersion(mContext))) {
                        tvTitleVersion.setText("最新版本" + bean.getData().getData().getVersionId() + "版本全新上线");
                        up = 1;
                    } else {
                        up = 0;
                        tvTitleVersion.setText("当前已是最新版本");
                    }
                    // The URL is stored even when up is 0, but it is only used when up is 1.
                    versionUrl = bean.getData().getData().getVersionUrl();
                }
            }
        });
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_version;
    }

    @Override
    public String setTitleText() {
        return "版本更新";
    }

    /**
     * Download URL from the last successful check; it stays empty until one arrives.
     */
    String versionUrl = "";
    /**
     * up is 1 when the server version differs and 0 otherwise; it stays 0 before the response,
     * after a failure or after a non-zero result code.
     */
    int up = 0;

    @OnClick({R.id.tv_ok_set_version})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok_set_version:
                // A tap before the check returns reports "already latest", because up starts at 0.
                if (up == 0) {
                    ToastUtils.showToast(mContext, "已是最新版本");
                } else {
                    new UpVersion(mContext, versionUrl).openDailog();
                }
                break;
        }
    }
}
