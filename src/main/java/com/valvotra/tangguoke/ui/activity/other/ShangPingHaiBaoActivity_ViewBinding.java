/*
 * Connects ShangPingHaiBaoActivity's annotated fields and click handler to the views in its
 * layout. The constructor finds each view in source by id and casts it to the field's type. For
 * the four clickable ids it also installs a listener that forwards to target.onClick and keeps the
 * view in a field. unbind reverses all of this and may be called only once, after which the
 * activity's view fields are null.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class ShangPingHaiBaoActivity_ViewBinding<T extends ShangPingHaiBaoActivity> implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view so unbind can detach its listener. The
   * constructor shows which id each one receives; for example, the tv_copyTkl view goes into
   * view2131297074.
   */
  private View view2131296490;

  private View view2131297074;

  private View view2131297088;

  private View view2131297126;

  @UiThread
  public ShangPingHaiBaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_zsj = Utils.findRequiredViewAsType(source, R.id.tv_zsj, "field 'tv_zsj'", TextView.class);
    target.tv_jhj = Utils.findRequiredViewAsType(source, R.id.tv_jhj, "field 'tv_jhj'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copyTkl, "field 'tv_copyTkl' and method 'onClick'");
    target.tv_copyTkl = Utils.castView(view, R.id.tv_copyTkl, "field 'tv_copyTkl'", TextView.class);
    view2131297074 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sharePic, "field 'tv_sharePic' and method 'onClick'");
    target.tv_sharePic = Utils.castView(view, R.id.tv_sharePic, "field 'tv_sharePic'", TextView.class);
    view2131297126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_yugu = Utils.findRequiredViewAsType(source, R.id.tv_yugu, "field 'tv_yugu'", TextView.class);
    target.tv_smallAfterPrice = Utils.findRequiredViewAsType(source, R.id.tv_smallAfterPrice, "field 'tv_smallAfterPrice'", TextView.class);
    target.tv_smallPrice = Utils.findRequiredViewAsType(source, R.id.tv_smallPrice, "field 'tv_smallPrice'", TextView.class);
    target.iv_erweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima, "field 'iv_erweima'", ImageView.class);
    target.tv_youhuijuan = Utils.findRequiredViewAsType(source, R.id.tv_youhuijuan, "field 'tv_youhuijuan'", TextView.class);
    target.iv_small = Utils.findRequiredViewAsType(source, R.id.iv_small, "field 'iv_small'", ImageView.class);
    target.ly_zhutu = Utils.findRequiredViewAsType(source, R.id.ly_zhutu, "field 'ly_zhutu'", LinearLayout.class);
    target.ry_image = Utils.findRequiredViewAsType(source, R.id.ry_image, "field 'ry_image'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_gou, "field 'iv_gou' and method 'onClick'");
    target.iv_gou = Utils.castView(view, R.id.iv_gou, "field 'iv_gou'", ImageView.class);
    view2131296490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_yqm = Utils.findRequiredViewAsType(source, R.id.tv_yqm, "field 'tv_yqm'", TextView.class);
    // tv_gz is looked up only for its click, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_gz, "method 'onClick'");
    view2131297088 = view;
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
    // A second call finds target already null and throws instead of detaching the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_zsj = null;
    target.tv_jhj = null;
    target.tv_content = null;
    target.tv_copyTkl = null;
    target.tv_sharePic = null;
    target.tv_yugu = null;
    target.tv_smallAfterPrice = null;
    target.tv_smallPrice = null;
    target.iv_erweima = null;
    target.tv_youhuijuan = null;
    target.iv_small = null;
    target.ly_zhutu = null;
    target.ry_image = null;
    target.iv_gou = null;
    target.tv_yqm = null;

    // Removing the listeners means the views no longer reference this binding and, through it, the
    // activity.
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297126.setOnClickListener(null);
    view2131297126 = null;
    view2131296490.setOnClickListener(null);
    view2131296490 = null;
    view2131297088.setOnClickListener(null);
    view2131297088 = null;

    this.target = null;
  }
}
