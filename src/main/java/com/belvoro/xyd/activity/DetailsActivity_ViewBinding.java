/*
 * Binds the views of a DetailsActivity layout into the activity's fields with ButterKnife and
 * sends clicks on the tv_zan_details and tv_push_details views to its OnClick method. The
 * constructor looks up each id under a root view, casts it to the field's type and stores it.
 * unbind later sets those fields to null and detaches both listeners. One binder serves one
 * activity, and its target field shows whether unbind has already run.
 */
package com.belvoro.xyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.xyd.R;

public class DetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null means the bindings are already gone.
   */
  private DetailsActivity target;

  /**
   * The two clickable views are kept here as plain Views because unbind nulls the activity's typed
   * fields before it detaches these listeners.
   */
  private View tvZanDetailsView;
  private View tvPushDetailsView;

  @UiThread
  public DetailsActivity_ViewBinding(DetailsActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsActivity_ViewBinding(final DetailsActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view has another type;
    // the quoted text names the field in that error.
    target.tvTitlerDetails = Utils.findRequiredViewAsType(source, R.id.tv_titler_details, "field 'tvTitlerDetails'", TextView.class);
    target.tvContentDetails = Utils.findRequiredViewAsType(source, R.id.tv_content_details, "field 'tvContentDetails'", TextView.class);
    target.tvTimeDetails = Utils.findRequiredViewAsType(source, R.id.tv_time_details, "field 'tvTimeDetails'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.tv_zan_details, "field 'tvZanDetails' and method 'OnClick'");
    target.tvZanDetails = Utils.castView(view, R.id.tv_zan_details, "field 'tvZanDetails'", TextView.class);
    tvZanDetailsView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one OnClick call; the anonymous
    // listener captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ivImgDetails = Utils.findRequiredViewAsType(source, R.id.iv_img_details, "field 'ivImgDetails'", ImageView.class);
    target.webViewrDetails = Utils.findRequiredViewAsType(source, R.id.web_viewr_details, "field 'webViewrDetails'", WebView.class);
    target.rvDetails = Utils.findRequiredViewAsType(source, R.id.rv_details, "field 'rvDetails'", RecyclerView.class);
    target.etCommentDetails = Utils.findRequiredViewAsType(source, R.id.et_comment_details, "field 'etCommentDetails'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_push_details, "field 'tvPushDetails' and method 'OnClick'");
    target.tvPushDetails = Utils.castView(view, R.id.tv_push_details, "field 'tvPushDetails'", TextView.class);
    tvPushDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activityDetails = Utils.findRequiredViewAsType(source, R.id.activity_details, "field 'activityDetails'", LinearLayout.class);
    target.lvEvalateDetails = Utils.findRequiredViewAsType(source, R.id.lv_evalate_details, "field 'lvEvalateDetails'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsActivity target = this.target;
    // A second unbind call fails here instead of touching an activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitlerDetails = null;
    target.tvContentDetails = null;
    target.tvTimeDetails = null;
    target.tvZanDetails = null;
    target.ivImgDetails = null;
    target.webViewrDetails = null;
    target.rvDetails = null;
    target.etCommentDetails = null;
    target.tvPushDetails = null;
    target.activityDetails = null;
    target.lvEvalateDetails = null;

    // Removing the listeners drops the reference each view holds to the activity through its
    // anonymous listener.
    tvZanDetailsView.setOnClickListener(null);
    tvZanDetailsView = null;
    tvPushDetailsView.setOnClickListener(null);
    tvPushDetailsView = null;
  }
}
