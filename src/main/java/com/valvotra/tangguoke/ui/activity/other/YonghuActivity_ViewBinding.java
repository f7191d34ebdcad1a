package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for YonghuActivity: finds the fan list by id and clears it again on unbind.
 */
public class YonghuActivity_ViewBinding<T extends YonghuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public YonghuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_yonghu = Utils.findRequiredViewAsType(source, R.id.ry_yonghu, "field 'ry_yonghu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_yonghu = null;

    this.target = null;
  }
}
