/*
 * Binds ProductListActivity's title text, refresh layout and recycler view from its layout, and
 * sends taps on the back area to the activity's onClick. Bindings are made once in the constructor
 * and released once in unbind.
 */
package com.ixdabex.moneygovernor.ui.product;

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
 * Binds ProductListActivity's views and routes the back click to onClick.
 */
public class ProductListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as released.
   */
  private ProductListActivity target;

  /**
   * Held only so unbind can remove its listener, because the back view has no field on the
   * activity.
   */
  private View titleRelativeBackView;

  @UiThread
  public ProductListActivity_ViewBinding(ProductListActivity target) {
    // Looks views up from the decor view. A missing id makes the findRequired calls throw during
    // construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductListActivity_ViewBinding(final ProductListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'tvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'onClick'");
    titleRelativeBackView = view;
    // Debounced: clicks are ignored until the view has run the re-enable task posted by the first
    // click.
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
    ProductListActivity target = this.target;
    // Guards against a double unbind, which throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
  }
}
