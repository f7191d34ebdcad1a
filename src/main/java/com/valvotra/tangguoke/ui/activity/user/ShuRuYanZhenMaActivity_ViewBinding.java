/*
 * Binds ShuRuYanZhenMaActivity's ten views into its fields: the six code boxes, the input, next,
 * the phone label and the countdown. Clicks on next and back go to onClicked. All fields are
 * filled inside the constructor, before it returns. unbind reverses this: it nulls every field,
 * detaches the two listeners it kept, clears target, and throws if run again.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * Provide views for {@link ShuRuYanZhenMaActivity}.
 */
public class ShuRuYanZhenMaActivity_ViewBinding<T extends ShuRuYanZhenMaActivity>
    implements Unbinder {
  protected T target;

  private View btNextView;

  private View ivBackView;

  @UiThread
  public ShuRuYanZhenMaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup both finds and casts the view. A missing id or a view of the wrong class fails
    // with the quoted field name.
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
    target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    // bt_next is fetched with a separate find and cast because it is also a click source, and its
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_next,
        "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks does not start two
    // login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.tv_sendPhone = Utils.findRequiredViewAsType(source, R.id.tv_sendPhone, "field 'tv_sendPhone'", TextView.class);
    target.tv_djs = Utils.findRequiredViewAsType(source, R.id.tv_djs, "field 'tv_djs'", TextView.class);
    // iv_back has no field in the activity; only its listener is bound, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back,
        "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already cleared, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_4 = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.et_input = null;
    target.bt_next = null;
    target.tv_sendPhone = null;
    target.tv_djs = null;

    // Listeners are removed so the views no longer call onClicked on an unbound activity.
    btNextView.setOnClickListener(null);
    btNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
