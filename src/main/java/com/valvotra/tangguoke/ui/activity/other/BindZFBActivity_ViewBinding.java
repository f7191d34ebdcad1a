/*
 * Connects BindZFBActivity's view fields to the views found under source and sends clicks on four
 * views to its onClicked. The constructor looks up each view by id and casts it to the field's
 * type. The view fields keep the clickable views so that unbind can detach their listeners. unbind
 * clears the target's fields, the listeners and the target reference, and it refuses a second
 * call.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * The view fields are named by number and hold only the views that received click listeners.
 */
public class BindZFBActivity_ViewBinding<T extends BindZFBActivity> implements Unbinder {
  protected T target;

  private View view2131297155;

  private View view2131296526;

  private View view2131296336;

  private View view2131296502;

  @UiThread
  public BindZFBActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_zfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'et_zfb'", EditText.class);
    // tv_yzm is both a field and a click target, so it is looked up once, cast for the field, and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClicked'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    view2131297155 = view;
    // Every listener forwards to the same onClicked, which tells the views apart by id. The
    // debouncing base class filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // et_yzm only receives text and gets no listener.
    target.et_yzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'et_yzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_namecha, "method 'onClicked'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zfbcha, "method 'onClicked'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_next, "method 'onClicked'");
    view2131296336 = view;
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
    // A second unbind throws, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_phone = null;
    target.et_name = null;
    target.et_zfb = null;
    target.tv_yzm = null;
    target.et_yzm = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // back into the activity after unbind.
    view2131297155.setOnClickListener(null);
    view2131297155 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;

    this.target = null;
  }
}
