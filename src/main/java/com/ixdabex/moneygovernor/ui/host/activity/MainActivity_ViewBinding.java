/*
 * Wires MainActivity's bottom navigation bar. The constructor looks up the radio group and four
 * radio buttons, stores them in the activity's fields, and sends clicks on each button to the
 * activity's single onClick. The button views are also kept in this object so that unbind can
 * detach their listeners. unbind may run only once, and afterwards the activity's fields are null.
 */
package com.ixdabex.moneygovernor.ui.host.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each button is kept here as well as in the activity, because unbind nulls the activity's
   * fields before it detaches the listeners.
   */
  private View homeBarView;

  private View marketBarView;

  private View strategyBarView;

  private View myBarView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // This binds against the window's decor view, so the activity's content view must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing or the view is not a RadioGroup. The quoted text only
    // names the field in that error message.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.bottom_radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.bottom_bar_home, "field 'homeBar' and method 'onClick'");
    target.homeBar = Utils.castView(view, R.id.bottom_bar_home, "field 'homeBar'", RadioButton.class);
    homeBarView = view;
    // ButterKnife's debouncing listener ignores repeat clicks until it re-enables itself, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four buttons share this one handler, so onClick has to tell them apart by the
        // clicked view, p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_bar_market, "field 'marketBar' and method 'onClick'");
    target.marketBar = Utils.castView(view, R.id.bottom_bar_market, "field 'marketBar'", RadioButton.class);
    marketBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_bar_strategy, "field 'strategyBar' and method 'onClick'");
    target.strategyBar = Utils.castView(view, R.id.bottom_bar_strategy, "field 'strategyBar'", RadioButton.class);
    strategyBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_bar_my, "field 'myBar' and method 'onClick'");
    target.myBar = Utils.castView(view, R.id.bottom_bar_my, "field 'myBar'", RadioButton.class);
    myBarView = view;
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
    MainActivity target = this.target;
    // A second call fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first so that the guard above trips on any later call.
    this.target = null;

    target.radioGroup = null;
    target.homeBar = null;
    target.marketBar = null;
    target.strategyBar = null;
    target.myBar = null;

    // The listeners are removed through the stored views, because the activity's own button fields
    // were already set to null above.
    homeBarView.setOnClickListener(null);
    homeBarView = null;
    marketBarView.setOnClickListener(null);
    marketBarView = null;
    strategyBarView.setOnClickListener(null);
    strategyBarView = null;
    myBarView.setOnClickListener(null);
    myBarView = null;
  }
}
