/*
 * Wires MessageListActivity's layout into its fields and sends taps on the title menu text and on
 * the back area to the activity's single onClick, so onClick must tell the two apart by the view
 * it receives. The constructor does every lookup and listener setup at once, and unbind undoes
 * them and may run only once per binding.
 */
package com.ixdabex.moneygovernor.ui.message;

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
 * Binds MessageListActivity's views and routes two clicks to onClick.
 */
public class MessageListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the binding was already released.
   */
  private MessageListActivity target;

  /**
   * The raw views are kept only so unbind can detach their click listeners.
   */
  private View titleTxtMenuView;

  private View titleRelativeBackView;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches from the window's decor view, so each id must exist somewhere in the activity's
    // view tree. The findRequired calls throw if any id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Fetched as a plain View first, so the same reference can carry the listener and also be cast
    // for the typed field.
    view = Utils.findRequiredView(source, R.id.title_txt_menu, "field 'title_txt_menu' and method 'onClick'");
    target.title_txt_menu = Utils.castView(view, R.id.title_txt_menu, "field 'title_txt_menu'", TextView.class);
    titleTxtMenuView = view;
    // The debouncing listener ignores further clicks until a re-enable task it posts to the view
    // has run, so a quick double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    // The back area is bound for clicks only, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'onClick'");
    titleRelativeBackView = view;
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
    MessageListActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.title_txt_menu = null;
    target.mRefreshLayout = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    titleTxtMenuView.setOnClickListener(null);
    titleTxtMenuView = null;
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
  }
}
