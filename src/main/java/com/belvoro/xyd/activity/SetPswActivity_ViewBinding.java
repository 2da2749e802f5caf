/*
 * Connects SetPswActivity's annotated fields to views found under a root view, and routes clicks
 * on the confirm button to its OnClick method. The one-argument constructor uses the window's
 * decor view as that root. unbind nulls the fields and removes the click listener, and it may run
 * only once.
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

public class SetPswActivity_ViewBinding implements Unbinder {
  private SetPswActivity target;

  /**
   * Holds the confirm button so that unbind can detach its click listener.
   */
  private View view2131558598;

  @UiThread
  public SetPswActivity_ViewBinding(SetPswActivity target) {
    // Searches the whole window, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPswActivity_ViewBinding(final SetPswActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the quoted
    // text names the field in that error.
    target.etOldPswSetPsw = Utils.findRequiredViewAsType(source, R.id.et_old_psw_set_psw, "field 'etOldPswSetPsw'", EditText.class);
    target.etNewPswSetPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw_set_psw, "field 'etNewPswSetPsw'", EditText.class);
    target.etNewPsw2SetPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw2_set_psw, "field 'etNewPsw2SetPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok_set_psw, "field 'tvOkSetPsw' and method 'OnClick'");
    target.tvOkSetPsw = Utils.castView(view, R.id.tv_ok_set_psw, "field 'tvOkSetPsw'", TextView.class);
    view2131558598 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so one tap cannot send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activitySetPsw = Utils.findRequiredViewAsType(source, R.id.activity_set_psw, "field 'activitySetPsw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPswActivity target = this.target;
    // target is nulled on the first call, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPswSetPsw = null;
    target.etNewPswSetPsw = null;
    target.etNewPsw2SetPsw = null;
    target.tvOkSetPsw = null;
    target.activitySetPsw = null;

    view2131558598.setOnClickListener(null);
    view2131558598 = null;
  }
}
