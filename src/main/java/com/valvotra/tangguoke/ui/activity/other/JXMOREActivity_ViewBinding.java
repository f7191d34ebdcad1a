/*
 * Binds JXMOREActivity's ry_dianpu list and iv_dianpu image from the given root view, failing if
 * either id is missing or of the wrong type. unbind clears both fields so the activity no longer
 * holds the views.
 */
package com.valvotra.tangguoke.ui.activity.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvotra.tangguoke.R;

public class JXMOREActivity_ViewBinding<T extends JXMOREActivity> implements Unbinder {
  protected T target;

  @UiThread
  public JXMOREActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ry_dianpu = Utils.findRequiredViewAsType(source, R.id.ry_dianpu, "field 'ry_dianpu'", XRecyclerView.class);
    target.iv_dianpu = Utils.findRequiredViewAsType(source, R.id.iv_dianpu, "field 'iv_dianpu'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ry_dianpu = null;
    target.iv_dianpu = null;

    this.target = null;
  }
}
