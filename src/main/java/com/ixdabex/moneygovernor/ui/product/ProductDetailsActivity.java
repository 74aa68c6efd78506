/*
 * Shows one loan product's details, and the submit button decides whether the logged-in user may
 * open the product's web page. The product id and type come from the launching intent. initData
 * asks the injected presenter for the product, and onResult fills the text rows and images, hiding
 * any row whose text is empty. Each onResume re-reads the stored login flag and, when it is set,
 * asks the presenter for the user's profile, which onFindUserInfoSuccess keeps in uBean. The click
 * handler compares pBean with uBean to open the page, ask for verification or show a refusal
 * dialog, and onDestroy detaches the presenter and drops both beans.
 */
package com.ixdabex.moneygovernor.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.ProductBean;
import com.ixdabex.moneygovernor.bean.UserInfoBean;
import com.ixdabex.moneygovernor.bean.ZmxyBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.presenter.ProductDetailsPresenter;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.me.activity.AuthenticationActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.widget.AlertDialog;
import com.growingio.android.sdk.collection.GrowingIO;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * Implements the view contract from ui.me.contract, not the ProductContract in this package, and
 * receives its presenter by field injection through inject.
 */
public class ProductDetailsActivity extends BaseActivity implements com.ixdabex.moneygovernor.ui.me.contract.ProductContract.ProductView , HasDaggerInject<ActivityComponent> {

    /**
     * Dereferenced without a null check in initView, initData, onResume and the click handler, so
     * injection must have filled it before any of them runs.
     */
    @Inject
    ProductDetailsPresenter presenter;
    @BindView(R.id.tvDetailsName)
    TextView tvDetailsName;
    @BindView(R.id.tvDetailsLogo)
    ImageView tvDetailsLogo;
    @BindView(R.id.tvDetailsFast)
    TextView tvDetailsFast;
    @BindView(R.id.tvDetailsTime)
    TextView tvDetailsTime;
    @BindView(R.id.tvDetailsRate)
    TextView tvDetailsRate;
    @BindView(R.id.tvDetailsMoney)
    TextView tvDetailsMoney;

    @BindView(R.id.llDetailsRequirement)
    LinearLayout llDetailsRequirement;
    @BindView(R.id.llFaceCrowd)
    LinearLayout llFaceCrowd;
    @BindView(R.id.llApprovalManner)
    LinearLayout llApprovalManner;
    @BindView(R.id.llAccountManner)
    LinearLayout llAccountManner;
    @BindView(R.id.llPayWay)
    LinearLayout llPayWay;
    @BindView(R.id.llAdvanceRepay)
    LinearLayout llAdvanceRepay;
    @BindView(R.id.llActualAmount)
    LinearLayout llActualAmount;
    @BindView(R.id.llOverdueAlgorithm)
    LinearLayout llOverdueAlgorithm;
    @BindView(R.id.llPaymentMethod)
    LinearLayout llPaymentMethod;
    @BindView(R.id.llIsCredit)
    LinearLayout llIsCredit;
    @BindView(R.id.ll_is_carry_amount)
    LinearLayout ll_is_carry_amount;
    @BindView(R.id.ll_product_explain)
    LinearLayout ll_product_explain;
    @BindView(R.id.llApplicationGuidelines)
    LinearLayout llApplicationGuidelines;

    @BindView(R.id.tvDetailsRequirement)
    TextView tvDetailsRequirement;
    @BindView(R.id.tvFaceCrowd)
    TextView tvFaceCrowd;
    @BindView(R.id.tvApprovalManner)
    TextView tvApprovalManner;
    @BindView(R.id.tvAccountManner)
    TextView tvAccountManner;
    @BindView(R.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R.id.tvAdvanceRepay)
    TextView tvAdvanceRepay;
    @BindView(R.id.application_guidelines)
    TextView application_guidelines;
    @BindView(R.id.tvActualAmount)
    TextView tvActualAmount;
    @BindView(R.id.tvOverdueAlgorithm)
    TextView tvOverdueAlgorithm;
    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;
    @BindView(R.id.isCredit)
    TextView isCredit;
    @BindView(R.id.is_carry_amount)
    TextView is_carry_amount;
    @BindView(R.id.product_explain)
    TextView product_explain;

    @BindView(R.id.title_mid_tv)
    TextView tvTitle;

    @BindView(R.id.imBanner)
    ImageView imBanner;

    /**
     * Request code for the verification screen started from toAuthonName; onActivityResult only
     * forwards to the superclass.
     */
    private static final int TO_AUTHON_NAME = 10024;
    /**
     * Holds only the dialog built by toAuthonName; the other two dialogs live in local variables.
     */
    AlertDialog dialog;
    public static final String MESSAGE_RECEIVED_ACTION = "MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";
    /**
     * Static, so every instance of this activity shares it: true between onResume and onPause.
     */
    public static boolean isForeground = false;
    /**
     * Cached copy of the stored "is_login" flag, refreshed on each onResume and read by the submit
     * click.
     */
    private boolean is_login = false;
    /**
     * Set by onResult only when non-null data arrives; while it is null the submit and banner
     * clicks skip everything that needs the product.
     */
    ProductBean pBean;
    /**
     * Profile from onFindUserInfoSuccess; it stays null when the user is logged out or the lookup
     * has not returned, and in that case submit sends the user to login.
     */
    UserInfoBean uBean;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_details;
    }

    @Override
    protected void initData() {
        long id = getProductId();
        // A missing "id" extra reads as 0, so a missing or non-positive id only shows a toast and
        // nothing is loaded.
        if(id <= 0){
            Toast.makeText(this,"id不对",Toast.LENGTH_SHORT).show();
        }else{
            // The "type" extra defaults to 0 when absent.
            presenter.findProductInfoDetailsById(getProductId(),getType());
        }

    }

    @Override
    protected void initView() {
        // Attaching lets the presenter deliver onResult and the user-info and authorization
        // callbacks to this view.
        presenter.attachView(this);
        tvTitle.setText("产品详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        MobclickAgent.onResume(this);
        // Re-read on every resume, so a login finished in Login2Activity takes effect when the
        // user comes back here.
        is_login = SharedHelper.getBoolean(this,"is_login",false);
        if(is_login){
            // The uid is the stored user_id, or an empty string when none is stored.
            presenter.findAppUserArchivesInfo(getUid());
        }

    }



    @OnClick({R.id.btnSubmit,R.id.title_relative_back,R.id.imBanner})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_relative_back:
                finish();
                break;

            case R.id.btnSubmit:
                if(is_login){
                    // The browsing history is recorded on every logged-in tap, before the checks
                    // below decide whether the page actually opens.
                    presenter.insertBrowsingHistory(getUid(),getProductId());
                    MobclickAgent.onEvent(this, "JIEKUAN");//umeng
                    // Being logged in with no profile yet, because the lookup failed or is still
                    // pending, is treated like being logged out.
                    if(uBean == null){
                        Intent intent = new Intent(ProductDetailsActivity.this,Login2Activity.class);
                        startActivity(intent);
                    }else{
                        // With no product loaded, the tap does nothing beyond the history record.
                        if(pBean != null){
                            String url = pBean.getProduct_url();
                            if(!TextUtils.isEmpty(url)){
                                // Products whose is_zmf is 2 need both user flags equal to 2 and a
                                // score of at least the product minimum: with zm_min_limit 600, a
                                // user zmf of 650 opens the page and 550 shows the refusal dialog.
                                if(pBean.getIs_zmf() == 2){
                                    if(uBean.getIs_real_name() == 2 && uBean.getIs_zmf() == 2){
                                        if(pBean.getZm_min_limit() <= uBean.getZmf()){
                                            //进行页面跳转
                                            toLookProduct(url);
                                        }else {
                                            showDialog();
                                        }
                                    }else if(uBean.getIs_real_name() == 2 && uBean.getIs_zmf() != 2){
                                        toAuthenZmf();
                                    }else {
                                        toAuthonName(1, "亲~  您当前还没有芝麻认证", "芝麻认证");
                                    }

                                }else{
                                    // Here only the product's is_real_name flag matters: a value
                                    // of 2 requires the user's flag to be 2, and any other value
                                    // opens the page directly.
                                    if(pBean.getIs_real_name() == 2){
                                        if(uBean.getIs_real_name() == 2){
                                            toLookProduct(url);
                                        }else {
                                            toAuthonName(0,"亲~  您当前还没实名认证","实名认证");
                                        }
                                    }else{
                                        toLookProduct(url);
                                    }

                                }

                            }else{
                                Toast.makeText(this,"产品地址不存在",Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                }else{
                    Intent intent = new Intent(ProductDetailsActivity.this,Login2Activity.class);
                    startActivity(intent);
                }


                break;

            case R.id.imBanner:
                // Only a non-null link opens the web view; an empty link string still passes this
                // check.
                if(pBean != null){
                    if(pBean.getProduct_activity_link() != null){
                        Intent intent = new Intent(ProductDetailsActivity.this,WebViewActivity.class);
                        intent.putExtra("webUrl",pBean.getProduct_activity_link());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Refusal dialog for a score below the product minimum; confirming also finishes this
     * activity, so the user leaves the details screen.
     */
    private void showDialog() {
        final AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg("亲~ 您的条件暂不符合该产品，去试试其他产品吧~");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Prompts for score authorization. The positive button asks the presenter for an authorization
     * URL, which arrives in onZmfSuccess and opens in the web view; that button does not dismiss
     * the dialog.
     */
    private void toAuthenZmf() {
        final AlertDialog dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg("亲~  您当前还没有芝麻认证");
        dialog.setNegativeButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("立即认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getZmxyAuthEngine(getUid());
            }
        });
        dialog.show();
    }

    /**
     * Relies on both uBean and pBean being non-null, which the submit branch checks before it
     * calls here. Tags the GrowingIO session with the user id, phone and product name, then opens
     * the url in WebViewActivity under the "webUrl" extra.
     */
    private void toLookProduct(String url) {
        //进行页面跳转
        GrowingIO growingIO = GrowingIO.getInstance();
        growingIO.setCS1("userid", getUid());
        growingIO.setCS2("phone", uBean.getPhone());
        growingIO.setCS3("product_name", pBean.getProduct_name());
        Intent intent = new Intent(ProductDetailsActivity.this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a verification prompt and keeps it in the dialog field. Its positive button starts
     * AuthenticationActivity with the isZmf and title extras under request code TO_AUTHON_NAME;
     * the submit branch passes 0 for the real-name check and 1 for the score check.
     */
    private void toAuthonName(final int isZmf, String msg, final String title) {
        dialog = new AlertDialog(mContext).builder();
        dialog.setTitle("提示");
        dialog.setMsg(msg);
        dialog.setNegativeButton("下次再说", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton("立即认证", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, AuthenticationActivity.class);
                in.putExtra("isZmf", isZmf);
                in.putExtra("title", title);
                startActivityForResult(in,TO_AUTHON_NAME);
            }
        });
        dialog.show();
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        isForeground = false;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public String getUid() {
        // Empty string when no user_id has been stored.
        return SharedHelper.getString(this, "user_id","") ;
    }

    @Override
    public long getProductId() {
        return getIntent().getLongExtra("id",0L);
    }

    @Override
    public int getType(){
        return getIntent().getIntExtra("type",0);
    }


    @Override
    public void onResult(ProductBean data) {
        // A null result leaves the screen and pBean unchanged.
        if(data != null){
            pBean = data;
            tvDetailsName.setText(data.getProduct_name() == null? "":data.getProduct_name());
            // A null quick_loan shows a fixed 0-minute text; otherwise the value is appended as it
            // is.
            tvDetailsFast.setText(data.getQuick_loan() == null?"最快放贷0分钟":"最快放贷" + data.getQuick_loan());
            // The term row is written only when both ends are present, e.g. 3 and 12 give
            // 可贷款期限3-12个月; otherwise the layout's own text stays.
            if(!TextUtils.isEmpty(data.getMin_deadline()) && !TextUtils.isEmpty(data.getMax_deadline())){
                tvDetailsTime.setText("可贷款期限" + data.getMin_deadline()+"-"+ data.getMax_deadline()+"个月");
            }
            // An empty rate shows "0%" without the per-month suffix, while "1.5" shows "1.5%/月".
            tvDetailsRate.setText(TextUtils.isEmpty(data.getProduct_rate())?"0%":data.getProduct_rate() + "%/月");
            if(!TextUtils.isEmpty(data.getMin_limit()) && !TextUtils.isEmpty(data.getMax_limit())){
                // Both limits pass through Utils.changePrice and are joined with a dash and the
                // yuan suffix; if either is empty the layout's text stays.
                tvDetailsMoney.setText(Utils.changePrice(data.getMin_limit()) + "-"+Utils.changePrice(data.getMax_limit()) + "元");
            }
            // The placeholder and error image are both icon_item, and all corners are rounded with
            // radius 30 and no margin.
            Glide.with(this).load(data.getProduct_logo()).placeholder(R.mipmap.icon_item).error(R.mipmap.icon_item)
                    .bitmapTransform(new RoundedCornersTransformation(this,30,0, RoundedCornersTransformation.CornerType.ALL))
                    .into(tvDetailsLogo);
            String requirement = data.getApplication_requirement();
            if(!TextUtils.isEmpty(requirement)){
                // '#' marks line breaks in this field, so "age 18#income" shows on two lines.
                if(requirement.contains("#")){
                    tvDetailsRequirement.setText(requirement.replace("#","\n"));
                }else {
                    tvDetailsRequirement.setText(data.getApplication_requirement());
                }
            }else{
                // No code in this method makes a row visible again, so a row hidden here stays
                // hidden even if a later result has that text.
                llDetailsRequirement.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getFace_crowd())){
                tvFaceCrowd.setText(data.getFace_crowd());
            }else {
                llFaceCrowd.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getApproval_manner())){
                tvApprovalManner.setText(data.getApproval_manner());
            }else {
                llApprovalManner.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getAccount_manner())){
                tvAccountManner.setText(data.getAccount_manner());
            }else {
                llAccountManner.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getPayment_way())){
                tvPayWay.setText(data.getPayment_way());
            }else {
                llPayWay.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getAdvance_repay())){
                tvAdvanceRepay.setText(data.getAdvance_repay());
            }else {
                llAdvanceRepay.setVisibility(View.GONE);
            }

            // Same '#' to newline rule as the requirement text.
            String guide = data.getApplication_guidelines();
            if(!TextUtils.isEmpty(guide)){
                if(guide.contains("#")){
                    application_guidelines.setText(guide.replace("#","\n"));
                }else{
                    application_guidelines.setText(guide);
                }
            }else {
                llApplicationGuidelines.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getActual_amount())){
                tvActualAmount.setText(data.getActual_amount());
            }else {
                llActualAmount.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getOverdue_algorithm())){
                tvOverdueAlgorithm.setText(data.getOverdue_algorithm());
            }else {
                llOverdueAlgorithm.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getPayment_method())){
                tvPaymentMethod.setText(data.getPayment_method());
            }else {
                llPaymentMethod.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getIs_credit())){
                isCredit.setText(data.getIs_credit());
            }else {
                llIsCredit.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(data.getIs_carry_amount())){
                is_carry_amount.setText(data.getIs_carry_amount());
            }else{
                ll_is_carry_amount.setVisibility(View.GONE);
            }

            String explain = data.getProduct_explain();
            // The emptiness check calls the getter again instead of testing explain; the '#'
            // handling matches the other long texts.
            if(!TextUtils.isEmpty(data.getProduct_explain())){
                if(explain.contains("#")){
                    product_explain.setText(explain.replace("#","\n"));
                }else{
                    product_explain.setText(explain);
                }

            }else{
                ll_product_explain.setVisibility(View.GONE);
            }

            //产品banner
            if(!TextUtils.isEmpty(data.getProduct_activity_banner())){
                // The banner shows only when an image URL exists; tapping it uses the separate
                // activity link.
                imBanner.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(data.getProduct_activity_banner()).error(R.mipmap.banner_no)
                        .placeholder(R.mipmap.banner_no)
                        .bitmapTransform(new RoundedCornersTransformation(this,30,0, RoundedCornersTransformation.CornerType.ALL))
                        .into(imBanner);
            }else{
                imBanner.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onFindUserInfoSuccess(UserInfoBean data) {
        // A null profile keeps any earlier uBean.
        if(data != null){
            uBean = data;
        }
    }

    @Override
    public void onFindUserInfoFail(String message) {

    }


    @Override
    public void onZmfSuccess(ZmxyBean data) {
        // A null result opens nothing.
        if(data != null){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webUrl",data.getZmxy_url());
            startActivity(intent);
        }
    }

    @Override
    public void onZmfFail(String message) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops presenter callbacks from reaching this destroyed view, and both beans
        // are released.
        presenter.detachView();
        pBean = null;
        uBean = null;
    }
}
