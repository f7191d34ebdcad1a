/*
 * Connects FensiFragment's four view fields to the views with matching ids inside a given root
 * view, and clears them again on unbind. Each lookup requires the view to exist with the stated
 * type; the quoted field name appears in the error when it does not.
 */
package com.valvotra.tangguoke.fragment.viewpager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class FensiFragment_ViewBinding<T extends FensiFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FensiFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_fensi = Utils.findRequiredViewAsType(source, R.id.ry_fensi, "field 'ry_fensi'", RecyclerView.class);
    target.tv_super = Utils.findRequiredViewAsType(source, R.id.tv_super, "field 'tv_super'", TextView.class);
    target.tv_nomal = Utils.findRequiredViewAsType(source, R.id.tv_nomal, "field 'tv_nomal'", TextView.class);
    target.ly_back = Utils.findRequiredViewAsType(source, R.id.ly_back, "field 'ly_back'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls the target reference at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_fensi = null;
    target.tv_super = null;
    target.tv_nomal = null;
    target.ly_back = null;

    this.target = null;
  }
}
