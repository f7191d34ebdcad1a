/*
 * Connects SearchActivity's views to its fields and sends clicks from four views to its onClicked
 * method; unbind undoes all of it. The constructor finds each view by id under the source view and
 * casts it to the field's type. For every view that gets a listener, it also keeps that view in a
 * private field so unbind can remove the listener later. Call unbind at most once after
 * construction: it nulls the target's view fields, removes the four listeners and clears target,
 * so a second call throws IllegalStateException.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.valvotra.tangguoke.R;
import com.valvotra.tangguoke.view.MySwitch;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Stays set from construction until unbind; a null here means the bindings are already cleared.
   */
  protected T target;

  /**
   * These four fields hold the views that got click listeners, set only in the constructor, so
   * unbind can detach them.
   */
  private View view2131297117;

  private View view2131297122;

  private View view2131296475;

  private View view2131296476;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing or the view
    // has another type, so a layout mismatch fails here at bind time.
    target.ry_rm = Utils.findRequiredViewAsType(source, R.id.ry_rm, "field 'ry_rm'", RecyclerView.class);
    target.ry_lishi = Utils.findRequiredViewAsType(source, R.id.ry_lishi, "field 'ry_lishi'", RecyclerView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.ly_noInput = Utils.findRequiredViewAsType(source, R.id.ly_noInput, "field 'ly_noInput'", AutoLinearLayout.class);
    target.ly_input = Utils.findRequiredViewAsType(source, R.id.ly_input, "field 'ly_input'", AutoLinearLayout.class);
    target.ry_search = Utils.findRequiredViewAsType(source, R.id.ry_search, "field 'ry_search'", XRecyclerView.class);
    // tv_qingchu is both a field and a click source, so it is found once as a plain View, cast for
    // the field, and the same object is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_qingchu, "field 'tv_qingchu' and method 'onClicked'");
    target.tv_qingchu = Utils.castView(view, R.id.tv_qingchu, "field 'tv_qingchu'", TextView.class);
    view2131297117 = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so a
    // fast double tap does not reach onClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click sources call the same onClicked, which has to tell them apart by the view
        // passed in.
        target.onClicked(p0);
      }
    });
    target.my_swith = Utils.findRequiredViewAsType(source, R.id.my_swith, "field 'my_swith'", MySwitch.class);
    // tv_searchBt, iv_back and iv_cha only trigger onClicked; no field on target is set for them.
    view = Utils.findRequiredView(source, R.id.tv_searchBt, "method 'onClicked'");
    view2131297122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClicked'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cha, "method 'onClicked'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_rm = null;
    target.ry_lishi = null;
    target.et_search = null;
    target.ly_noInput = null;
    target.ly_input = null;
    target.ry_search = null;
    target.tv_qingchu = null;
    target.my_swith = null;

    // Removing the listeners matters because each anonymous listener captures target, which would
    // otherwise stay reachable from the views.
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297122.setOnClickListener(null);
    view2131297122 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;

    this.target = null;
  }
}
