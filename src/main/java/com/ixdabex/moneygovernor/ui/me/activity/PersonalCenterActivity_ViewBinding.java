/*
 * Wires PersonalCenterActivity to its layout. Six display views are looked up by id and stored in
 * the activity's fields. Six clickable views (the head, name, sex, where, authentication and back
 * ids) each get a listener that hands the clicked view to onClicks. Because all six call the same
 * method, onClicks must tell them apart by id. unbind nulls the fields, removes the six listeners,
 * and may run only once.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

/**
 * Binds PersonalCenterActivity's views and routes six clicks to onClicks.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; it serves as both the activity reference and the bound flag.
   */
  private PersonalCenterActivity target;

  /**
   * The six clickable views have no activity fields, so these are the only references used to
   * detach their listeners.
   */
  private View personalCenterHeadView;

  private View personalCenterNameView;

  private View personalCenterSexView;

  private View personalCenterWhereView;

  private View personalCenterAuthenticationView;

  private View titleRelativeBackView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // The decor view is the search root, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    // Display views and clickable views use separate ids: imAvatar is filled here with no
    // listener, while personalCenter_head gets a listener and no field.
    target.imAvatar = Utils.findRequiredViewAsType(source, R.id.imAvatar, "field 'imAvatar'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvMyAddress = Utils.findRequiredViewAsType(source, R.id.tvMyAddress, "field 'tvMyAddress'", TextView.class);
    target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    // Clickable views are found with findRequiredView and never cast, since only
    // setOnClickListener is needed on them.
    view = Utils.findRequiredView(source, R.id.personalCenter_head, "method 'onClicks'");
    personalCenterHeadView = view;
    // Every listener here is debounced, so quick repeated taps reach onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalCenter_name, "method 'onClicks'");
    personalCenterNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalCenter_sex, "method 'onClicks'");
    personalCenterSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalCenter_where, "method 'onClicks'");
    personalCenterWhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personalCenter_authentication, "method 'onClicks'");
    personalCenterAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'onClicks'");
    titleRelativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterActivity target = this.target;
    // Guards against a second unbind, when target is already null and the view fields below are
    // null too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_mid_tv = null;
    target.imAvatar = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvMyAddress = null;
    target.tvAuth = null;

    // Each listener is removed before its view field is dropped, since afterwards nothing here
    // points to that view.
    personalCenterHeadView.setOnClickListener(null);
    personalCenterHeadView = null;
    personalCenterNameView.setOnClickListener(null);
    personalCenterNameView = null;
    personalCenterSexView.setOnClickListener(null);
    personalCenterSexView = null;
    personalCenterWhereView.setOnClickListener(null);
    personalCenterWhereView = null;
    personalCenterAuthenticationView.setOnClickListener(null);
    personalCenterAuthenticationView = null;
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
  }
}
