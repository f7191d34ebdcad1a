/*
 * Wires the views of YongjinjiesuanActivity's layout into the activity's fields and sends clicks
 * on three views to its onClicked method, then undoes that wiring on unbind. The constructor looks
 * up each view in source by resource id and assigns tabLayout, vp_jiesuan and titleText on the
 * target. It keeps the three clickable views in private fields so that unbind can detach their
 * listeners. unbind is valid once, after the constructor; a second call throws.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class YongjinjiesuanActivity_ViewBinding<T extends YongjinjiesuanActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses that null to detect
   * a repeated call.
   */
  protected T target;

  /**
   * The clickable views have no field on the target, so they are held here only so that unbind can
   * remove their listeners.
   */
  private View view2131296325;

  private View view2131296482;

  private View view2131296519;

  @UiThread
  public YongjinjiesuanActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butter Knife puts the quoted string in the exception it throws when the id is missing from
    // source or the view is not of the given type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", TabLayout.class);
    target.vp_jiesuan = Utils.findRequiredViewAsType(source, R.id.vp_jiesuan, "field 'vp_jiesuan'", ViewPager.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.titleText, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backImage, "method 'onClicked'");
    view2131296325 = view;
    // All three listeners call the same target.onClicked, so that method has to tell the views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_data, "method 'onClicked'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wen, "method 'onClicked'");
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because every field below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.vp_jiesuan = null;
    target.titleText = null;

    // Removing the listeners drops the references that the anonymous listeners hold to target, so
    // the views no longer keep the activity reachable.
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;

    this.target = null;
  }
}
