/*
 * Attaches debounced click listeners to two views found in the fragment's root and forwards both
 * to FiveFragment.OnClick. The fragment receives no view fields. unbind detaches both listeners
 * and throws if it is called again.
 */
package com.belvoro.xyd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.xyd.R;

public class FiveFragment_ViewBinding implements Unbinder {
  private FiveFragment target;

  private View tvVipFiveView;
  private View tvIsVipFiveView;

  /**
   * Only the two-argument form exists: a fragment has no window, so the caller must pass the
   * inflated root view.
   */
  @UiThread
  public FiveFragment_ViewBinding(final FiveFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_Vip_five, "method 'OnClick'");
    tvVipFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_vip_five, "method 'OnClick'");
    tvIsVipFiveView = view;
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
    // Clears target directly rather than through a local, since there are no fragment fields to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvVipFiveView.setOnClickListener(null);
    tvVipFiveView = null;
    tvIsVipFiveView.setOnClickListener(null);
    tvIsVipFiveView = null;
  }
}
