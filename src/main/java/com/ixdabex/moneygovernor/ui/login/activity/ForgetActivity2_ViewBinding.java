/*
 * Looks up each view in source by id, stores sendSms, pwd, agreement and sms on the activity, and
 * keeps its own references to the five clickable views so that unbind can detach their listeners.
 * Every lookup is required, so a layout missing any of these ids throws while binding. unbind
 * clears the activity fields and the listeners, and it can run once.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

/**
 * Binds ForgetActivity2's views and routes five clicks to forgetOnClicks.
 */
public class ForgetActivity2_ViewBinding implements Unbinder {
  private ForgetActivity2 target;

  private View forgetTvSendSmsView;

  private View forgetTvAgreementView;

  private View forgetImBackView;

  private View forgetImCloseView;

  private View forgetGotoView;

  @UiThread
  public ForgetActivity2_ViewBinding(ForgetActivity2 target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity2_ViewBinding(final ForgetActivity2 target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once, then cast, and the same
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.forget_tv_sendSms, "field 'sendSms' and method 'forgetOnClicks'");
    target.sendSms = Utils.castView(view, R.id.forget_tv_sendSms, "field 'sendSms'", TextView.class);
    forgetTvSendSmsView = view;
    // DebouncingOnClickListener suppresses a click that arrives right after one it has handled, so
    // a quick double tap gives a single forgetOnClicks call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetOnClicks(p0);
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.forget_pwd, "field 'pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_tv_agreement, "field 'agreement' and method 'forgetOnClicks'");
    target.agreement = Utils.castView(view, R.id.forget_tv_agreement, "field 'agreement'", TextView.class);
    forgetTvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetOnClicks(p0);
      }
    });
    target.sms = Utils.findRequiredViewAsType(source, R.id.froget_sms, "field 'sms'", EditText.class);
    // back, close and goto are click targets only, so they get no activity field. The stored
    // reference is the only way unbind can reach them to remove their listeners.
    view = Utils.findRequiredView(source, R.id.forget_im_back, "method 'forgetOnClicks'");
    forgetImBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetOnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_im_close, "method 'forgetOnClicks'");
    forgetImCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetOnClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_goto, "method 'forgetOnClicks'");
    forgetGotoView = view;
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
    ForgetActivity2 target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendSms = null;
    target.pwd = null;
    target.agreement = null;
    target.sms = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the view tree
    // no longer reaches the activity through them.
    forgetTvSendSmsView.setOnClickListener(null);
    forgetTvSendSmsView = null;
    forgetTvAgreementView.setOnClickListener(null);
    forgetTvAgreementView = null;
    forgetImBackView.setOnClickListener(null);
    forgetImBackView = null;
    forgetImCloseView.setOnClickListener(null);
    forgetImCloseView = null;
    forgetGotoView.setOnClickListener(null);
    forgetGotoView = null;
  }
}
