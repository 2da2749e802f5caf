/*
 * Binds FeedBackActivity's two edit texts, the tv_ok_set_feeb_back text view and the root layout
 * from the given view tree into the activity's fields. Clicks on that text view are debounced and
 * forwarded to OnClick. unbind nulls the fields and removes the listener, and may run only once.
 */
package com.belvoro.xyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.xyd.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View tvOkSetFeebBackView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneFeebBack = Utils.findRequiredViewAsType(source, R.id.et_phone_feeb_back, "field 'etPhoneFeebBack'", EditText.class);
    target.etContentFeebBack = Utils.findRequiredViewAsType(source, R.id.et_content_feeb_back, "field 'etContentFeebBack'", EditText.class);
    // Fetched untyped so that one view both fills the field and gets the click listener; castView
    // then checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_ok_set_feeb_back, "field 'tvOkSetFeebBack' and method 'OnClick'");
    target.tvOkSetFeebBack = Utils.castView(view, R.id.tv_ok_set_feeb_back, "field 'tvOkSetFeebBack'", TextView.class);
    tvOkSetFeebBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activityFeedBack = Utils.findRequiredViewAsType(source, R.id.activity_feed_back, "field 'activityFeedBack'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneFeebBack = null;
    target.etContentFeebBack = null;
    target.tvOkSetFeebBack = null;
    target.activityFeedBack = null;

    // Detaching the listener drops the reference it captured to the activity.
    tvOkSetFeebBackView.setOnClickListener(null);
    tvOkSetFeebBackView = null;
  }
}
