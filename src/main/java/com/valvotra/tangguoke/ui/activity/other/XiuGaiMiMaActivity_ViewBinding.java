/*
 * Connects the views of XiuGaiMiMaActivity's layout to its fields and routes clicks on bt_next and
 * tv_yzm to onClicked. The constructor fills every field from the source view. unbind clears those
 * fields and removes the two click listeners, so the activity holds no views afterwards.
 */
package com.valvotra.tangguoke.ui.activity.other;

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

import com.valvotra.tangguoke.R;

public class XiuGaiMiMaActivity_ViewBinding<T extends XiuGaiMiMaActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener set on bt_next.
   */
  private View btNextView;

  private View tvYzmView;

  @UiThread
  public XiuGaiMiMaActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tv_yzm' and method 'onClicked'");
    target.tv_yzm = Utils.castView(view, R.id.tv_yzm, "field 'tv_yzm'", TextView.class);
    tvYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.iv_eye = null;
    target.bt_next = null;
    target.tv_yzm = null;
    target.tv_phone = null;
    target.et_input = null;

    // Listeners are removed so the views no longer call back into the activity.
    btNextView.setOnClickListener(null);
    btNextView = null;
    tvYzmView.setOnClickListener(null);
    tvYzmView = null;

  }
}
