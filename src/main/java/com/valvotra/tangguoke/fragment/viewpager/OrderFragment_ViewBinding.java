/*
 * Binds OrderFragment's one list: the constructor finds ry_order in source as an XRecyclerView and
 * fails at once if the id is absent or the class differs, and unbind nulls the field before
 * target, which is why a repeated unbind hits the null check and throws.
 */
package com.valvotra.tangguoke.fragment.viewpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for OrderFragment: finds the order list by id and clears it again on unbind.
 */
public class OrderFragment_ViewBinding<T extends OrderFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OrderFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_order = Utils.findRequiredViewAsType(source, R.id.ry_order, "field 'ry_order'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_order = null;

    this.target = null;
  }
}
