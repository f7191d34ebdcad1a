/*
 * Connects WodeFragment's avatar, nickname and phone views, and sends the clicks of its twelve
 * rows to onClick through debouncing listeners. unbind reverses every step, and it can run only
 * once per binding.
 */
package com.valvotra.tangguoke.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * The bound T lets a subclass of WodeFragment use this binding; target stays set from the
 * constructor until unbind, and a null target marks a binding that is already cleared.
 */
public class WodeFragment_ViewBinding<T extends WodeFragment> implements Unbinder {
  protected T target;

  /**
   * The twelve view_tv_ fields keep each clickable row found in the constructor, so unbind can
   * remove its listener without a second lookup; all of them are null once unbind has run.
   */
  private View view_tv_order;

  private View view_tv_shouyi;

  private View view_tv_fensi;

  private View view_tv_yaoqing;

  private View view_tv_shoucang;

  private View view_tv_xiaoxi;

  private View view_tv_xinshou;

  private View view_tv_gonggao;

  private View view_tv_kefu;

  private View view_tv_fankui;

  private View view_tv_guanyu;

  private View view_tv_set;

  /**
   * Must run on the main thread, as it changes views. Each required lookup in source throws when
   * its id is absent, and the quoted text names the fragment field or method that needed it. A
   * layout missing any of the fifteen ids therefore fails here rather than later.
   */
  @UiThread
  public WodeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for all twelve rows, so each lookup is copied into its own field
    // straight away; without that copy unbind could not reach the earlier rows.
    View view;
    // Also casts the found view, so a view of another class under this id makes the bind fail.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tv_nicheng'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    view_tv_order = view;
    // The debouncing listener lets a quick double tap reach onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row calls the same onClick, so the fragment can tell the rows apart only by the
        // view passed in, such as by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shouyi, "method 'onClick'");
    view_tv_shouyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fensi, "method 'onClick'");
    view_tv_fensi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "method 'onClick'");
    view_tv_yaoqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "method 'onClick'");
    view_tv_shoucang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaoxi, "method 'onClick'");
    view_tv_xiaoxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xinshou, "method 'onClick'");
    view_tv_xinshou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gonggao, "method 'onClick'");
    view_tv_gonggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "method 'onClick'");
    view_tv_kefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fankui, "method 'onClick'");
    view_tv_fankui = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanyu, "method 'onClick'");
    view_tv_guanyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    view_tv_set = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * An override must call this. The fragment's fields are cleared first, then each row's listener,
   * and target last, because the null check on target is what stops a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here before it touches any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_head = null;
    target.tv_nicheng = null;
    target.tv_phone = null;

    // Removing the listener matters: each anonymous listener holds the fragment, so a view left
    // with it would keep the fragment reachable after unbind.
    view_tv_order.setOnClickListener(null);
    view_tv_order = null;
    view_tv_shouyi.setOnClickListener(null);
    view_tv_shouyi = null;
    view_tv_fensi.setOnClickListener(null);
    view_tv_fensi = null;
    view_tv_yaoqing.setOnClickListener(null);
    view_tv_yaoqing = null;
    view_tv_shoucang.setOnClickListener(null);
    view_tv_shoucang = null;
    view_tv_xiaoxi.setOnClickListener(null);
    view_tv_xiaoxi = null;
    view_tv_xinshou.setOnClickListener(null);
    view_tv_xinshou = null;
    view_tv_gonggao.setOnClickListener(null);
    view_tv_gonggao = null;
    view_tv_kefu.setOnClickListener(null);
    view_tv_kefu = null;
    view_tv_fankui.setOnClickListener(null);
    view_tv_fankui = null;
    view_tv_guanyu.setOnClickListener(null);
    view_tv_guanyu = null;
    view_tv_set.setOnClickListener(null);
    view_tv_set = null;

    this.target = null;
  }
}
