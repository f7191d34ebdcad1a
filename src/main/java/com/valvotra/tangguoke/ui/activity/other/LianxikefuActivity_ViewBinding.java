/*
 * Connects LianxikefuActivity's views to its fields and routes taps on the save text and the copy
 * text to its single onClicked handler, which tells them apart by view id. The two clickable views
 * are kept in fields so unbind can remove their listeners and then drop every reference.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class LianxikefuActivity_ViewBinding<T extends LianxikefuActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the tv_saveErWeima listener.
   */
  private View view2131297119;

  /**
   * tv_copy has no field on the activity, so this is the only reference that lets unbind reach its
   * listener.
   */
  private View view2131297073;

  @UiThread
  public LianxikefuActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.iv_kefu = Utils.findRequiredViewAsType(source, R.id.iv_kefu, "field 'iv_kefu'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_saveErWeima, "field 'tv_saveErWeima' and method 'onClicked'");
    target.tv_saveErWeima = Utils.castView(view, R.id.tv_saveErWeima, "field 'tv_saveErWeima'", TextView.class);
    view2131297119 = view;
    // DebouncingOnClickListener ignores rapid repeat taps. Each listener forwards the tapped view,
    // and onClicked's switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.tv_kefuweix = Utils.findRequiredViewAsType(source, R.id.tv_kefuweix, "field 'tv_kefuweix'", TextView.class);
    // Bound for its click only. A layout without tv_copy makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClicked'");
    view2131297073 = view;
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
    // Calling unbind twice throws, since target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_kefu = null;
    target.tv_saveErWeima = null;
    target.tv_kefuweix = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;

    this.target = null;
  }
}
