/*
 * Looks up sixteen views in the given root, stores them in MainActivity's fields and routes clicks
 * from eight views to the single OnClick method. OnClick receives the clicked view and must tell
 * them apart by it. Every listener is debounced. unbind reverses all of this: it nulls every
 * field, detaches the eight listeners and refuses to run a second time.
 */
package com.belvoro.xyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belvoro.xyd.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MainActivity target;

  /**
   * The binding's own references to the eight clickable views. They are kept apart from the
   * activity fields because unbind nulls those first and still needs these to detach the
   * listeners.
   */
  private View ivEditMineView;
  private View tvSetPswMineView;
  private View tvFeedBackMineView;
  private View tvClearMineView;
  private View tvVersionMineView;
  private View rvLoginOutMineView;
  private View ivMineMainView;
  private View rlTopMineView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Convenience form for an activity: the window's decor view is the root searched for every id,
    // so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws, with the quoted field name in its message, if the id is
    // missing or the view is not of the given class. Binding stops at the first such failure,
    // leaving the later fields unset.
    target.bannerMain = Utils.findRequiredViewAsType(source, R.id.banner_main, "field 'bannerMain'", ConvenientBanner.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.refreshMain = Utils.findRequiredViewAsType(source, R.id.refresh_main, "field 'refreshMain'", TwinklingRefreshLayout.class);
    target.tvNameMine = Utils.findRequiredViewAsType(source, R.id.tv_name_mine, "field 'tvNameMine'", TextView.class);
    // Clickable views are fetched untyped first so that the same view can fill a field and receive
    // a listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_edit_mine, "field 'ivEditMine' and method 'OnClick'");
    target.ivEditMine = Utils.castView(view, R.id.iv_edit_mine, "field 'ivEditMine'", ImageView.class);
    ivEditMineView = view;
    // The anonymous listener captures target, so each click reaches MainActivity.OnClick with the
    // clicked view. Debouncing drops further clicks on any debounced view until a re-enable posted
    // to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvPhoneMine = Utils.findRequiredViewAsType(source, R.id.tv_phone_mine, "field 'tvPhoneMine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_psw_mine, "field 'tvSetPswMine' and method 'OnClick'");
    target.tvSetPswMine = Utils.castView(view, R.id.tv_set_psw_mine, "field 'tvSetPswMine'", TextView.class);
    tvSetPswMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back_mine, "field 'tvFeedBackMine' and method 'OnClick'");
    target.tvFeedBackMine = Utils.castView(view, R.id.tv_feed_back_mine, "field 'tvFeedBackMine'", TextView.class);
    tvFeedBackMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_mine, "field 'tvClearMine' and method 'OnClick'");
    target.tvClearMine = Utils.castView(view, R.id.tv_clear_mine, "field 'tvClearMine'", TextView.class);
    tvClearMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version_mine, "field 'tvVersionMine' and method 'OnClick'");
    target.tvVersionMine = Utils.castView(view, R.id.tv_version_mine, "field 'tvVersionMine'", TextView.class);
    tvVersionMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_login_out_mine, "field 'rvLoginOutMine' and method 'OnClick'");
    target.rvLoginOutMine = Utils.castView(view, R.id.rv_login_out_mine, "field 'rvLoginOutMine'", RelativeLayout.class);
    rvLoginOutMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivHeardMine = Utils.findRequiredViewAsType(source, R.id.iv_heard_mine, "field 'ivHeardMine'", ImageView.class);
    target.lvMine = Utils.findRequiredViewAsType(source, R.id.lv_mine, "field 'lvMine'", LinearLayout.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.activityMain2 = Utils.findRequiredViewAsType(source, R.id.activity_main2, "field 'activityMain2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_main, "field 'ivMineMain' and method 'OnClick'");
    target.ivMineMain = Utils.castView(view, R.id.iv_mine_main, "field 'ivMineMain'", ImageView.class);
    ivMineMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // rl_top_mine has no activity field; only the binding holds this view, so that it can attach
    // and later detach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_top_mine, "method 'OnClick'");
    rlTopMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the field be cleared at once, so a repeated unbind
    // throws instead of clearing twice.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind; any later read of
    // them sees null.
    target.bannerMain = null;
    target.rvMain = null;
    target.refreshMain = null;
    target.tvNameMine = null;
    target.ivEditMine = null;
    target.tvPhoneMine = null;
    target.tvSetPswMine = null;
    target.tvFeedBackMine = null;
    target.tvClearMine = null;
    target.tvVersionMine = null;
    target.rvLoginOutMine = null;
    target.ivHeardMine = null;
    target.lvMine = null;
    target.drawer = null;
    target.activityMain2 = null;
    target.ivMineMain = null;

    // Detaching the listeners removes the captured target from each view, so a view that outlives
    // the activity does not keep it reachable.
    ivEditMineView.setOnClickListener(null);
    ivEditMineView = null;
    tvSetPswMineView.setOnClickListener(null);
    tvSetPswMineView = null;
    tvFeedBackMineView.setOnClickListener(null);
    tvFeedBackMineView = null;
    tvClearMineView.setOnClickListener(null);
    tvClearMineView = null;
    tvVersionMineView.setOnClickListener(null);
    tvVersionMineView = null;
    rvLoginOutMineView.setOnClickListener(null);
    rvLoginOutMineView = null;
    ivMineMainView.setOnClickListener(null);
    ivMineMainView = null;
    rlTopMineView.setOnClickListener(null);
    rlTopMineView = null;
  }
}
