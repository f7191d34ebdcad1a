/*
 * Connects SetActivity's four view fields and puts click listeners on eight views, all forwarding
 * to onClick; unbind reverses this. Each view that gets a listener is also kept in a private field
 * so unbind can detach it. iv_changeHead is both a field and a click source. Construct once and
 * unbind at most once: unbind clears target last, so a second call fails at the null check.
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

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  protected T target;

  /**
   * These eight fields exist only so unbind can reach the same view objects that received
   * listeners.
   */
  private View view2131296477;

  private View view2131296334;

  private View view2131296580;

  private View view2131296592;

  private View view2131296589;

  private View view2131296561;

  private View view2131297070;

  private View view2131296560;

  @UiThread
  public SetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Looked up once as a View, then cast for the field, so the stored view and the field are the
    // same object.
    view = Utils.findRequiredView(source, R.id.iv_changeHead, "field 'iv_changeHead' and method 'onClick'");
    target.iv_changeHead = Utils.castView(view, R.id.iv_changeHead, "field 'iv_changeHead'", ImageView.class);
    view2131296477 = view;
    // The debouncing listener filters out rapid repeat clicks before they reach onClick. This
    // matters here because several branches of onClick open a new screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only fields get no listener, so unbind has only their fields to clear.
    target.tv_huancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tv_huancun'", TextView.class);
    target.tv_zfbbind = Utils.findRequiredViewAsType(source, R.id.tv_zfbbind, "field 'tv_zfbbind'", TextView.class);
    target.tv_wxbind = Utils.findRequiredViewAsType(source, R.id.tv_wxbind, "field 'tv_wxbind'", TextView.class);
    // These six views are click sources only. Each id must also appear in SetActivity.onClick's
    // switch, or the click falls to its default branch and does nothing.
    view = Utils.findRequiredView(source, R.id.bt_loginOut, "method 'onClick'");
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_nicheng, "method 'onClick'");
    view2131296580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_xiugaishoujihao, "method 'onClick'");
    view2131296592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_xgmm, "method 'onClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_bindzfb, "method 'onClick'");
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClick'");
    view2131297070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ly_bindWX starts WeChat authorization in onClick, which needs SetActivity's umShareAPI to be
    // already set by initView.
    view = Utils.findRequiredView(source, R.id.ly_bindWX, "method 'onClick'");
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses overriding unbind must call this so the listeners are still removed.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these lets the views be released even if the activity object outlives its layout.
    target.iv_changeHead = null;
    target.tv_huancun = null;
    target.tv_zfbbind = null;
    target.tv_wxbind = null;

    // Each listener captures target, so it is removed before the stored view reference is dropped.
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
    view2131296592.setOnClickListener(null);
    view2131296592 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131297070.setOnClickListener(null);
    view2131297070 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
