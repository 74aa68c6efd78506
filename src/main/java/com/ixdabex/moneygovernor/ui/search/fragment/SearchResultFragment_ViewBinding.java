/*
 * Binds SearchResultFragment's result list, suggestion list and no-result panel from the
 * fragment's root view. There are no click bindings, and unbind simply nulls the three fields
 * once.
 */
package com.ixdabex.moneygovernor.ui.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  /**
   * source must be the fragment's inflated layout root, and each required id must be in it or
   * construction throws.
   */
  @UiThread
  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    target.resultLv = Utils.findRequiredViewAsType(source, R.id.lv_search_result, "field 'resultLv'", ListView.class);
    target.interestLv = Utils.findRequiredViewAsType(source, R.id.lv_interest, "field 'interestLv'", ListView.class);
    // Held as a RelativeLayout, so the layout element must be one or a subclass, or the cast check
    // throws.
    target.searchFailure = Utils.findRequiredViewAsType(source, R.id.rl_search_no_result, "field 'searchFailure'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultFragment target = this.target;
    // After the first unbind the target is null, so calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resultLv = null;
    target.interestLv = null;
    target.searchFailure = null;
  }
}
