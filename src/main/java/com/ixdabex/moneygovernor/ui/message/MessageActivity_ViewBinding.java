/*
 * Fills MessageActivity's title text and the message's title, content and time views from a source
 * view. Clicks on the back area go to the activity's onClick. unbind clears the four fields and
 * the listener, and throws if called again.
 */
package com.ixdabex.moneygovernor.ui.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

/**
 * Binds MessageActivity's views and routes the back click to onClick.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View titleRelativeBackView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // The title_mid_tv id lands in a field named tvTitle here, unlike the title_mid_tv field the
    // other bindings use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'tvTitle'", TextView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailTitle, "field 'tvMsgTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailContent, "field 'tvContent'", TextView.class);
    target.tvMsgTime = Utils.findRequiredViewAsType(source, R.id.tvMsgDetailTime, "field 'tvMsgTime'", TextView.class);
    // The back area is kept only in titleRelativeBackView, so unbind can detach its listener.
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
    MessageActivity target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsgTitle = null;
    target.tvContent = null;
    target.tvMsgTime = null;

    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
  }
}
