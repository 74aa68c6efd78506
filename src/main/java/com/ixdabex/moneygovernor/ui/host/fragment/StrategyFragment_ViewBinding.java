/*
 * Fills StrategyFragment's back and tvTitle from the root view it is given, and clears them on
 * unbind.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class StrategyFragment_ViewBinding implements Unbinder {
  private StrategyFragment target;

  @UiThread
  public StrategyFragment_ViewBinding(StrategyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or has another
    // type, so the layout must contain both ids.
    target.back = Utils.findRequiredViewAsType(source, R.id.title_relative_back, "field 'back'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StrategyFragment target = this.target;
    // target is set to null right after this check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
  }
}
