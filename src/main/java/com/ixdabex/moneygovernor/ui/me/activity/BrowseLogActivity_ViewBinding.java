/*
 * Finds BrowseLogActivity's refresh layout, title text and list by id under a source view and
 * writes them into the activity. It then attaches a click listener on the back area that forwards
 * to browselogClicks. The one-argument constructor searches the window's decor view. unbind clears
 * those fields and the listener, and may be called only once.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.ixdabex.moneygovernor.R;

/**
 * Binds BrowseLogActivity's views and routes the back click to browselogClicks.
 */
public class BrowseLogActivity_ViewBinding implements Unbinder {
  private BrowseLogActivity target;

  private View titleRelativeBackView;

  @UiThread
  public BrowseLogActivity_ViewBinding(BrowseLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowseLogActivity_ViewBinding(final BrowseLogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType casts the found view to RefreshLayout, an interface, so the view with
    // this id must implement it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back area is kept only in titleRelativeBackView, since the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'browselogClicks'");
    titleRelativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.browselogClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseLogActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.title_mid_tv = null;
    target.recyclerView = null;

    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
  }
}
