/*
 * Binds ShouCangActivity's list in the constructor and undoes it in unbind. The binding is single
 * use: once target is cleared, a second unbind throws IllegalStateException.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for ShouCangActivity: finds the favourites list by id and clears it again on
 * unbind.
 */
public class ShouCangActivity_ViewBinding<T extends ShouCangActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShouCangActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup is typed as XRecyclerView, so the view under R.id.ry_shoucang must be one, or
    // binding fails when the activity starts.
    target.ry_shoucang = Utils.findRequiredViewAsType(source, R.id.ry_shoucang, "field 'ry_shoucang'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_shoucang = null;

    this.target = null;
  }
}
