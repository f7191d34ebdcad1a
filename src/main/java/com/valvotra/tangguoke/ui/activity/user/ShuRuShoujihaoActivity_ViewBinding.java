/*
 * Binds ShuRuShoujihaoActivity's bt_next and et_phone fields and sends clicks on next and back to
 * onClicked through debouncing listeners. The two clickable views are held here so unbind can
 * remove their listeners. unbind nulls the fields and target and throws if called twice.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * Provide views for {@link ShuRuShoujihaoActivity}.
 */
public class ShuRuShoujihaoActivity_ViewBinding<T extends ShuRuShoujihaoActivity>
    implements Unbinder {
  protected T target;

  private View btNextView;

  private View ivBackView;

  @UiThread
  public ShuRuShoujihaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // bt_next is both a field and a click source, so one lookup serves both, and the view is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bt_next,
        "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // Back is only a click source with no field, so this binding keeps the only reference to it.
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
    // A null target marks a cleared binding, so repeated unbind is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt_next = null;
    target.et_phone = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
