/*
 * Looks up the two version text views and the image under source and assigns them to
 * GuanyuActivity's fields. unbind sets them back to null and throws if it is called a second time.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class GuanyuActivity_ViewBinding<T extends GuanyuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuanyuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_dqbb = Utils.findRequiredViewAsType(source, R.id.tv_dqbb, "field 'tv_dqbb'", TextView.class);
    target.tv_xinban = Utils.findRequiredViewAsType(source, R.id.tv_xinban, "field 'tv_xinban'", TextView.class);
    target.iv_tgk = Utils.findRequiredViewAsType(source, R.id.iv_tgk, "field 'iv_tgk'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end of unbind, so this check catches a repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_dqbb = null;
    target.tv_xinban = null;
    target.iv_tgk = null;

    this.target = null;
  }
}
