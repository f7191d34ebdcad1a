/*
 * Connects YaoQingActivity to its layout. The constructor looks up the banner and the two buttons
 * in source, assigns the banner field, and sends both buttons' clicks to target.onClick through
 * debouncing listeners. unbind reverses every step, and it can run only once per binding.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhouwei.mzbanner.MZBannerView;
import com.valvotra.tangguoke.R;

public class YaoQingActivity_ViewBinding<T extends YaoQingActivity> implements Unbinder {
  protected T target;

  /**
   * Copy button view found for tv_copyTkl. It is kept so unbind can detach its listener.
   */
  private View view2131297074;

  /**
   * Share button view found for tv_sharePic. It is kept for the same reason.
   */
  private View view2131297126;

  @UiThread
  public YaoQingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mzBannerView = Utils.findRequiredViewAsType(source, R.id.mz_haibao, "field 'mzBannerView'", MZBannerView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyTkl, "method 'onClick'");
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sharePic, "method 'onClick'");
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mzBannerView = null;

    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;

    this.target = null;
  }
}
