/*
 * Binds TxjlActivity's record list in the constructor and undoes it in unbind. Once target is
 * cleared, a second unbind throws IllegalStateException.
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
 * ButterKnife binding for TxjlActivity: finds the record list by id and clears it again on unbind.
 */
public class TxjlActivity_ViewBinding<T extends TxjlActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TxjlActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The typed lookup requires an XRecyclerView under R.id.ry_txjl, since the activity uses its
    // load-more and no-more calls.
    target.ry_txjl = Utils.findRequiredViewAsType(source, R.id.ry_txjl, "field 'ry_txjl'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_txjl = null;

    this.target = null;
  }
}
