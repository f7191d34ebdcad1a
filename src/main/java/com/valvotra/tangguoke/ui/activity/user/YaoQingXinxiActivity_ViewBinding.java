/*
 * Connects a YaoQingXinxiActivity to its layout. Seven views are looked up into the activity's
 * fields. Three views, bt_next, iv_back and iv_sys, get debouncing listeners that all call
 * onClicked, which tells them apart by id. These three are also held here so unbind can detach
 * their listeners. unbind clears everything and throws if it is called twice.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;
import com.valvotra.tangguoke.R;

public class YaoQingXinxiActivity_ViewBinding<T extends YaoQingXinxiActivity> implements Unbinder {
  protected T target;

  /**
   * This object's own reference, used only to remove the listener in unbind. It shares its name
   * with the activity field but is a separate copy.
   */
  private View bt_next;

  private View iv_back;

  private View iv_sys;

  @UiThread
  public YaoQingXinxiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    View view;
    // bt_next is both a field and a click target. The view is found once, cast to Button for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    bt_next = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.ly_yqr = Utils.findRequiredViewAsType(source, R.id.ly_yqr, "field 'ly_yqr'", AutoLinearLayout.class);
    target.tv_yaoqingma = Utils.findRequiredViewAsType(source, R.id.tv_yaoqingma, "field 'tv_yaoqingma'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // iv_back and iv_sys have no field in the activity, so they are found without a cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sys, "method 'onClicked'");
    iv_sys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_input = null;
    target.bt_next = null;
    target.ly_yqr = null;
    target.tv_yaoqingma = null;
    target.tv_name = null;
    target.tv_detail = null;
    target.iv_head = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    bt_next.setOnClickListener(null);
    bt_next = null;
    iv_back.setOnClickListener(null);
    iv_back = null;
    iv_sys.setOnClickListener(null);
    iv_sys = null;

    this.target = null;
  }
}
