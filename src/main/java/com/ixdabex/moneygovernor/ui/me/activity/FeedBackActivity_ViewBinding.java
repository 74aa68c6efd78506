/*
 * Resolves the title, the content field and the four image slots of FeedBackActivity from a source
 * view and assigns them to the activity's fields. The back area, the add button and the submit
 * button each get their own listener calling feedBackClicks, which tells them apart by view id.
 * unbind nulls every field and removes the three listeners. Calling it twice throws.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

/**
 * Binds FeedBackActivity's views and routes three clicks to feedBackClicks.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FeedBackActivity target;

  /**
   * These three views have no activity fields, so they are held here only to clear their listeners
   * in unbind.
   */
  private View titleRelativeBackView;

  private View feedbackAddView;

  private View feedbackSubmitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.title_mid_tv = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'title_mid_tv'", TextView.class);
    target.feedback_content = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'feedback_content'", EditText.class);
    // A missing id throws at once, so the layout must contain all four image slots even though
    // showImages may later hide them.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.feedback_image1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.feedback_image2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.feedback_image3, "field 'image3'", ImageView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.feedback_image4, "field 'image4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'feedBackClicks'");
    titleRelativeBackView = view;
    // Each listener forwards the clicked view itself, and feedBackClicks switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBackClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_add, "method 'feedBackClicks'");
    feedbackAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBackClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_submit, "method 'feedBackClicks'");
    feedbackSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBackClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_mid_tv = null;
    target.feedback_content = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.image4 = null;

    // Listeners are cleared before the view references are dropped, so the anonymous classes stop
    // holding the activity.
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    feedbackAddView.setOnClickListener(null);
    feedbackAddView = null;
    feedbackSubmitView.setOnClickListener(null);
    feedbackSubmitView = null;
  }
}
