/*
 * Shows one news item with its like count and comments, and lets a logged-in user toggle a like or
 * post a comment. onCreate binds views, configures the WebView and attaches the comment adapter to
 * the shared list. initData then fetches the item using the intent's "id" extra and the stored
 * userId. Like and comment taps post to their own endpoints: a like updates the count and the isUp
 * flag locally, while a successful comment reloads everything through initData. The fields list,
 * zanNumber and isUp hold the state those callbacks share.
 */
package com.belvoro.xyd.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.belvoro.xyd.R;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.adapter.DetailsAdapter;
import com.belvoro.xyd.bean.DetailsBean;
import com.belvoro.xyd.bean.RootBean;
import com.belvoro.xyd.utils.Glide.GlideUtil;
import com.belvoro.xyd.utils.SharedPreferenceUtil;
import com.belvoro.xyd.utils.ToastUtils;
import com.belvoro.xyd.utils.UtilBox;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DetailsActivity extends BaseActivity {


    @BindView(R.id.iv_img_details)
    ImageView ivImgDetails;
    @BindView(R.id.tv_titler_details)
    TextView tvTitlerDetails;
    @BindView(R.id.tv_content_details)
    TextView tvContentDetails;
    @BindView(R.id.tv_time_details)
    TextView tvTimeDetails;
    @BindView(R.id.web_viewr_details)
    WebView webViewrDetails;
    @BindView(R.id.tv_zan_details)
    TextView tvZanDetails;
    @BindView(R.id.rv_details)
    RecyclerView rvDetails;
    @BindView(R.id.et_comment_details)
    EditText etCommentDetails;
    @BindView(R.id.tv_push_details)
    TextView tvPushDetails;
    @BindView(R.id.activity_details)
    LinearLayout activityDetails;
    @BindView(R.id.lv_evalate_details)
    LinearLayout lvEvalateDetails;

    /**
     * The adapter built in initView reads this list; initData replaces its contents in place, so
     * the adapter keeps seeing the same object.
     */
    List<DetailsBean.DataBeanX.DataBean.CommentListBean> list = new ArrayList<>();
    DetailsAdapter adapter;
    /**
     * These fields are a local copy of the like count and of the server's liked flag, where "1"
     * means this user has liked the item. Both are reset from each detail response.
     */
    int zanNumber = 0;
    String isUp = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initWeb();
        // initView must run before initData, because the detail response calls
        // adapter.notifyDataSetChanged.
        initView();
        initData();
    }

    @OnClick({R.id.tv_zan_details, R.id.tv_push_details})
    public void OnClick(View view) {
        UtilBox.hintKeyboard(DetailsActivity.this);
        // Taps do nothing unless UtilBox.isLogin reports a logged-in user.
        if (UtilBox.isLogin(mContext)) {
            switch (view.getId()) {
                case R.id.tv_zan_details:
                    UtilBox.showDialog(mContext);
                    // The like button toggles: when isUp is "1" it sends type "2" to remove the
                    // like, otherwise type "1" to add one. The dialog opened here is closed in
                    // zan's callbacks.
                    if (TextUtils.equals("1", isUp)) {
                        zan("2");
                    } else {
                        zan("1");
                    }
                    break;
                case R.id.tv_push_details:
                    // An empty comment box only shows a prompt and sends nothing.
                    if (TextUtils.isEmpty(etCommentDetails.getText().toString())) {
                        ToastUtils.showToast(mContext, "请输入评论内容");
                    } else {
                        Push();
                    }
                    break;
            }
        }
    }

    private void Push() {
        UtilBox.showDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("ctext", etCommentDetails.getText().toString());
        OkHttpUtils.post().url(MyUrl.CommentNews).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.TER(mContext);
                UtilBox.dismissDialog();
            }

            @Override
            public void onResponse(String response) {
                UtilBox.dismissDialog();
                RootBean bean;
                try {
                    bean = new Gson().fromJson(response, RootBean.class);
                } catch (JsonSyntaxException e) {
                    onError(null, e);
                    return;
                }
                // The server's message is shown whatever the result code. Only code 0 clears the
                // input and reloads the item, so the new comment appears in the list.
                ToastUtils.showToast(mContext, bean.getMsg());
                if (bean.getResultCode() == 0) {
                    etCommentDetails.setText("");
                    initData();
                }
            }
        });
    }

    private void zan(final String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", getIntent().getStringExtra("id"));
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("type", type);
        OkHttpUtils.post().url(MyUrl.PointUpNews).params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                UtilBox.dismissDialog();
                UtilBox.TER(mContext);
            }

            @Override
            public void onResponse(String response) {
                RootBean bean;
                try {
                    bean = new Gson().fromJson(response, RootBean.class);
                } catch (JsonSyntaxException e) {
                    onError(null, e);
                    return;
                }
                ToastUtils.showToast(mContext, bean.getMsg());
                if (bean.getResultCode() == 0) {
                    // On success the count is adjusted locally instead of refetched. For example,
                    // zanNumber 5 with type "1" becomes 6 with isUp "1", and type "2" then brings
                    // it back to 5 with isUp "0".
                    if (TextUtils.equals("1", type)) {
                        isUp = "1";
                        zanNumber++;
                        tvZanDetails.setSelected(true);
                        tvZanDetails.setText(zanNumber + "");
                    } else if (TextUtils.equals("2", type)) {
                        isUp = "0";
                        zanNumber--;
                        tvZanDetails.setSelected(false);
                        tvZanDetails.setText(zanNumber + "");
                    }
                }
                // The "HomeRefresh" event is posted after any parsed response, including a
                // non-zero result code, but not after a network or parse error.
                EventBus.getDefault().post("HomeRefresh");
                UtilBox.dismissDialog();
            }
        });
    }

    private void initWeb() {
        webViewrDetails.setWebChromeClient(new WebChromeClient());
        // With a plain WebViewClient, links open inside this WebView. Scripts are disabled, and
        // content is fitted to the screen width.
        webViewrDetails.setWebViewClient(new WebViewClient());
        WebSettings webSettings = webViewrDetails.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setJavaScriptEnabled(false);
        webSettings.setSupportZoom(true);//开启缩放
    }

    private void initData() {
        // Without a non-empty "id" extra nothing is requested and the page stays at its layout
        // defaults.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("id"))) {
            UtilBox.showDialog(mContext);
            Map<String, String> map = new HashMap<String, String>();
            map.put("userId", SharedPreferenceUtil.getStringData("userId"));
            map.put("id", getIntent().getStringExtra("id"));
            OkHttpUtils.post().url(MyUrl.NewsDetail).params(map).tag(this).build().execute(new StringCallback() {
                @Override
                public void onError(Request request, Exception e) {
                    UtilBox.dismissDialog();
                    UtilBox.TER(mContext);
                }

                @Override
                public void onResponse(String response) {
                    UtilBox.Log("详情" + response);
                    UtilBox.dismissDialog();
                    DetailsBean bean;
                    try {
                        bean = new Gson().fromJson(response, DetailsBean.class);
                    } catch (JsonSyntaxException e) {
                        onError(null, e);
                        return;
                    }
                    if (bean.getResultCode() == 0) {
                        // The main image URL is MyUrl.baseImg joined with the returned mainImg
                        // path.
                        GlideUtil.ShowImage(mContext, MyUrl.baseImg + bean.getData().getData().getMainImg(), ivImgDetails);
                        list.clear();
                        // The response's comment list must be non-null, since addAll rejects null;
                        // the comment section is hidden when the list is empty.
                        list.addAll(bean.getData().getData().getCommentList());
                        adapter.notifyDataSetChanged();
                        if (list.size() <= 0) {
                            lvEvalateDetails.setVisibility(View.GONE);
                        } else {
                            lvEvalateDetails.setVisibility(View.VISIBLE);
                        }
                        tvTitlerDetails.setText(bean.getData().getData().getTitle());
                        tvContentDetails.setText(bean.getData().getData().getAbstracts());
                        tvTimeDetails.setText(bean.getData().getData().getCreateTime());
                        zanNumber = bean.getData().getData().getANum();
                        // Appending "" turns whatever getIsUp returns into a string, so only a
                        // value that prints exactly as "1" marks the item as liked.
                        isUp = bean.getData().getData().getIsUp() + "";
                        if (TextUtils.equals("1", isUp)) {
                            tvZanDetails.setSelected(true);
                        } else {
                            tvZanDetails.setSelected(false);
                        }
                        tvZanDetails.setText(zanNumber + "");
                        UtilBox.showInfo(webViewrDetails, bean.getData().getData().getContents());
                    }
                }
            });
        }
    }

    private void initView() {
        adapter = new DetailsAdapter(DetailsActivity.this, list);
        // A LinearLayoutManager with its default vertical orientation lists the comments top to
        // bottom.
        rvDetails.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
        rvDetails.setAdapter(adapter);
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_details;
    }

    @Override
    public String setTitleText() {
        return "新闻详情";
    }

}
