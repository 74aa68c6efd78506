/*
 * Binds a ResetActivity to its layout. It looks up each required view by id, puts typed references
 * into the activity's fields, and routes clicks on four views through a debouncing listener to
 * resetClicks. The clicked views are kept so that unbind can detach their listeners. unbind must
 * run once only; it clears the references, and a repeat call throws.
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

public class ResetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are gone.
   */
  private ResetActivity target;

  /**
   * Only views with click handlers are kept here, so their listeners can be removed later.
   */
  private View getCodeView;

  private View backView;

  private View clickCodeView;

  private View enrollView;

  @UiThread
  public ResetActivity_ViewBinding(ResetActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetActivity_ViewBinding(final ResetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.reset_tv_getCode, "field 'reset_tv_getCode' and method 'resetClicks'");
    // The get-code view is both assigned to a field and given the click handler, so one lookup
    // serves both.
    target.reset_tv_getCode = Utils.castView(view, R.id.reset_tv_getCode, "field 'reset_tv_getCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClicks(p0);
      }
    });
    // Plain field bindings: a wrong view type at these ids fails here, not later in use.
    target.reset_edt_phone = Utils.findRequiredViewAsType(source, R.id.reset_edt_phone, "field 'reset_edt_phone'", EditText.class);
    target.reset_edt_code = Utils.findRequiredViewAsType(source, R.id.reset_edt_code, "field 'reset_edt_code'", EditText.class);
    target.reset_edt_pwd = Utils.findRequiredViewAsType(source, R.id.reset_edt_pwd, "field 'reset_edt_pwd'", EditText.class);
    target.reset_iv_showPwd = Utils.findRequiredViewAsType(source, R.id.reset_iv_showPwd, "field 'reset_iv_showPwd'", ImageView.class);
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    // The back, code-toggle and enroll views get only click routing, with no activity field.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'resetClicks'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_click_code, "method 'resetClicks'");
    clickCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset_tv_enroll, "method 'resetClicks'");
    enrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetActivity target = this.target;
    // Stops a second unbind from nulling views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reset_tv_getCode = null;
    target.reset_edt_phone = null;
    target.reset_edt_code = null;
    target.reset_edt_pwd = null;
    target.reset_iv_showPwd = null;
    target.title_mid_tv = null;

    // Removing the listeners releases the anonymous listeners that hold the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
    clickCodeView.setOnClickListener(null);
    clickCodeView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
  }
}
