/*
 * Binds HomeFragment's nine header views. The constructor looks each one up by id under source and
 * assigns it, checked for type, to the matching field of target. unbind sets the same fields, and
 * then the target reference, to null. As an Unbinder, it is what HomeFragment keeps from
 * ButterKnife.bind and calls in onDestroy.
 */
package com.valvotra.tangguoke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvotra.tangguoke.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing under
    // source or the view has another type, so binding a view without these ids stops here.
    target.ry_homeFuc = Utils.findRequiredViewAsType(source, R.id.ry_homeFuc, "field 'ry_homeFuc'", RecyclerView.class);
    target.mz_homeTop = Utils.findRequiredViewAsType(source, R.id.mz_homeTop, "field 'mz_homeTop'", ConvenientBanner.class);
    target.ly_cb_zsq = Utils.findRequiredViewAsType(source, R.id.ly_cb_zsq, "field 'ly_cb_zsq'", LinearLayout.class);
    target.iv_tuijian1 = Utils.findRequiredViewAsType(source, R.id.iv_tuijian1, "field 'iv_tuijian1'", ImageView.class);
    target.iv_tuijian2 = Utils.findRequiredViewAsType(source, R.id.iv_tuijian2, "field 'iv_tuijian2'", ImageView.class);
    target.iv_tuijian3 = Utils.findRequiredViewAsType(source, R.id.iv_tuijian3, "field 'iv_tuijian3'", ImageView.class);
    target.iv_tuijian4 = Utils.findRequiredViewAsType(source, R.id.iv_tuijian4, "field 'iv_tuijian4'", ImageView.class);
    target.iv_tuijian5 = Utils.findRequiredViewAsType(source, R.id.iv_tuijian5, "field 'iv_tuijian5'", ImageView.class);
    target.cb_center = Utils.findRequiredViewAsType(source, R.id.cb_center, "field 'cb_center'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_homeFuc = null;
    target.mz_homeTop = null;
    target.ly_cb_zsq = null;
    target.iv_tuijian1 = null;
    target.iv_tuijian2 = null;
    target.iv_tuijian3 = null;
    target.iv_tuijian4 = null;
    target.iv_tuijian5 = null;
    target.cb_center = null;

    // Clearing the reference releases the fragment and marks the binding as done.
    this.target = null;
  }
}
