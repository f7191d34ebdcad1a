/*
 * Binds the single list of FaxianjincaiFragment: the constructor finds ry_tgk in source and casts
 * it to XRecyclerView, throwing if the id is absent or the view is of another class, and unbind
 * nulls that field and then target, so a second unbind throws.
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
 * ButterKnife binding for FaxianjincaiFragment: finds the article list by id and clears it again on
 * unbind.
 */
public class FaxianjincaiFragment_ViewBinding<T extends FaxianjincaiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FaxianjincaiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_tgk = Utils.findRequiredViewAsType(source, R.id.ry_tgk, "field 'ry_tgk'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_tgk = null;

    this.target = null;
  }
}
