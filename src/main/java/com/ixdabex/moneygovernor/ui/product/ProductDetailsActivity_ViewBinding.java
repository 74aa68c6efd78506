/*
 * Connects ProductDetailsActivity to the views of its layout, using the Butter Knife runtime
 * helpers. The constructor looks up each view by id and stores it in a field of the activity. It
 * also wires three views to the activity's single onClick method. The binding keeps the activity
 * and the three clickable views so that unbind can later clear the fields and detach the
 * listeners. Create the binding only after the layout is in place, and call unbind at most once.
 */
package com.ixdabex.moneygovernor.ui.product;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdabex.moneygovernor.R;

public class ProductDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Points to the activity whose fields are filled; unbind sets it to null, and that null is how a
   * second unbind is detected.
   */
  private ProductDetailsActivity target;

  /**
   * Holds the banner view only so that unbind can remove its click listener; the same view is also
   * stored in target.imBanner.
   */
  private View imBannerView;

  /**
   * Bound only for its click listener; the activity has no field for this view.
   */
  private View titleRelativeBackView;

  private View btnSubmitView;

  @UiThread
  public ProductDetailsActivity_ViewBinding(ProductDetailsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set, or the
    // lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailsActivity_ViewBinding(final ProductDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.tvDetailsLogo = Utils.findRequiredViewAsType(source, R.id.tvDetailsLogo, "field 'tvDetailsLogo'", ImageView.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tvDetailsName, "field 'tvDetailsName'", TextView.class);
    target.tvDetailsFast = Utils.findRequiredViewAsType(source, R.id.tvDetailsFast, "field 'tvDetailsFast'", TextView.class);
    target.tvDetailsTime = Utils.findRequiredViewAsType(source, R.id.tvDetailsTime, "field 'tvDetailsTime'", TextView.class);
    target.tvDetailsRate = Utils.findRequiredViewAsType(source, R.id.tvDetailsRate, "field 'tvDetailsRate'", TextView.class);
    target.tvDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tvDetailsMoney, "field 'tvDetailsMoney'", TextView.class);
    target.tvDetailsRequirement = Utils.findRequiredViewAsType(source, R.id.tvDetailsRequirement, "field 'tvDetailsRequirement'", TextView.class);
    target.llDetailsRequirement = Utils.findRequiredViewAsType(source, R.id.llDetailsRequirement, "field 'llDetailsRequirement'", LinearLayout.class);
    target.llFaceCrowd = Utils.findRequiredViewAsType(source, R.id.llFaceCrowd, "field 'llFaceCrowd'", LinearLayout.class);
    target.tvFaceCrowd = Utils.findRequiredViewAsType(source, R.id.tvFaceCrowd, "field 'tvFaceCrowd'", TextView.class);
    target.llApprovalManner = Utils.findRequiredViewAsType(source, R.id.llApprovalManner, "field 'llApprovalManner'", LinearLayout.class);
    target.tvApprovalManner = Utils.findRequiredViewAsType(source, R.id.tvApprovalManner, "field 'tvApprovalManner'", TextView.class);
    target.llAccountManner = Utils.findRequiredViewAsType(source, R.id.llAccountManner, "field 'llAccountManner'", LinearLayout.class);
    target.tvAccountManner = Utils.findRequiredViewAsType(source, R.id.tvAccountManner, "field 'tvAccountManner'", TextView.class);
    target.llPayWay = Utils.findRequiredViewAsType(source, R.id.llPayWay, "field 'llPayWay'", LinearLayout.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tvPayWay, "field 'tvPayWay'", TextView.class);
    target.llAdvanceRepay = Utils.findRequiredViewAsType(source, R.id.llAdvanceRepay, "field 'llAdvanceRepay'", LinearLayout.class);
    target.tvAdvanceRepay = Utils.findRequiredViewAsType(source, R.id.tvAdvanceRepay, "field 'tvAdvanceRepay'", TextView.class);
    target.llActualAmount = Utils.findRequiredViewAsType(source, R.id.llActualAmount, "field 'llActualAmount'", LinearLayout.class);
    target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tvActualAmount, "field 'tvActualAmount'", TextView.class);
    target.llOverdueAlgorithm = Utils.findRequiredViewAsType(source, R.id.llOverdueAlgorithm, "field 'llOverdueAlgorithm'", LinearLayout.class);
    target.tvOverdueAlgorithm = Utils.findRequiredViewAsType(source, R.id.tvOverdueAlgorithm, "field 'tvOverdueAlgorithm'", TextView.class);
    // The field name and the layout id differ: tvTitle is filled from title_mid_tv.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_mid_tv, "field 'tvTitle'", TextView.class);
    target.llApplicationGuidelines = Utils.findRequiredViewAsType(source, R.id.llApplicationGuidelines, "field 'llApplicationGuidelines'", LinearLayout.class);
    target.application_guidelines = Utils.findRequiredViewAsType(source, R.id.application_guidelines, "field 'application_guidelines'", TextView.class);
    target.llPaymentMethod = Utils.findRequiredViewAsType(source, R.id.llPaymentMethod, "field 'llPaymentMethod'", LinearLayout.class);
    target.tvPaymentMethod = Utils.findRequiredViewAsType(source, R.id.tvPaymentMethod, "field 'tvPaymentMethod'", TextView.class);
    target.llIsCredit = Utils.findRequiredViewAsType(source, R.id.llIsCredit, "field 'llIsCredit'", LinearLayout.class);
    target.isCredit = Utils.findRequiredViewAsType(source, R.id.isCredit, "field 'isCredit'", TextView.class);
    target.ll_is_carry_amount = Utils.findRequiredViewAsType(source, R.id.ll_is_carry_amount, "field 'll_is_carry_amount'", LinearLayout.class);
    target.is_carry_amount = Utils.findRequiredViewAsType(source, R.id.is_carry_amount, "field 'is_carry_amount'", TextView.class);
    target.product_explain = Utils.findRequiredViewAsType(source, R.id.product_explain, "field 'product_explain'", TextView.class);
    target.ll_product_explain = Utils.findRequiredViewAsType(source, R.id.ll_product_explain, "field 'll_product_explain'", LinearLayout.class);
    // One lookup serves both the imBanner field and its listener, so the view is found first and
    // then cast, instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.imBanner, "field 'imBanner' and method 'onClick'");
    target.imBanner = Utils.castView(view, R.id.imBanner, "field 'imBanner'", ImageView.class);
    imBannerView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same target.onClick, which must tell the views apart,
        // for example by the clicked view's id.
        target.onClick(p0);
      }
    });
    // The back view is only a click target, so it is stored locally for unbind and not cast into
    // any field.
    view = Utils.findRequiredView(source, R.id.title_relative_back, "method 'onClick'");
    titleRelativeBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit button, like the back view, is bound only to forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onClick'");
    btnSubmitView = view;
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
    ProductDetailsActivity target = this.target;
    // A second unbind, or an unbind after the bindings were cleared, fails here instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the check above even while the fields
    // below are still being reset.
    this.target = null;

    target.tvDetailsLogo = null;
    target.tvDetailsName = null;
    target.tvDetailsFast = null;
    target.tvDetailsTime = null;
    target.tvDetailsRate = null;
    target.tvDetailsMoney = null;
    target.tvDetailsRequirement = null;
    target.llDetailsRequirement = null;
    target.llFaceCrowd = null;
    target.tvFaceCrowd = null;
    target.llApprovalManner = null;
    target.tvApprovalManner = null;
    target.llAccountManner = null;
    target.tvAccountManner = null;
    target.llPayWay = null;
    target.tvPayWay = null;
    target.llAdvanceRepay = null;
    target.tvAdvanceRepay = null;
    target.llActualAmount = null;
    target.tvActualAmount = null;
    target.llOverdueAlgorithm = null;
    target.tvOverdueAlgorithm = null;
    target.tvTitle = null;
    target.llApplicationGuidelines = null;
    target.application_guidelines = null;
    target.llPaymentMethod = null;
    target.tvPaymentMethod = null;
    target.llIsCredit = null;
    target.isCredit = null;
    target.ll_is_carry_amount = null;
    target.is_carry_amount = null;
    target.product_explain = null;
    target.ll_product_explain = null;
    // imBanner is the only clickable view with a field; the listeners themselves are removed below
    // through the saved view references.
    target.imBanner = null;

    // Removing each listener drops the anonymous object that holds the activity, so the views no
    // longer reference it after unbind.
    imBannerView.setOnClickListener(null);
    imBannerView = null;
    titleRelativeBackView.setOnClickListener(null);
    titleRelativeBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
