/*
 * Finds LoginActivity's two edit texts, three clickable text views and root layout in the given
 * view tree, and stores them in the activity's fields. Clicks on the three text views are
 * debounced and all go to the one OnClick method. unbind undoes both steps and may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Separate references to the three clickable views; unbind nulls the activity fields first but
   * still needs these to remove the listeners.
   */
  private View tvFindPswLoginView;
  private View tvRegistLoginView;
  private View tvOkLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // class, and any later fields are left unbound.
    target.etPhoneLogin = Utils.findRequiredViewAsType(source, R.id.et_phone_login, "field 'etPhoneLogin'", EditText.class);
    target.etPswLogin = Utils.findRequiredViewAsType(source, R.id.et_psw_login, "field 'etPswLogin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_find_psw_login, "field 'tvFindPswLogin' and method 'OnClick'");
    target.tvFindPswLogin = Utils.castView(view, R.id.tv_find_psw_login, "field 'tvFindPswLogin'", TextView.class);
    tvFindPswLoginView = view;
    // The listener captures target. DebouncingOnClickListener drops further clicks on any
    // debounced view until a re-enable posted to the main thread runs, so a quick double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_login, "field 'tvRegistLogin' and method 'OnClick'");
    target.tvRegistLogin = Utils.castView(view, R.id.tv_regist_login, "field 'tvRegistLogin'", TextView.class);
    tvRegistLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_login, "field 'tvOkLogin' and method 'OnClick'");
    target.tvOkLogin = Utils.castView(view, R.id.tv_ok_login, "field 'tvOkLogin'", TextView.class);
    tvOkLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran, and throwing makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneLogin = null;
    target.etPswLogin = null;
    target.tvFindPswLogin = null;
    target.tvRegistLogin = null;
    target.tvOkLogin = null;
    target.activityLogin = null;

    // Removing the listeners frees each view's hold on the captured activity.
    tvFindPswLoginView.setOnClickListener(null);
    tvFindPswLoginView = null;
    tvRegistLoginView.setOnClickListener(null);
    tvRegistLoginView = null;
    tvOkLoginView.setOnClickListener(null);
    tvOkLoginView = null;
  }
}
