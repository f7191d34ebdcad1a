/*
 * Assigns DianPuActivity's two view fields from the inflated layout and clears them again on
 * unbind. If a required view is missing or has the wrong type, the lookup fails in the constructor
 * instead of leaving a null field.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;

public class DianPuActivity_ViewBinding<T extends DianPuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public DianPuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_dianpu = Utils.findRequiredViewAsType(source, R.id.ry_dianpu, "field 'ry_dianpu'", XRecyclerView.class);
    target.iv_dianpu = Utils.findRequiredViewAsType(source, R.id.iv_dianpu, "field 'iv_dianpu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_dianpu = null;
    target.iv_dianpu = null;

    this.target = null;
  }
}
