/*
 * Binds YiJianFanKuiActivity's five view fields from source. choseRecycle and tijiao also get
 * debouncing click listeners that call onViewClicked, whose switch acts only on tijiao. unbind
 * nulls each field and detaches both listeners. Because target is cleared at the end, unbind can
 * run only once.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class YiJianFanKuiActivity_ViewBinding<T extends YiJianFanKuiActivity> implements Unbinder {
  protected T target;

  /**
   * The choseRecycle view, kept so unbind can remove its click listener.
   */
  private View view2131296372;

  /**
   * The tijiao view, kept so unbind can remove its click listener.
   */
  private View view2131297038;

  @UiThread
  public YiJianFanKuiActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    // One lookup serves both the field cast and the listener. The description string names both
    // uses, so a missing view is reported against the field and the method together.
    view = Utils.findRequiredView(source, R.id.choseRecycle, "field 'choseRecycle' and method 'onViewClicked'");
    target.choseRecycle = Utils.castView(view, R.id.choseRecycle, "field 'choseRecycle'", RecyclerView.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiao, "field 'tijiao' and method 'onViewClicked'");
    target.tijiao = Utils.castView(view, R.id.tijiao, "field 'tijiao'", Button.class);
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pingjiaText = Utils.findRequiredViewAsType(source, R.id.pingjiaText, "field 'pingjiaText'", EditText.class);
    target.tv_caninput = Utils.findRequiredViewAsType(source, R.id.tv_caninput, "field 'tv_caninput'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.choseRecycle = null;
    target.tijiao = null;
    target.pingjiaText = null;
    target.tv_caninput = null;

    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;

    this.target = null;
  }
}
