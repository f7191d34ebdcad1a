/*
 * Connects LoginActivity's iv_eye, et_input, et_account and bt_next fields to views in source and
 * sends clicks on bt_next, iv_back and tv_yzm to onClicked. Those three clickable views are kept
 * privately so that unbind can detach them. iv_eye is bound only as a field; its click handling is
 * set in LoginActivity.initView. unbind clears the fields, then the listeners, then target, so it
 * works only once.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View btNextView;

  private View ivBackView;

  private View tvYzmView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    // One lookup both fills bt_next and supplies the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // iv_back and tv_yzm have no field on the activity, so the private fields are the only handles
    // unbind has on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yzm, "method 'onClicked'");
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
    // Throws on a second unbind, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_eye = null;
    target.et_input = null;
    target.et_account = null;
    target.bt_next = null;

    // Removing each listener releases the anonymous listener's reference to target before the view
    // reference is dropped.
    btNextView.setOnClickListener(null);
    btNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;

    this.target = null;
  }
}
