/*
 * Binds TixianActivity's balance text, Alipay text and amount field in the constructor with typed
 * lookups, which fail at once if an id is missing or of the wrong type. unbind nulls all three
 * fields and the target, so the activity must not touch them after that.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for TixianActivity: finds the balance, the Alipay account and the amount
 * field by id and clears them again on unbind.
 */
public class TixianActivity_ViewBinding<T extends TixianActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TixianActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This tv_money is TixianActivity's own balance view. ShouYiActivity binds a separate field
    // with the same id in its own layout.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_zfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tv_zfb'", TextView.class);
    target.et_money = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'et_money'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.tv_zfb = null;
    target.et_money = null;

    this.target = null;
  }
}
