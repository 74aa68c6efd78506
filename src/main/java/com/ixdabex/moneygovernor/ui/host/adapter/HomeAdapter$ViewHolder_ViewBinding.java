/*
 * Connects each view of an inflated home list row to its field on HomeAdapter.ViewHolder, and
 * clears those fields again. The constructor looks up eight ids in the source view and fails if
 * one is missing or has another type. unbind sets every field back to null.
 */
package com.ixdabex.moneygovernor.ui.host.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public final class HomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private HomeAdapter.ViewHolder target;

  @UiThread
  public HomeAdapter$ViewHolder_ViewBinding(HomeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.logoIv = Utils.findRequiredViewAsType(source, R.id.item_home_market_logo, "field 'logoIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_home_market_title, "field 'titleTv'", TextView.class);
    target.quotaTv = Utils.findRequiredViewAsType(source, R.id.item_home_market_quota, "field 'quotaTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.item_home_market_rate, "field 'rateTv'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.item_home_market_quota_tag, "field 'llTag'", LinearLayout.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.item_home_market_quota_tag1, "field 'tvTag1'", TextView.class);
    target.tvTag2 = Utils.findRequiredViewAsType(source, R.id.item_home_market_quota_tag2, "field 'tvTag2'", TextView.class);
    target.tvTag3 = Utils.findRequiredViewAsType(source, R.id.item_home_market_quota_tag3, "field 'tvTag3'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.logoIv = null;
    target.titleTv = null;
    target.quotaTv = null;
    target.rateTv = null;
    target.llTag = null;
    target.tvTag1 = null;
    target.tvTag2 = null;
    target.tvTag3 = null;
  }
}
