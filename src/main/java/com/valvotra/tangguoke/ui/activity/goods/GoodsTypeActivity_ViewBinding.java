/*
 * Binds GoodsTypeActivity's goods list in the constructor and undoes it in unbind. unbind can run
 * once per binding, because the second call finds target null and throws IllegalStateException.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for GoodsTypeActivity: finds the goods list by id and clears it again on
 * unbind.
 */
public class GoodsTypeActivity_ViewBinding<T extends GoodsTypeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsTypeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view must be an XRecyclerView, not a plain RecyclerView, or the typed lookup fails when
    // the activity binds.
    target.ry_data = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ry_data'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_data = null;

    this.target = null;
  }
}
