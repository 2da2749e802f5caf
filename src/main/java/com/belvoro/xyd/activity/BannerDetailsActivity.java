/*
 * Shows one advertisement's detail page. On creation it binds the views declared below and
 * configures the WebView. Then, if the launching intent carries a non-empty "id" extra, it posts
 * that id to the advertisement-detail endpoint and fills the image, title, abstract, creation time
 * and HTML body from the parsed PicBean. The surrounding frame and title bar come from
 * BaseActivity through setBaseView and setTitleText, and every view update happens inside the
 * response callback.
 */
package com.belvoro.xyd.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvoro.xyd.R;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.bean.PicBean;
import com.belvoro.xyd.utils.Glide.GlideUtil;
import com.belvoro.xyd.utils.UtilBox;
import com.belvoro.xyd.view.RoundImageView;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class BannerDetailsActivity extends BaseActivity {


    @BindView(R.id.activity_banner_details)
    LinearLayout activityBannerDetails;
    @BindView(R.id.iv_img_banner_details)
    RoundImageView ivImgBannerDetails;
    @BindView(R.id.tv_title_banner_details)
    TextView tvTitleBannerDetails;
    @BindView(R.id.tv_content_banner_details)
    TextView tvContentBannerDetails;
    @BindView(R.id.tv_time_banner_details)
    TextView tvTimeBannerDetails;
    @BindView(R.id.web_view_banner_details)
    WebView webViewBannerDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, because BaseActivity inflates this layout there;
        // initView then needs the bound WebView before initData can load content into it.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // With a missing or empty "id" extra no request is made, and the page keeps its layout
        // defaults.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            UtilBox.showDialog(mContext);
            Map<String, String> map = new HashMap<>();
            map.put("id", getIntent().getStringExtra("id"));
            OkHttpUtils.post().url(MyUrl.AdvertiseDetail).params(map).tag(this).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    UtilBox.TER(mContext);
                    UtilBox.dismissDialog();
                }

                @Override
                public void onResponse(String response) {
                    UtilBox.dismissDialog();
                    UtilBox.Log("广告详情" + response);
                    PicBean bean;
                    try {
                        bean = new Gson().fromJson(response, PicBean.class);
                    } catch (JsonSyntaxException e) {
                        // Malformed JSON is routed into the same error path as a network failure,
                        // so the user gets one kind of error report; the request argument is null
                        // in that case.
                        onError(null, e);
                        return;
                    }
                    // Only result code 0 updates the views; any other code leaves the page
                    // unchanged. The image URL is MyUrl.baseImg followed by the returned mainImg
                    // path.
                    if (bean.getResultCode() == 0) {
                        GlideUtil.ShowImage(mContext, MyUrl.baseImg + bean.getData().getData().getMainImg(), ivImgBannerDetails);
                        tvTitleBannerDetails.setText(bean.getData().getData().getTitle());
                        tvContentBannerDetails.setText(bean.getData().getData().getAbstracts());
                        tvTimeBannerDetails.setText(bean.getData().getData().getCreateTime());
                        UtilBox.showInfo(webViewBannerDetails, bean.getData().getData().getContents());
                    }
                }
            });
        }
    }

    private void initView() {
        webViewBannerDetails.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient makes link taps load inside this WebView instead of going to
        // another app. Scripts stay disabled, and the wide viewport with overview mode fits page
        // content to the screen width.
        webViewBannerDetails.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webViewBannerDetails.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(true);//开启缩放
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_banner_details;
    }

    @Override
    public String setTitleText() {
        return "广告详情";
    }

}
