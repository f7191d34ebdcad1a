/*
 * Binds XianShiQiangGouActivity's item list and time list by id in the constructor and clears them
 * in unbind. Each lookup fails during construction if the view is missing or has another type.
 * unbind may be called only once: after it has run, target is null and a second call throws.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;

public class XianShiQiangGouActivity_ViewBinding<T extends XianShiQiangGouActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XianShiQiangGouActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_xsqg = Utils.findRequiredViewAsType(source, R.id.ry_xsqg, "field 'ry_xsqg'", XRecyclerView.class);
    target.ry_time = Utils.findRequiredViewAsType(source, R.id.ry_time, "field 'ry_time'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_xsqg = null;
    target.ry_time = null;

    this.target = null;
  }
}
