/*
 * Connects a ZhuceActivity to its layout. Six fields, an EditText for each input plus the
 * LinearLayout title, are looked up as required views. huoquNow is both a field and a click
 * target, while sign is only a click target. Both taps go through debouncing listeners to
 * onViewClicked. unbind nulls the fields, detaches both listeners and throws if it is called
 * again.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class ZhuceActivity_ViewBinding<T extends ZhuceActivity> implements Unbinder {
  protected T target;

  private View huoquNow;

  private View sign;

  @UiThread
  public ZhuceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.signCode = Utils.findRequiredViewAsType(source, R.id.signCode, "field 'signCode'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.yaoqingma = Utils.findRequiredViewAsType(source, R.id.yaoqingma, "field 'yaoqingma'", EditText.class);
    View view;
    // One lookup serves both the field and the listener, and castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.huoquNow, "field 'huoquNow' and method 'onViewClicked'");
    target.huoquNow = Utils.castView(view, R.id.huoquNow, "field 'huoquNow'", TextView.class);
    huoquNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // sign has no field in the activity, so it needs no cast.
    view = Utils.findRequiredView(source, R.id.sign, "method 'onViewClicked'");
    sign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.name = null;
    target.phone = null;
    target.signCode = null;
    target.password = null;
    target.yaoqingma = null;
    target.huoquNow = null;

    // Listeners are removed through this object's own references, which still point at the views
    // after the activity's fields are cleared.
    huoquNow.setOnClickListener(null);
    huoquNow = null;
    sign.setOnClickListener(null);
    sign = null;

    this.target = null;
  }
}
