/*
 * Pulls the title text, the menu text and the nickname field of NicknameActivity out of a source
 * view and assigns them to the activity. The menu text and the back area both get click listeners
 * that call nicknameClicks. unbind clears the three fields and both listeners, and a second call
 * throws.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

/**
 * Binds NicknameActivity's views and routes two clicks to nicknameClicks.
 */
public class NicknameActivity_ViewBinding implements Unbinder {
  private NicknameActivity target;

  /**
   * The same view as target.tvMenu, held separately so unbind can still remove its listener.
   */
  private View titleTxtMenuView;

  private View titleRelativeBackView;

  @UiThread
  public NicknameActivity_ViewBinding(NicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NicknameActivity_ViewBinding(final NicknameActivity target, View source) {
    this.target = target;

    View view;
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    // A single lookup yields both the tvMenu field, cast to TextView, and the save click target.
    view = Utils.findRequiredView(source, R.id.title_txt_menu, "field 'tvMenu' and method 'nicknameClicks'");
    target.tvMenu = Utils.castView(view, R.id.title_txt_menu, "field 'tvMenu'", TextView.class);
    titleTxtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nicknameClicks(p0);
      }
    });
    target.nickname_edit = Utils.findRequiredViewAsType(source, R.id.nickname_edit, "field 'nickname_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'nicknameClicks'");
    titleRelativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nicknameClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NicknameActivity target = this.target;
    // target is null once unbind has run, which makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_mid_tv = null;
    target.tvMenu = null;
    target.nickname_edit = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    titleTxtMenuView.setOnClickListener(null);
    titleTxtMenuView = null;
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
  }
}
