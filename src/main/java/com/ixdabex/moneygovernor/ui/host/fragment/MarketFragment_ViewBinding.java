/*
 * Binds MarketFragment's title bar, refresh layout and recycler view from a given root view.
 * Clicks on the menu area go to the fragment's onClick. Only the menu view gets a listener, so it
 * is the only view kept here for unbind. unbind nulls the fragment's five bound fields and may run
 * only once.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  private View rlMenuView;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    // The back area is bound to a field but gets no click listener here.
    target.back = Utils.findRequiredViewAsType(source, R.id.title_relative_back, "field 'back'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_relative_menu, "field 'rlMenu' and method 'onClick'");
    target.rlMenu = Utils.castView(view, R.id.title_relative_menu, "field 'rlMenu'", RelativeLayout.class);
    rlMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // RefreshLayout is an interface type, so the lookup checks that the found view implements it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.rlMenu = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    // The listener is removed through the reference kept at bind time, since the fragment's rlMenu
    // field is already null.
    rlMenuView.setOnClickListener(null);
    rlMenuView = null;
  }
}
