/*
 * Connects a MainAdapter.ViewHolder to its row view: the constructor fetches six child views by id
 * into the holder's fields, and unbind sets them back to null. Each binding is made once and
 * released once.
 */
package com.belvoro.xyd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvoro.xyd.R;

public class MainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainAdapter.ViewHolder target;

  @UiThread
  public MainAdapter$ViewHolder_ViewBinding(MainAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every view here is required: a missing id or a wrong widget type throws during construction,
    // with the quoted field name in the message.
    target.tvTitleMain = Utils.findRequiredViewAsType(source, R.id.tv_title_main, "field 'tvTitleMain'", TextView.class);
    target.tvContentMain = Utils.findRequiredViewAsType(source, R.id.tv_content_main, "field 'tvContentMain'", TextView.class);
    target.tvTimeMain = Utils.findRequiredViewAsType(source, R.id.tv_time_main, "field 'tvTimeMain'", TextView.class);
    target.tvZanMain = Utils.findRequiredViewAsType(source, R.id.tv_zan_main, "field 'tvZanMain'", TextView.class);
    target.tvLookMain = Utils.findRequiredViewAsType(source, R.id.tv_look_main, "field 'tvLookMain'", TextView.class);
    target.ivImgMain = Utils.findRequiredViewAsType(source, R.id.iv_img_main, "field 'ivImgMain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAdapter.ViewHolder target = this.target;
    // Because target is nulled before the fields, a repeated unbind throws here rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleMain = null;
    target.tvContentMain = null;
    target.tvTimeMain = null;
    target.tvZanMain = null;
    target.tvLookMain = null;
    target.ivImgMain = null;
  }
}
