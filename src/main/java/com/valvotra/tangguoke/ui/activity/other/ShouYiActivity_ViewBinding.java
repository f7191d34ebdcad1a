/*
 * Connects ShouYiActivity's eleven figure text views and sends the clicks of the three rows
 * ly_yjjsmx, ly_txjl and tv_tixian to onClickView through debouncing listeners. unbind reverses
 * every step, and it can run only once per binding.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class ShouYiActivity_ViewBinding<T extends ShouYiActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled last in unbind. A null value is what marks the binding as
   * spent.
   */
  protected T target;

  /**
   * The three clickable views are kept only so that unbind can remove the listeners that capture
   * the activity.
   */
  private View view_ly_yjjsmx;

  private View view_ly_txjl;

  private View view_tv_tixian;

  @UiThread
  public ShouYiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_leiji = Utils.findRequiredViewAsType(source, R.id.tv_leiji, "field 'tv_leiji'", TextView.class);
    // Field name and id differ here: tv_jiesuanshouyi is filled from R.id.tv_jiesuanshouru.
    // Renaming either side must keep this pairing.
    target.tv_jiesuanshouyi = Utils.findRequiredViewAsType(source, R.id.tv_jiesuanshouru, "field 'tv_jiesuanshouyi'", TextView.class);
    target.tv_yugushouyi = Utils.findRequiredViewAsType(source, R.id.tv_yugushouyi, "field 'tv_yugushouyi'", TextView.class);
    target.tv_yugushouru = Utils.findRequiredViewAsType(source, R.id.tv_yugushouru, "field 'tv_yugushouru'", TextView.class);
    target.tv_fukuanbishu = Utils.findRequiredViewAsType(source, R.id.tv_fukuanbishu, "field 'tv_fukuanbishu'", TextView.class);
    target.tv_fukuanbishu2 = Utils.findRequiredViewAsType(source, R.id.tv_fukuanbishu2, "field 'tv_fukuanbishu2'", TextView.class);
    target.tv_yuguyongjing = Utils.findRequiredViewAsType(source, R.id.tv_yuguyongjing, "field 'tv_yuguyongjing'", TextView.class);
    target.tv_yuguyongjing2 = Utils.findRequiredViewAsType(source, R.id.tv_yuguyongjing2, "field 'tv_yuguyongjing2'", TextView.class);
    target.tv_fenxiangzhuan = Utils.findRequiredViewAsType(source, R.id.tv_fenxiangzhuan, "field 'tv_fenxiangzhuan'", TextView.class);
    target.tv_fenxiangzhuan2 = Utils.findRequiredViewAsType(source, R.id.tv_fenxiangzhuan2, "field 'tv_fenxiangzhuan2'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // findRequiredView checks only that a view with this id exists, because a click handler needs
    // no particular type. The text names the method in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ly_yjjsmx, "method 'onClickView'");
    view_ly_yjjsmx = view;
    // DebouncingOnClickListener drops a click that follows another one before its reset runs on
    // the main thread, so a quick double tap calls onClickView once. All three rows share
    // onClickView, which receives the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This uses the final constructor parameter, not this.target, so the call would still
        // reach the activity after unbind clears the field. That is why unbind must remove these
        // listeners.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_txjl, "method 'onClickView'");
    view_ly_txjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onClickView'");
    view_tv_tixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_leiji = null;
    target.tv_jiesuanshouyi = null;
    target.tv_yugushouyi = null;
    target.tv_yugushouru = null;
    target.tv_fukuanbishu = null;
    target.tv_fukuanbishu2 = null;
    target.tv_yuguyongjing = null;
    target.tv_yuguyongjing2 = null;
    target.tv_fenxiangzhuan = null;
    target.tv_fenxiangzhuan2 = null;
    target.tv_money = null;

    // Each listener is removed before its view reference is dropped. Doing it the other way round
    // would call setOnClickListener on null.
    view_ly_yjjsmx.setOnClickListener(null);
    view_ly_yjjsmx = null;
    view_ly_txjl.setOnClickListener(null);
    view_ly_txjl = null;
    view_tv_tixian.setOnClickListener(null);
    view_tv_tixian = null;

    this.target = null;
  }
}
