/*
 * Looks up each view of BannerDetailsActivity by its id under a root view, casts it and stores it
 * in the activity's matching field, then clears those fields again on unbind.
 */
package com.belvoro.xyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.xyd.R;
import com.belvoro.xyd.view.RoundImageView;

public class BannerDetailsActivity_ViewBinding implements Unbinder {
  private BannerDetailsActivity target;

  @UiThread
  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target) {
    // Uses the window's decor view as the root, so every bound id may sit anywhere in the
    // activity's whole view tree, including BaseActivity's frame.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerDetailsActivity_ViewBinding(BannerDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the stated class; the quoted
    // field name appears in that message.
    target.ivImgBannerDetails = Utils.findRequiredViewAsType(source, R.id.iv_img_banner_details, "field 'ivImgBannerDetails'", RoundImageView.class);
    target.tvTitleBannerDetails = Utils.findRequiredViewAsType(source, R.id.tv_title_banner_details, "field 'tvTitleBannerDetails'", TextView.class);
    target.tvContentBannerDetails = Utils.findRequiredViewAsType(source, R.id.tv_content_banner_details, "field 'tvContentBannerDetails'", TextView.class);
    target.tvTimeBannerDetails = Utils.findRequiredViewAsType(source, R.id.tv_time_banner_details, "field 'tvTimeBannerDetails'", TextView.class);
    target.webViewBannerDetails = Utils.findRequiredViewAsType(source, R.id.web_view_banner_details, "field 'webViewBannerDetails'", WebView.class);
    target.activityBannerDetails = Utils.findRequiredViewAsType(source, R.id.activity_banner_details, "field 'activityBannerDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDetailsActivity target = this.target;
    // A second unbind throws, since target is cleared on the first; the nulling below drops the
    // activity's view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImgBannerDetails = null;
    target.tvTitleBannerDetails = null;
    target.tvContentBannerDetails = null;
    target.tvTimeBannerDetails = null;
    target.webViewBannerDetails = null;
    target.activityBannerDetails = null;
  }
}
