/*
 * Binds ForgetActivity1's phone EditText and sends clicks on back, close and next to
 * forgetOnClicks through debouncing listeners. The one-argument constructor uses the window's
 * decor view as the lookup root. unbind clears the field and the three listeners, and it may be
 * called only once.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class ForgetActivity1_ViewBinding implements Unbinder {
  private ForgetActivity1 target;

  private View view2131689648;

  private View view2131689649;

  private View view2131689651;

  @UiThread
  public ForgetActivity1_ViewBinding(ForgetActivity1 target) {
    // The decor view contains the layout's ids only after setContentView, so binding any earlier
    // makes the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity1_ViewBinding(final ForgetActivity1 target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.forget_ed_phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_im_back, "method 'forgetOnClicks'");
    view2131689648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetOnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_im_close, "method 'forgetOnClicks'");
    view2131689649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetOnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_next, "method 'forgetOnClicks'");
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetOnClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity1 target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;

    // Removing each listener means the views no longer reach the activity through the anonymous
    // listeners, which capture target.
    view2131689648.setOnClickListener(null);
    view2131689648 = null;
    view2131689649.setOnClickListener(null);
    view2131689649 = null;
    view2131689651.setOnClickListener(null);
    view2131689651 = null;
  }
}
