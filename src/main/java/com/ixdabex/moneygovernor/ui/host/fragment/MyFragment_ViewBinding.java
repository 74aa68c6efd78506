/*
 * Binds MyFragment's views from a source view: three fields receive typed views, and six clickable
 * rows all send their clicks to target.myClicks through a DebouncingOnClickListener. The
 * constructor does every lookup and listener setup at once. It keeps each clicked view in a field
 * so that unbind can later detach exactly those listeners. unbind may run only once; it clears the
 * target's fields, removes the listeners and nulls every kept reference, so this object no longer
 * holds the fragment or its views.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private MyFragment target;

  /**
   * Each of these six View fields keeps a view that received a listener, so unbind can remove that
   * listener; their declaration order differs from the order in which the constructor fills them.
   */
  private View view2131689784;

  private View view2131689785;

  private View view2131689787;

  private View view2131689788;

  private View view2131689789;

  private View view2131689786;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails rather than returning null when the id is absent or the view
    // has another type; the quoted text names the member in that failure message.
    target.my_tv_phone = Utils.findRequiredViewAsType(source, R.id.my_tv_phone, "field 'my_tv_phone'", TextView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'header'", RelativeLayout.class);
    target.imAvatars = Utils.findRequiredViewAsType(source, R.id.imAvatars, "field 'imAvatars'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_tv_browse_log, "method 'myClicks'");
    view2131689784 = view;
    // All six rows share one handler, so myClicks must tell them apart by the clicked view's id;
    // the debouncing listener drops repeat clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_help_center, "method 'myClicks'");
    view2131689785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_feed_back, "method 'myClicks'");
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_about_us, "method 'myClicks'");
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_setting, "method 'myClicks'");
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_tv_personal_center, "method 'myClicks'");
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // target doubles as the bound flag, so a second unbind finds null and throws; callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_tv_phone = null;
    target.header = null;
    target.imAvatars = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable through its views.
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
  }
}
