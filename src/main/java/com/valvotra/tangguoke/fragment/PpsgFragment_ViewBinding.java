/*
 * The constructor binds PpsgFragment's four views and unbind releases them. The fragment's fields
 * therefore hold views only between those two calls.
 */
package com.valvotra.tangguoke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zhouwei.mzbanner.MZBannerView;
import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for PpsgFragment: finds the header list and its three banners by id and
 * clears them again on unbind.
 */
public class PpsgFragment_ViewBinding<T extends PpsgFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PpsgFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type. The layout must therefore contain all four views.
    target.ry_pprm = Utils.findRequiredViewAsType(source, R.id.ry_pprm, "field 'ry_pprm'", RecyclerView.class);
    target.mz_top = Utils.findRequiredViewAsType(source, R.id.mz_top, "field 'mz_top'", MZBannerView.class);
    target.cb_center = Utils.findRequiredViewAsType(source, R.id.cb_center, "field 'cb_center'", ConvenientBanner.class);
    target.cb_bottom = Utils.findRequiredViewAsType(source, R.id.cb_bottom, "field 'cb_bottom'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_pprm = null;
    target.mz_top = null;
    target.cb_center = null;
    target.cb_bottom = null;

    // Dropping target means this binding no longer refers to the fragment after unbind.
    this.target = null;
  }
}
