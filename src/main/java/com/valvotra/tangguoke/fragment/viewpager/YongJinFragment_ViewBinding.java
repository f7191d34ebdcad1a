/*
 * Binds YongJinFragment's list: the field ry_page is filled from the view with id ry_jiesuanPage,
 * so renaming either side means changing this lookup. The cast to XRecyclerView fails the bind if
 * the view has another class, and unbind clears the field and then target, so calling it twice
 * throws.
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
 * ButterKnife binding for YongJinFragment: finds the settlement list by id and clears it again on
 * unbind.
 */
public class YongJinFragment_ViewBinding<T extends YongJinFragment> implements Unbinder {
  protected T target;

  @UiThread
  public YongJinFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_page = Utils.findRequiredViewAsType(source, R.id.ry_jiesuanPage, "field 'ry_page'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_page = null;

    this.target = null;
  }
}
