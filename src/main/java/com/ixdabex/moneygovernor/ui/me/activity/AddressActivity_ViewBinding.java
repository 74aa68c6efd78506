package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

/**
 * Binds AddressActivity's views and routes four clicks to onClick.
 */
public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  private View titleTxtMenuView;

  private View titleRelativeBackView;

  private View llCityView;

  private View llPositionView;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.title_txt_menu, "field 'tvMenu' and method 'onClick'");
    target.tvMenu = Utils.castView(view, R.id.title_txt_menu, "field 'tvMenu'", TextView.class);
    titleTxtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'onClick'");
    titleRelativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCity, "method 'onClick'");
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPosition, "method 'onClick'");
    llPositionView = view;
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
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvMenu = null;
    target.tvCity = null;
    target.tvPosition = null;
    target.tvAddress = null;
    target.tvTitle = null;

    titleTxtMenuView.setOnClickListener(null);
    titleTxtMenuView = null;
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
  }
}
