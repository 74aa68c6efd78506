/*
 * Wires a Login2Activity layout into the activity's fields and sends clicks on ten views to its
 * v11Login method, then undoes this in unbind. The one-argument constructor uses the window's
 * decor view as the search root and delegates to the two-argument one. For each view, that
 * constructor looks it up with Utils.findRequiredView or findRequiredViewAsType, casts it to the
 * field's widget type and, for clickable views, attaches a DebouncingOnClickListener. Each
 * clickable view is also kept in a private field so that unbind can later detach its listener.
 * Unbind belongs after construction and may run only once, since a second call throws.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class Login2Activity_ViewBinding implements Unbinder {
  /**
   * This holds the activity whose fields are filled in. Unbind sets it to null, and that null also
   * marks the binding as already cleared.
   */
  private Login2Activity target;

  /**
   * These fields keep only views that have a click listener, so that unbind can remove it. Views
   * that are only assigned to activity fields are not kept in this class.
   */
  private View view2131689745;

  private View view2131689744;

  private View view2131689738;

  private View view2131689733;

  private View view2131689734;

  private View view2131689743;

  private View view2131689747;

  private View view2131689748;

  private View view2131689749;

  private View view2131689742;

  @UiThread
  public Login2Activity_ViewBinding(Login2Activity target) {
    // The decor view must already contain the inflated layout; otherwise each required lookup
    // below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source. The description string only names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.login_v11_tv_checkLoginMode, "field 'checkLoginMode' and method 'v11Login'");
    target.checkLoginMode = Utils.castView(view, R.id.login_v11_tv_checkLoginMode, "field 'checkLoginMode'", TextView.class);
    view2131689745 = view;
    // The debouncing listener drops a second click that is queued before the first has been
    // handled, so a quick double tap calls v11Login once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same v11Login with the clicked view, so the
        // activity has to branch on that view to tell the buttons apart.
        target.v11Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_v11_tv_agreement, "field 'agreement' and method 'v11Login'");
    target.agreement = Utils.castView(view, R.id.login_v11_tv_agreement, "field 'agreement'", TextView.class);
    view2131689744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and the
    // cast in one step and keeps no reference here.
    target.login_v11_ll_noPwdLogin = Utils.findRequiredViewAsType(source, R.id.login_v11_ll_noPwdLogin, "field 'login_v11_ll_noPwdLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_v11_tv_sendSms, "field 'sendSms' and method 'v11Login'");
    target.sendSms = Utils.castView(view, R.id.login_v11_tv_sendSms, "field 'sendSms'", TextView.class);
    view2131689738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    target.noPwdPhone = Utils.findRequiredViewAsType(source, R.id.login_v11_noPwdPhone, "field 'noPwdPhone'", EditText.class);
    target.noPwdSmsCode = Utils.findRequiredViewAsType(source, R.id.login_v11_noPwdSmsCode, "field 'noPwdSmsCode'", EditText.class);
    target.login_v11_ll_pwdLogin = Utils.findRequiredViewAsType(source, R.id.login_v11_ll_pwdLogin, "field 'login_v11_ll_pwdLogin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_v11_im_back, "field 'back' and method 'v11Login'");
    target.back = Utils.castView(view, R.id.login_v11_im_back, "field 'back'", ImageView.class);
    view2131689733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    target.phone = Utils.findRequiredViewAsType(source, R.id.login_v11_phone, "field 'phone'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.login_v11_pwd, "field 'pwd'", EditText.class);
    // From here on the views are click targets only and no activity field receives them, so unbind
    // only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.login_v11_im_close, "method 'v11Login'");
    view2131689734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_v11_noPwdGoTo, "method 'v11Login'");
    view2131689743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'v11Login'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'v11Login'");
    view2131689748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_wb, "method 'v11Login'");
    view2131689749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_v11_forgetPwd, "method 'v11Login'");
    view2131689742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.v11Login(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling it first makes a repeated unbind fail on the check below, rather
    // than later on the already-nulled view fields.
    Login2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets it drop its references to views once unbinding is done.
    target.checkLoginMode = null;
    target.agreement = null;
    target.login_v11_ll_noPwdLogin = null;
    target.sendSms = null;
    target.noPwdPhone = null;
    target.noPwdSmsCode = null;
    target.login_v11_ll_pwdLogin = null;
    target.back = null;
    target.phone = null;
    target.pwd = null;

    // Each anonymous listener captures target, so removing it stops a view that outlives the
    // binding from keeping the activity reachable.
    view2131689745.setOnClickListener(null);
    view2131689745 = null;
    view2131689744.setOnClickListener(null);
    view2131689744 = null;
    view2131689738.setOnClickListener(null);
    view2131689738 = null;
    view2131689733.setOnClickListener(null);
    view2131689733 = null;
    view2131689734.setOnClickListener(null);
    view2131689734 = null;
    view2131689743.setOnClickListener(null);
    view2131689743 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
    view2131689742.setOnClickListener(null);
    view2131689742 = null;
  }
}
