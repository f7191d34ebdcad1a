package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * ButterKnife binding for XiuGaiLichengActivity: finds the nickname field by id and clears it again
 * on unbind.
 */
public class XiuGaiLichengActivity_ViewBinding<T extends XiuGaiLichengActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XiuGaiLichengActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.et_nicheng = Utils.findRequiredViewAsType(source, R.id.et_nicheng, "field 'et_nicheng'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_nicheng = null;

    this.target = null;
  }
}
