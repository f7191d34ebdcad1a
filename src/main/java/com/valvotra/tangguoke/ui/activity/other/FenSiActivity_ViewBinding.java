/*
 * Looks up the tab layout, pager and title detail view under source and assigns them to
 * FenSiActivity's fields. unbind sets those fields back to null and throws if it is called a
 * second time.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class FenSiActivity_ViewBinding<T extends FenSiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FenSiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", TabLayout.class);
    target.vp_fensi = Utils.findRequiredViewAsType(source, R.id.vp_fensi, "field 'vp_fensi'", ViewPager.class);
    // tv_detail is bound to R.id.titleDetail, the same view the activity uses to anchor its popup.
    target.tv_detail = Utils.findRequiredViewAsType(source, R.id.titleDetail, "field 'tv_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target reference is cleared at the end, so this check catches a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vp_fensi = null;
    target.tv_detail = null;

    this.target = null;
  }
}
