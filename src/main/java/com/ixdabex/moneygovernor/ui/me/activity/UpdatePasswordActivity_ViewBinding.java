/*
 * Connects the password-update screen's views to fields of an UpdatePasswordActivity and sends
 * clicks on three views to its updateOnClicks method. The constructor looks up every view by id in
 * source and assigns the four fields. It also keeps each clickable view in a field so unbind can
 * later remove its listener. unbind may be called once, and it leaves the activity's bound fields
 * null.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View view2131689730;

  private View view2131689840;

  private View view2131689732;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the
    // activity's content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    // The send-SMS view is both a field and a click source, so it is found once as a plain View
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.update_tv_sendSms, "field 'sendSms' and method 'updateOnClicks'");
    target.sendSms = Utils.castView(view, R.id.update_tv_sendSms, "field 'sendSms'", TextView.class);
    view2131689730 = view;
    // All three listeners pass the clicked view to the same updateOnClicks; the debouncing base
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateOnClicks(p0);
      }
    });
    target.update_sms = Utils.findRequiredViewAsType(source, R.id.update_sms, "field 'update_sms'", EditText.class);
    target.update_pwd = Utils.findRequiredViewAsType(source, R.id.update_pwd, "field 'update_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'updateOnClicks'");
    view2131689840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateOnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_update, "method 'updateOnClicks'");
    view2131689732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateOnClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_mid_tv = null;
    target.sendSms = null;
    target.update_sms = null;
    target.update_pwd = null;

    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689840.setOnClickListener(null);
    view2131689840 = null;
    view2131689732.setOnClickListener(null);
    view2131689732 = null;
  }
}
