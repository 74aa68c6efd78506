/*
 * Looks up AuthenticationActivity's views by id under a source view and stores them in the
 * activity's fields. It also attaches debounced listeners to the submit button and the back area.
 * The two-argument constructor does all the work; the one-argument form searches the window's
 * decor view. Views that carry a listener are also kept here, so that unbind can detach them after
 * clearing the activity's fields. Once unbind has run, the binding cannot be reused.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

/**
 * Binds AuthenticationActivity's views and routes two clicks to onClick.
 */
public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks the binding as already
   * cleared.
   */
  private AuthenticationActivity target;

  /**
   * The same view as target.btnSubmit, kept here so unbind can still remove its listener after the
   * activity's field is nulled.
   */
  private View tvSubmitAutonView;

  private View titleRelativeBackView;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    this.target = target;

    View view;
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.etIdCard, "field 'etIdCard'", EditText.class);
    // One lookup serves both the btnSubmit field and its click listener; castView then checks that
    // the found view is a Button.
    view = Utils.findRequiredView(source, R.id.tvSubmitAuton, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.tvSubmitAuton, "field 'btnSubmit'", Button.class);
    tvSubmitAutonView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area has no matching activity field; it is found only to attach the listener.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'onClick'");
    titleRelativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_mid_tv = null;
    target.etName = null;
    target.etIdCard = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous classes' hold on the final target, so the views
    // no longer reference the activity.
    tvSubmitAutonView.setOnClickListener(null);
    tvSubmitAutonView = null;
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
  }
}
