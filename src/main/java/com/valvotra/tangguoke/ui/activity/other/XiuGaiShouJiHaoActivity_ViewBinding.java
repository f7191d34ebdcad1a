/*
 * Connects XiuGaiShouJiHaoActivity's four view fields to its layout and sends clicks on tv_yzm and
 * bt_next to onClicked. unbind reverses this by clearing the fields, removing both listeners and
 * dropping the activity, after which a second unbind throws.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class XiuGaiShouJiHaoActivity_ViewBinding<T extends XiuGaiShouJiHaoActivity> implements Unbinder {
  protected T target;

  private View tvYzmView;

  private View btNextView;

  @UiThread
  public XiuGaiShouJiHaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // et_input is bound as a TextView, matching the field's declared type in the activity.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClicked'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    tvYzmView = view;
    // Both listeners debounce, so repeated taps that arrive before one is handled lead to a single
    // onClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tv_phone = null;
    target.et_input = null;
    target.tv_yzm = null;
    target.bt_next = null;

    tvYzmView.setOnClickListener(null);
    tvYzmView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;

  }
}
