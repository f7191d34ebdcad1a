/*
 * Connects a XiuGaiMiMa instance to its layout. The constructor looks up four required views into
 * the activity's fields. It also sends taps on the submit button to onClicked through a
 * debouncing listener. unbind reverses all of this and may run only once.
 */
package com.valvotra.tangguoke.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvotra.tangguoke.R;

public class XiuGaiMiMa_ViewBinding<T extends XiuGaiMiMa> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the listener from the same view it was set on.
   */
  private View xiugaimimaBtnView;

  @UiThread
  public XiuGaiMiMa_ViewBinding(final T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
    target.oldPass = Utils.findRequiredViewAsType(source, R.id.oldPass, "field 'oldPass'", EditText.class);
    target.newPass = Utils.findRequiredViewAsType(source, R.id.newPass, "field 'newPass'", EditText.class);
    target.newPassAgain = Utils.findRequiredViewAsType(source, R.id.newPassAgain, "field 'newPassAgain'", EditText.class);
    xiugaimimaBtnView = Utils.findRequiredView(source, R.id.xiugaimimaBtn, "method 'onClicked'");
    xiugaimimaBtnView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target null and throws, so the bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.oldPass = null;
    target.newPass = null;
    target.newPassAgain = null;

    xiugaimimaBtnView.setOnClickListener(null);
    xiugaimimaBtnView = null;

    // target is cleared last, which is what makes the guard above trip on a repeated call.
    this.target = null;
  }
}
