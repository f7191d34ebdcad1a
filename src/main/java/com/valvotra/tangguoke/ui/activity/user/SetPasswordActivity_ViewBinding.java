/*
 * Wires SetPasswordActivity to its layout. The constructor finds each view by id, stores it in the
 * activity's fields, and routes clicks on next and back to onClicked. It keeps its own references
 * to the two clickable views so unbind can remove their listeners. unbind then nulls every field
 * and the target, and a second unbind throws.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

/**
 * Provide views for {@link SetPasswordActivity}.
 */
public class SetPasswordActivity_ViewBinding<T extends SetPasswordActivity>
    implements Unbinder {
  protected T target;

  private View btNextView;

  private View ivBackView;

  @UiThread
  public SetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the quoted description, so the layout must contain every id bound
    // here.
    view = Utils.findRequiredView(source, R.id.bt_next,
        "field 'bt_next' and method 'onClicked'");
    target.bt_next = Utils.castView(view, R.id.bt_next, "field 'bt_next'", Button.class);
    btNextView = view;
    // The debouncing listener drops clicks that follow too closely, so a quick double tap does not
    // send the password request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    // Back has no field in the activity, so this binding holds the only reference needed to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back,
        "method 'onClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target also acts as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bt_next = null;
    target.et_input = null;
    target.iv_eye = null;

    btNextView.setOnClickListener(null);
    btNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
