/*
 * Binds SearchDefaultFragment's hot-word and history list views from the fragment's inflated root.
 * unbind nulls them and may be called only once.
 */
package com.ixdabex.moneygovernor.ui.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.widget.customList.CustomListView;

public class SearchDefaultFragment_ViewBinding implements Unbinder {
  private SearchDefaultFragment target;

  /**
   * No activity-style constructor exists, so the caller must pass the fragment's own root view as
   * source. A missing id throws.
   */
  @UiThread
  public SearchDefaultFragment_ViewBinding(final SearchDefaultFragment target, View source) {
    this.target = target;
    target.hotList = Utils.findRequiredViewAsType(source, R.id.search_hot_list, "field 'hotList'", CustomListView.class);
    target.historyList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'historyList'", CustomListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDefaultFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotList = null;
    target.historyList = null;
  }
}
