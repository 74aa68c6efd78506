/*
 * Links WebViewActivity's title-bar views to its fields and routes clicks on three views to
 * webviewOnClickS. The constructor looks up each view by id, failing if a required one is missing,
 * and wraps each listener in DebouncingOnClickListener so rapid repeat clicks are dropped. unbind
 * reverses this once, clearing the fields and listeners; a second call throws
 * IllegalStateException.
 */
package com.ixdabex.moneygovernor.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View titleFinishView;

  private View titleMenuView;

  private View titleBackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as the root for lookups, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    // One lookup serves both the field and the click binding, so the error message names both.
    view = Utils.findRequiredView(source, R.id.title_finish, "field 'title_backs' and method 'webviewOnClickS'");
    target.title_backs = Utils.castView(view, R.id.title_finish, "field 'title_backs'", RelativeLayout.class);
    titleFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webviewOnClickS(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_relative_menu, "field 'rlMenu' and method 'webviewOnClickS'");
    target.rlMenu = Utils.castView(view, R.id.title_relative_menu, "field 'rlMenu'", RelativeLayout.class);
    titleMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webviewOnClickS(p0);
      }
    });
    // The back view is bound only for clicks and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'webviewOnClickS'");
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.webviewOnClickS(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // target is nulled first, so a repeated unbind fails here instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_mid_tv = null;
    target.title_backs = null;
    target.rlMenu = null;

    titleFinishView.setOnClickListener(null);
    titleFinishView = null;
    titleMenuView.setOnClickListener(null);
    titleMenuView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
