/*
 * Connects RegistActivity's fields to the views in its layout by id and routes clicks on the code
 * button and the confirm button to its OnClick method. unbind reverses this: it clears the fields,
 * removes both click listeners, and drops the activity reference.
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

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Keeps the code button so unbind can remove its click listener.
   */
  private View view2131558549;

  /**
   * Keeps the confirm button for the same reason.
   */
  private View view2131558552;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    target.etPhonePsw = Utils.findRequiredViewAsType(source, R.id.et_phone_psw, "field 'etPhonePsw'", EditText.class);
    target.etCodePsw = Utils.findRequiredViewAsType(source, R.id.et_code_psw, "field 'etCodePsw'", EditText.class);
    // Looked up as a plain View first so the same reference can be stored for unbind and given the
    // debouncing listener that forwards to OnClick.
    view = Utils.findRequiredView(source, R.id.tv_get_code_psw, "field 'tvGetCodePsw' and method 'OnClick'");
    target.tvGetCodePsw = Utils.castView(view, R.id.tv_get_code_psw, "field 'tvGetCodePsw'", TextView.class);
    view2131558549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etNewPswPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw_psw, "field 'etNewPswPsw'", EditText.class);
    target.etNewPsw2Psw = Utils.findRequiredViewAsType(source, R.id.et_new_psw2_psw, "field 'etNewPsw2Psw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok_psw, "field 'tvOkPsw' and method 'OnClick'");
    target.tvOkPsw = Utils.castView(view, R.id.tv_ok_psw, "field 'tvOkPsw'", TextView.class);
    view2131558552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activityFindPsw = Utils.findRequiredViewAsType(source, R.id.activity_find_psw, "field 'activityFindPsw'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhonePsw = null;
    target.etCodePsw = null;
    target.tvGetCodePsw = null;
    target.etNewPswPsw = null;
    target.etNewPsw2Psw = null;
    target.tvOkPsw = null;
    target.activityFindPsw = null;

    // Listeners are removed so the views no longer forward clicks to the released activity.
    view2131558549.setOnClickListener(null);
    view2131558549 = null;
    view2131558552.setOnClickListener(null);
    view2131558552 = null;
  }
}
