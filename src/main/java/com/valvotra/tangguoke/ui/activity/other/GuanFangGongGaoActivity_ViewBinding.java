/*
 * Binds GuanFangGongGaoActivity's list in the constructor and undoes it in unbind. After the first
 * unbind the stored target is null, so a second call throws IllegalStateException.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for GuanFangGongGaoActivity: finds the notice list by id and clears it again
 * on unbind.
 */
public class GuanFangGongGaoActivity_ViewBinding<T extends GuanFangGongGaoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuanFangGongGaoActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A plain RecyclerView is enough here. Changing the layout to an XRecyclerView still binds,
    // since that is a subclass, but the field type decides which methods the activity can call.
    target.ry_xsgl = Utils.findRequiredViewAsType(source, R.id.ry_xsgl, "field 'ry_xsgl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_xsgl = null;

    this.target = null;
  }
}
