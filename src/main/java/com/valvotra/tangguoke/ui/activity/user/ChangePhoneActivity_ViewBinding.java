/*
 * Binds ChangePhoneActivity's four view fields from its layout and sends clicks on bt_next and
 * tv_yzm to onClicked; unbind reverses this once. For each clickable view, a single lookup both
 * fills the field and registers the listener, and the view is also kept privately for unbind.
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

public class ChangePhoneActivity_ViewBinding<T extends ChangePhoneActivity> implements Unbinder {
  protected T target;

  private View btNextView;

  private View tvYzmView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Cast to TextView to match the activity's declaration of et_input.
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", TextView.class);
    // The description names both the field and the method because this one lookup serves both.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClicked'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    tvYzmView = view;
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
    // A second unbind fails here, since target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_input = null;
    target.bt_next = null;
    target.et_phone = null;
    target.tv_yzm = null;

    // Listeners are removed through the privately held views, because the target's own fields were
    // just set to null.
    btNextView.setOnClickListener(null);
    btNextView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;

    this.target = null;
  }
}
