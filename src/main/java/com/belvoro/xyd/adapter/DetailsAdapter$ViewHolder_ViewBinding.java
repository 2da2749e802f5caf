/*
 * Connects a DetailsAdapter.ViewHolder to its row view: the constructor looks up four child views
 * by id and stores them in the holder's fields, and unbind sets them back to null. Each binding is
 * meant to be created once and released once, in that order.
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

public class DetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailsAdapter.ViewHolder target;

  @UiThread
  public DetailsAdapter$ViewHolder_ViewBinding(DetailsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws during construction,
    // and the quoted field name goes into the message, so a layout change shows up as soon as a
    // row is bound.
    target.ivHeardDetails = Utils.findRequiredViewAsType(source, R.id.iv_heard_details, "field 'ivHeardDetails'", ImageView.class);
    target.tvNameDetails = Utils.findRequiredViewAsType(source, R.id.tv_name_details, "field 'tvNameDetails'", TextView.class);
    target.tvTimeDetails = Utils.findRequiredViewAsType(source, R.id.tv_time_details, "field 'tvTimeDetails'", TextView.class);
    target.tvContentDetails = Utils.findRequiredViewAsType(source, R.id.tv_content_details, "field 'tvContentDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeardDetails = null;
    target.tvNameDetails = null;
    target.tvTimeDetails = null;
    target.tvContentDetails = null;
  }
}
