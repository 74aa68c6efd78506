/*
 * Binds LoginActivity's two edit fields and sends clicks on four views to loginClicks; unbind
 * reverses both. The single-argument constructor searches the window's decor view, so the content
 * view must be set first, as LoginActivity's onCreate does before ButterKnife.bind. The four
 * clickable views are kept in fields only so that unbind can detach their listeners, and a second
 * unbind throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131689671;

  private View view2131689675;

  private View view2131689676;

  private View view2131689670;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast happen in one step; a missing id or a widget of the wrong type
    // throws here.
    target.login_edt_phone = Utils.findRequiredViewAsType(source, R.id.login_edt_phone, "field 'login_edt_phone'", EditText.class);
    target.login_edt_pwd = Utils.findRequiredViewAsType(source, R.id.login_edt_pwd, "field 'login_edt_pwd'", EditText.class);
    // Click-only views are not assigned to the activity. loginClicks tells them apart by the id of
    // the view it receives.
    view = Utils.findRequiredView(source, R.id.login_tv_toRegister, "method 'loginClicks'");
    view2131689671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_SignIn, "method 'loginClicks'");
    view2131689675 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_resetPwd, "method 'loginClicks'");
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_img_out, "method 'loginClicks'");
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.login_edt_phone = null;
    target.login_edt_pwd = null;

    // The listeners capture target, so they are cleared before the view references are dropped.
    view2131689671.setOnClickListener(null);
    view2131689671 = null;
    view2131689675.setOnClickListener(null);
    view2131689675 = null;
    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
  }
}
