/*
 * Home screen that shows a paged news list under an image banner, with a side drawer holding the
 * signed-in user's profile and account actions. initData posts the stored userId, page and rows to
 * the home endpoint, and its callback fills list and banners, which MainAdapter and the
 * ConvenientBanner display. Pull-to-refresh, load-more and a "HomeRefresh" EventBus string all
 * reach initData through the shared page counter. initUserInfo fills the drawer header when a
 * userId is stored, and zan toggles a like on one list item and updates that row in place.
 */
package com.belvoro.xyd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.belvoro.xyd.R;
import com.belvoro.xyd.http.MyUrl;
import com.belvoro.xyd.adapter.MainAdapter;
import com.belvoro.xyd.bean.BannerBean;
import com.belvoro.xyd.bean.MainBean;
import com.belvoro.xyd.bean.MineBean;
import com.belvoro.xyd.bean.RootBean;
import com.belvoro.xyd.popupwindow.Dialog;
import com.belvoro.xyd.utils.BannerHolder;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {


    @BindView(R.id.banner_main)
    ConvenientBanner bannerMain;
    @BindView(R.id.rv_main)
    RecyclerView rvMain;
    @BindView(R.id.refresh_main)
    TwinklingRefreshLayout refreshMain;
    @BindView(R.id.tv_name_mine)
    TextView tvNameMine;
    @BindView(R.id.iv_edit_mine)
    ImageView ivEditMine;
    @BindView(R.id.tv_phone_mine)
    TextView tvPhoneMine;
    @BindView(R.id.tv_set_psw_mine)
    TextView tvSetPswMine;
    @BindView(R.id.tv_feed_back_mine)
    TextView tvFeedBackMine;
    @BindView(R.id.tv_clear_mine)
    TextView tvClearMine;
    @BindView(R.id.tv_version_mine)
    TextView tvVersionMine;
    @BindView(R.id.rv_login_out_mine)
    RelativeLayout rvLoginOutMine;
    @BindView(R.id.iv_heard_mine)
    ImageView ivHeardMine;
    @BindView(R.id.lv_mine)
    LinearLayout lvMine;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    @BindView(R.id.activity_main2)
    LinearLayout activityMain2;
    @BindView(R.id.iv_mine_main)
    ImageView ivMineMain;

    /**
     * Rebuilt from the picture list on every successful home response and read by the banner click
     * handler to find the id of the tapped picture.
     */
    List<BannerBean> banners = new ArrayList<>();
    /**
     * Backing list handed to MainAdapter in initView, so it is changed in place (cleared and
     * appended) and never replaced, and the adapter is notified after each change.
     */
    List<MainBean.DataBeanX.DataBean.NewsListBean> list = new ArrayList<>();
    MainAdapter adapter;
    /**
     * One-based page of the news request; refresh sets it to 1, load-more increments it, and a
     * failed or rejected load-more decrements it again so the same page is asked for next time.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come first because every later step touches the bound views.
        ButterKnife.bind(this);
        // Lets refreshEventBus receive the plain String events; paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        // The drawer cannot be swiped open; the only way in is the iv_mine_main click, which
        // checks login first.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // initView creates the adapter before initData starts a request whose callback calls
        // adapter.notifyDataSetChanged.
        initView();
        initData();
        // Profile data is only requested when a non-empty userId is stored, so signed-out users
        // keep the default avatar and blank texts.
        if (!TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
            initUserInfo();
        }
    }

    @Override
    public int setBaseView() {
        return R.layout.activity_main2;
    }

    @Override
    public String setTitleText() {
        return null;
    }

    /**
     * Delivered on the main thread because both branches end up updating views. "HomeRefresh"
     * reloads the list from page 1, and "MineRefresh" refetches the profile if a user is stored;
     * any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshEventBus(String callBack) {
        if (TextUtils.equals("HomeRefresh", callBack)) {
            page = 1;
            initData();
        } else if (TextUtils.equals("MineRefresh", callBack)) {
            if (!TextUtils.isEmpty(SharedPreferenceUtil.getStringData("userId"))) {
                initUserInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts the stored userId and, on result code 0, loads the avatar into both the drawer header
     * and the top-bar icon (icon_tx3 as placeholder) and sets the name and phone texts. Failures
     * and other result codes only log.
     */
    private void initUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        OkHttpUtils
                .post()
                .url(MyUrl.UserInfo)
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        UtilBox.Log("请求个人信息失败");
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.Log("请求个人信息" + response);
                        MineBean bean;
                        // A body that is not valid JSON for MineBean is routed to onError, so it
                        // is logged like a network failure.
                        try {
                            bean = new Gson().fromJson(response, MineBean.class);
                        } catch (JsonSyntaxException e) {
                            onError(null, e);
                            return;
                        }
                        if (bean.getResultCode() == 0) {
                            GlideUtil.ShowCircleImg(mContext, MyUrl.baseImg + bean.getData().getData().getHeadImg(), ivHeardMine, R.drawable.icon_tx3);
                            GlideUtil.ShowCircleImg(mContext, MyUrl.baseImg + bean.getData().getData().getHeadImg(), ivMineMain, R.drawable.icon_tx3);
                            tvNameMine.setText(bean.getData().getData().getName());
                            tvPhoneMine.setText(bean.getData().getData().getPhone());
                        }
                    }
                });
    }

    /**
     * Handles both the top-bar avatar and every drawer row through one method, choosing the action
     * from the clicked view's id.
     */
    @OnClick({R.id.iv_mine_main, R.id.iv_edit_mine, R.id.tv_set_psw_mine, R.id.tv_feed_back_mine, R.id.tv_clear_mine, R.id.tv_version_mine, R.id.rv_login_out_mine, R.id.rl_top_mine})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_main:
                // Opens the drawer only when UtilBox.isLogin returns true.
                if (UtilBox.isLogin(mContext)) {
                    drawer.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.iv_edit_mine:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;

            case R.id.tv_set_psw_mine:
                startActivity(new Intent(this, SetPswActivity.class));
                break;

            case R.id.tv_feed_back_mine:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;

            case R.id.tv_clear_mine:
                // The cache is cleared only from the dialog's confirm callback, not by the click
                // itself.
                new Dialog(mContext, "确定", "确认清空缓存?", new Dialog.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        UtilBox.clearAllCache(mContext);
                    }
                });

                break;

            case R.id.tv_version_mine:
                startActivity(new Intent(this, VersionActivity.class));
                break;

            case R.id.rv_login_out_mine:
                new Dialog(mContext, "确定", "确认退出登录?", new Dialog.setOnDialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Signing out stores an empty userId, which makes the isEmpty checks in
                        // onCreate and refreshEventBus skip the profile request, then resets both
                        // avatars and the texts and closes the drawer.
                        SharedPreferenceUtil.SaveData("userId", "");
                        ivHeardMine.setImageResource(R.drawable.icon_tx3);
                        ivMineMain.setImageResource(R.drawable.icon_tx3);
                        tvNameMine.setText("");
                        tvPhoneMine.setText("");
                        drawer.closeDrawer(Gravity.LEFT);
                    }
                });


                break;
        }
    }

    /**
     * Posts userId, page and a fixed 10 rows. Whether this page replaces or extends the list
     * depends on page at the time the response arrives.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("page", "" + page);
        map.put("rows", "10");
        OkHttpUtils
                .post()
                .url(MyUrl.FristPage)
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // After the error notice, page is stepped back if it is above 1, and both
                        // indicators are finished because the request may have come from either
                        // refresh or load-more.
                        UtilBox.TER(mContext);
                        if (page > 1) {
                            page--;
                        }
                        if (refreshMain != null) {
                            refreshMain.finishLoadmore();
                            refreshMain.finishRefreshing();
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        UtilBox.Log("首页" + response);
                        MainBean bean;
                        try {
                            bean = new Gson().fromJson(response, MainBean.class);
                        } catch (JsonSyntaxException e) {
                            // Malformed JSON takes the same path as a network error, including the
                            // page rollback.
                            onError(null, e);
                            return;
                        }
                        if (refreshMain != null) {
                            refreshMain.finishLoadmore();
                            refreshMain.finishRefreshing();
                        }
                        if (bean.getResultCode() == 0) {
                            // Page 1 means a refresh, so old items are dropped; later pages
                            // append. For example, a refresh that returns 10 items leaves 10, and
                            // a load-more then returning 10 more leaves 20.
                            if (page == 1) {
                                list.clear();
                            }

                            list.addAll(bean.getData().getData().getNewsList());
                            adapter.notifyDataSetChanged();

                            // The RecyclerView is hidden when the list ends up empty and shown
                            // again as soon as it holds items.
                            if (list.size() <= 0) {
                                rvMain.setVisibility(View.GONE);
                            } else {
                                rvMain.setVisibility(View.VISIBLE);
                            }

                            //初始化轮播图
                            banners.clear();
                            // Each picture becomes a BannerBean with baseImg prefixed to its path
                            // and its id kept for the click handler; this runs on load-more pages
                            // as well as on refresh.
                            for (int i = 0; i < bean.getData().getData().getPicList().size(); i++) {
                                BannerBean bannerBean = new BannerBean();
                                bannerBean.setImgUrl(MyUrl.baseImg + bean.getData().getData().getPicList().get(i).getPic());
                                bannerBean.setId(bean.getData().getData().getPicList().get(i).getId());
                                banners.add(bannerBean);
                            }
                            initBanner();
                        } else if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    /**
     * Rebinds the banner to the current banners list, shows the indicator dots with two drawables,
     * and sets a 3000 ms auto-turn interval. A tapped page opens BannerDetailsActivity with that
     * picture's id under "id".
     */
    private void initBanner() {
        //自定义图片切换ViewHolder
        bannerMain.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, banners)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.banner_gray, R.drawable.banner_base})
                .startTurning(3000) // 自动切换，开启定时器，设置时间间隔
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL) // 设置指示器对齐方式
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startActivity(new Intent(mContext, BannerDetailsActivity.class).putExtra("id", banners.get(position).getId()));
                    }
                });

    }

    private void initView() {

        // Sets the pull header and the load-more footer views, then routes both gestures to
        // initData through page.
        refreshMain.setHeaderView(new SinaRefreshView(this));
        refreshMain.setBottomView(new LoadingView(this));
        refreshMain.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Increments before the request so initData asks for the next page; the callbacks
                // undo this on failure.
                page++;
                initData();
            }
        });

        // The adapter shares the activity's list, so the in-place changes in initData and zan show
        // after a notify call.
        adapter = new MainAdapter(this, list);
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.belvoro.xyd.utils.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Every item click requires login; otherwise nothing happens here.
                if (UtilBox.isLogin(mContext)) {
                    switch (v.getId()) {
                        // The like view sends type "2" when the item's isUp is "1" and type "1"
                        // otherwise, so it acts as a toggle; any other view in the row opens
                        // DetailsActivity with the item id.
                        case R.id.tv_zan_main:
                            //赞
                            if (TextUtils.equals("1", list.get(position).getIsUp())) {
                                zan(position, "2");
                            } else {
                                zan(position, "1");
                            }
                            break;

                        default:
                            startActivity(new Intent(mContext, DetailsActivity.class).putExtra("id", list.get(position).getId()));
                            break;
                    }
                }
            }
        });

    }

    /**
     * Shows a progress dialog, posts the item id, userId and type, and on result code 0 updates
     * the item locally instead of reloading. Example: isUp "0" and uNum 5 sends type "1", and on
     * success the item becomes isUp "1", uNum 6; type "2" reverses this.
     */
    private void zan(final int pos, final String type) {
        UtilBox.showDialog(mContext);
        Map<String, String> map = new HashMap<>();
        map.put("id", list.get(pos).getId());
        map.put("userId", SharedPreferenceUtil.getStringData("userId"));
        map.put("type", type);
        OkHttpUtils
                .post()
                .url(MyUrl.PointUpNews)
                .params(map)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // The progress dialog is dismissed on both callbacks, and malformed JSON
                        // reaches this branch too.
                        UtilBox.dismissDialog();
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
                            if (TextUtils.equals("1", type)) {
                                list.get(pos).setIsUp("1");
                                list.get(pos).setuNum(list.get(pos).getuNum() + 1);
                            } else if (TextUtils.equals("2", type)) {
                                list.get(pos).setIsUp("0");
                                list.get(pos).setuNum(list.get(pos).getuNum() - 1);
                            }
                        }
                        // The row is refreshed with the "refresh" payload even when the server
                        // rejected the change, and the server's message is toasted either way.
                        adapter.notifyItemChanged(pos, "refresh");
                        UtilBox.dismissDialog();
                    }
                });
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press.
     */
    private long mExitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back only finishes the activity if it comes within 2000 ms of the previous hint.
            // Example: the first press shows the hint and records the time, a second press 1500 ms
            // later finishes, but one 2500 ms later shows the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出咸鸭蛋生活", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consumes every back press so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
