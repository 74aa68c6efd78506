/*
 * Binds SettingActivity's views. The two-argument constructor looks up the title TextView and five
 * clickable views under the given root, wires each to settingClicks and keeps the views in fields
 * so unbind can detach them. The one-argument constructor uses the activity's window decor view as
 * the root. Every lookup is required, so a layout missing any of these ids fails while binding.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131689840;

  private View view2131689725;

  private View view2131689728;

  private View view2131689726;

  private View view2131689727;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'settingClicks'");
    view2131689840 = view;
    // DebouncingOnClickListener ignores a click that follows the previous one too closely, so a
    // quick double tap reaches settingClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_product_introduction, "method 'settingClicks'");
    view2131689725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_outSignIn, "method 'settingClicks'");
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_updatePassword, "method 'settingClicks'");
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn_update, "method 'settingClicks'");
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClicks(p0);
      }
    });
  }

  /**
   * Works only once: target is cleared first, so a second call throws IllegalStateException. The
   * title field and all five listeners are then nulled so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_mid_tv = null;

    view2131689840.setOnClickListener(null);
    view2131689840 = null;
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
  }
}
