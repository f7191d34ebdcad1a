/*
 * Assigns GoodsDetalActivity's header view fields from the given source view and routes clicks on
 * iv_back and ly_detail to onClicked. unbind clears the fields, detaches both listeners and drops
 * the target. A missing or mistyped required view fails in the constructor.
 */
package com.valvotra.tangguoke.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valvotra.tangguoke.R;

public class GoodsDetalActivity_ViewBinding<T extends GoodsDetalActivity> implements Unbinder {
  protected T target;

  /**
   * The two clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131296475;

  private View view2131296566;

  @UiThread
  public GoodsDetalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the iv_back field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296475 = view;
    // The DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so onClicked never runs twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.cb_goodsImage = Utils.findRequiredViewAsType(source, R.id.cb_goodsImage, "field 'cb_goodsImage'", ConvenientBanner.class);
    target.tv_scrollPage = Utils.findRequiredViewAsType(source, R.id.tv_scrollPage, "field 'tv_scrollPage'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_xiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tv_xiaoliang'", TextView.class);
    target.tv_saleJia = Utils.findRequiredViewAsType(source, R.id.tv_saleJia, "field 'tv_saleJia'", TextView.class);
    target.tv_shopJia = Utils.findRequiredViewAsType(source, R.id.tv_shopJia, "field 'tv_shopJia'", TextView.class);
    target.tv_juan = Utils.findRequiredViewAsType(source, R.id.tv_juan, "field 'tv_juan'", TextView.class);
    target.iv_home_shop = Utils.findRequiredViewAsType(source, R.id.iv_home_shop, "field 'iv_home_shop'", ImageView.class);
    target.ry_bbimg = Utils.findRequiredViewAsType(source, R.id.ry_bbimg, "field 'ry_bbimg'", RecyclerView.class);
    target.iv_detail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'iv_detail'", ImageView.class);
    // ly_detail is looked up only for its click handler; no field on the target holds it.
    view = Utils.findRequiredView(source, R.id.ly_detail, "method 'onClicked'");
    view2131296566 = view;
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
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.cb_goodsImage = null;
    target.tv_scrollPage = null;
    target.tv_content = null;
    target.tv_xiaoliang = null;
    target.tv_saleJia = null;
    target.tv_shopJia = null;
    target.tv_juan = null;
    target.iv_home_shop = null;
    target.ry_bbimg = null;
    target.iv_detail = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous handlers, which capture target.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296566.setOnClickListener(null);
    view2131296566 = null;

    this.target = null;
  }
}
