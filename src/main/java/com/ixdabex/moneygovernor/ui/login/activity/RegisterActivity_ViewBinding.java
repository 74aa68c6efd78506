/*
 * Connects a ResetActivity's views to its fields and its click handler. The constructor finds each
 * required view by id under the source view and stores typed references in the activity's fields.
 * It also gives four views a debouncing listener that passes the clicked view to registerClicks.
 * Those five clicked views are kept here so that unbind can detach their listeners. unbind nulls
 * the activity's view fields and listeners, and calling it a second time throws
 * IllegalStateException.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private RegisterActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners; the activity has no
   * field for the back, code-toggle and enroll views.
   */
  private View getCodeView;

  private View agreementView;

  private View backView;

  private View clickCodeView;

  private View enrollView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The search root is the window's decor view, so the activity's layout must already be set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method bound to this id and is used to report a
    // missing view.
    view = Utils.findRequiredView(source, R.id.register_tv_getCode, "field 'register_tv_getCode' and method 'registerClicks'");
    // One lookup serves both the TextView field and the click listener.
    target.register_tv_getCode = Utils.castView(view, R.id.register_tv_getCode, "field 'register_tv_getCode'", TextView.class);
    getCodeView = view;
    // The debouncing listener skips taps that arrive in quick succession and forwards the rest to
    // registerClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClicks(p0);
      }
    });
    // These views receive only a field assignment, checked against the given type, and get no
    // click handling.
    target.register_edt_phone = Utils.findRequiredViewAsType(source, R.id.register_edt_phone, "field 'register_edt_phone'", EditText.class);
    target.register_edt_code = Utils.findRequiredViewAsType(source, R.id.register_edt_code, "field 'register_edt_code'", EditText.class);
    target.register_edt_pwd = Utils.findRequiredViewAsType(source, R.id.register_edt_pwd, "field 'register_edt_pwd'", EditText.class);
    target.register_iv_showPwd = Utils.findRequiredViewAsType(source, R.id.register_iv_showPwd, "field 'register_iv_showPwd'", ImageView.class);
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_tv_agreement, "field 'register_tv_agreement' and method 'registerClicks'");
    target.register_tv_agreement = Utils.castView(view, R.id.register_tv_agreement, "field 'register_tv_agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClicks(p0);
      }
    });
    // This view and the next two get only the click handler; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'registerClicks'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_click_code, "method 'registerClicks'");
    clickCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_enroll, "method 'registerClicks'");
    enrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views from the old layout.
    target.register_tv_getCode = null;
    target.register_edt_phone = null;
    target.register_edt_code = null;
    target.register_edt_pwd = null;
    target.register_iv_showPwd = null;
    target.title_mid_tv = null;
    target.register_tv_agreement = null;

    // Removing the listeners drops the anonymous listeners, each of which captures the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    backView.setOnClickListener(null);
    backView = null;
    clickCodeView.setOnClickListener(null);
    clickCodeView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
  }
}
