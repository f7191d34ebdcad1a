/*
 * The constructor fills vp_fxjc from the given root view, and unbind nulls it. After that the
 * binding holds no target.
 */
package com.valvotra.tangguoke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for FaxianJincaiFragment: finds the tab pager by id and clears it again on
 * unbind.
 */
public class FaxianJincaiFragment_ViewBinding<T extends FaxianJincaiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FaxianJincaiFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if no view has this id or the view is not a ViewPager. The string names the
    // field in that error.
    target.vp_fxjc = Utils.findRequiredViewAsType(source, R.id.vp_fxjc, "field 'vp_fxjc'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp_fxjc = null;

    this.target = null;
  }
}
