/*
 * Connects HomeFragment's annotated fields and click methods to views in the inflated layout. The
 * constructor finds each required view by id in source, casts it, assigns it to the fragment, and
 * wires debounced click listeners to toSearch and onClick. It keeps the two clickable views so
 * unbind can remove their listeners. unbind then clears every field and refuses to run a second
 * time.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.widget.TabBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listeners.
   */
  private View searchLabelView;
  private View imMessageView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error that is raised if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.search_label, "field 'searchLabel' and method 'toSearch'");
    target.searchLabel = Utils.castView(view, R.id.search_label, "field 'searchLabel'", FrameLayout.class);
    searchLabelView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    target.listView = Utils.findRequiredViewAsType(source, R.id.home_lv, "field 'listView'", ListView.class);
    target.home_top = Utils.findRequiredViewAsType(source, R.id.home_top, "field 'home_top'", RelativeLayout.class);
    target.floatTabBar = Utils.findRequiredViewAsType(source, R.id.home_tab, "field 'floatTabBar'", TabBar.class);
    view = Utils.findRequiredView(source, R.id.imMessage, "field 'imMessage' and method 'onClick'");
    target.imMessage = Utils.castView(view, R.id.imMessage, "field 'imMessage'", ImageView.class);
    imMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick's switch on the view id can match it.
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.rl_search_no_data, "field 'noData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchLabel = null;
    target.listView = null;
    target.home_top = null;
    target.floatTabBar = null;
    target.imMessage = null;
    target.mRefreshLayout = null;
    target.noData = null;

    // Listeners are removed so the views no longer hold the fragment after unbinding.
    searchLabelView.setOnClickListener(null);
    searchLabelView = null;
    imMessageView.setOnClickListener(null);
    imMessageView = null;
  }
}
