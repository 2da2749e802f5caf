/*
 * Connects VersionActivity's title text, confirm button and root layout to views found under a
 * root view, and routes confirm clicks to OnClick. The one-argument constructor searches the
 * window's decor view. unbind clears every field and the click listener, and it may run only once.
 */
package com.belvoro.xyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.xyd.R;

public class VersionActivity_ViewBinding implements Unbinder {
  private VersionActivity target;

  /**
   * Holds the confirm button so that unbind can remove its listener.
   */
  private View view2131558605;

  @UiThread
  public VersionActivity_ViewBinding(VersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionActivity_ViewBinding(final VersionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitleVersion = Utils.findRequiredViewAsType(source, R.id.tv_title_version, "field 'tvTitleVersion'", TextView.class);
    // A missing id makes this throw, naming both the field and the OnClick method that the view is
    // needed for.
    view = Utils.findRequiredView(source, R.id.tv_ok_set_version, "field 'tvOkSetVersion' and method 'OnClick'");
    target.tvOkSetVersion = Utils.castView(view, R.id.tv_ok_set_version, "field 'tvOkSetVersion'", TextView.class);
    view2131558605 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so
    // the update dialog cannot open twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activityVersion = Utils.findRequiredViewAsType(source, R.id.activity_version, "field 'activityVersion'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleVersion = null;
    target.tvOkSetVersion = null;
    target.activityVersion = null;

    // The listener is removed so that the button no longer calls into the activity after
    // unbinding.
    view2131558605.setOnClickListener(null);
    view2131558605 = null;
  }
}
