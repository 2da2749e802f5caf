/*
 * Binds UserInfoActivity's image view, name edit text, a text view and the root layout from the
 * given view tree. Debounced clicks on the image view and the text view are routed to OnClick.
 * unbind reverses the binding and throws on a second call.
 */
package com.belvoro.xyd.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvoro.xyd.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Own copies of the two clickable views, so unbind can detach the listeners after nulling the
   * activity's fields.
   */
  private View ivHeardInfoView;
  private View tvOkInfoView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the decor view as the root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If iv_heard_info is missing or is not an ImageView, binding throws here before any other
    // field is set.
    view = Utils.findRequiredView(source, R.id.iv_heard_info, "field 'ivHeardInfo' and method 'OnClick'");
    target.ivHeardInfo = Utils.castView(view, R.id.iv_heard_info, "field 'ivHeardInfo'", ImageView.class);
    ivHeardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etNameInfo = Utils.findRequiredViewAsType(source, R.id.et_name_info, "field 'etNameInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok_info, "field 'tvOkInfo' and method 'OnClick'");
    target.tvOkInfo = Utils.castView(view, R.id.tv_ok_info, "field 'tvOkInfo'", TextView.class);
    tvOkInfoView = view;
    // Both listeners call the same OnClick, which receives the clicked view to tell the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.activityUserInfo = Utils.findRequiredViewAsType(source, R.id.activity_user_info, "field 'activityUserInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeardInfo = null;
    target.etNameInfo = null;
    target.tvOkInfo = null;
    target.activityUserInfo = null;

    // Listeners are removed last; each holds the captured activity until then.
    ivHeardInfoView.setOnClickListener(null);
    ivHeardInfoView = null;
    tvOkInfoView.setOnClickListener(null);
    tvOkInfoView = null;
  }
}
