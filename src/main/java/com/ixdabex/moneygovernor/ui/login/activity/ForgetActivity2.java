/*
 * Handles the second step of the phone flow. It sends an SMS code on arrival, runs a 60-second
 * resend countdown, and submits the code and password either as a password reset through
 * ForgetPasswordPresenter or as a third-party binding through ThreePartyPresenter. getPhone is
 * called from onCreate after both presenters are attached; it reads the phone and the 'forget'
 * flag from the intent, picks CODE_TYPE and sends the first SMS request. Both success callbacks
 * register the push alias, store the phone, user id and login flag in SharedHelper, then call
 * Utils.removeAllActivity. onDestroy cancels the timer and detaches both presenters.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.Login2Bean;
import com.ixdabex.moneygovernor.bean.ThreePartyBean;
import com.ixdabex.moneygovernor.comment.Params;
import com.ixdabex.moneygovernor.presenter.ForgetPasswordPresenter;
import com.ixdabex.moneygovernor.presenter.ThreePartyPresenter;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.login.contract.IForget2Contract;
import com.ixdabex.moneygovernor.ui.login.contract.IThreePartyContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.widget.AlertDialog;
import com.ixdabex.moneygovernor.wxapi.ApiConst;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

public class ForgetActivity2 extends AppCompatActivity implements HasDaggerInject<ActivityComponent>,
        IForget2Contract.SendSmsView, IForget2Contract.Forget2View, IThreePartyContract.ThreePartyView {

    private static final String SMS_URL = "content://sms/";

    @BindView(R.id.forget_tv_sendSms)
    TextView sendSms;

    @BindView(R.id.forget_pwd)
    EditText pwd;

    @BindView(R.id.forget_tv_agreement)
    TextView agreement;

    @BindView(R.id.froget_sms)
    EditText sms;
    
    /**
     * Set from the intent in getPhone and sent unchanged in every request; this screen does not
     * check it again.
     */
    String phone = null;

    /**
     * True selects the reset path; false sends the form through tPresenter as a third-party
     * binding.
     */
    boolean inThis = false;

    @Inject
    ForgetPasswordPresenter presenter;

    @Inject
    ThreePartyPresenter tPresenter;

    private Activity mContext;

    /**
     * Created in getPhone, which onCreate always reaches, so onDestroy can cancel it.
     */
    private TimeCount timeCount;

    /**
     * Sent with each SMS request. getPhone sets it before the first request: Params.SMS_RESET on
     * the reset path, otherwise ApiConst's userIn as set by ForgetActivity1 (2 for an existing
     * user, 1 for a new one).
     */
    int CODE_TYPE = 1;

    final String url = "http://app.example/agreement/registrationAgreement/index.html";

    String wxapi = null;
    String qwapi = null;
    String accessToken = null;
    String openid = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget2);
        ButterKnife.bind(this);
        mContext = this;
        Utils.addActivity(ForgetActivity2.this);
        presenter.attachView(this);
        // Both presenters must be attached before getPhone, because it sends the first SMS request
        // at once.
        tPresenter.attachView(this);

        getPhone();

    }


    @OnClick({R.id.forget_im_back, R.id.forget_im_close, R.id.forget_tv_sendSms, R.id.forget_goto,
            R.id.forget_tv_agreement})
    void forgetOnClicks(View v) {
        switch (v.getId()) {
            case R.id.forget_im_back:
                showDialog("是否退出当前页面？");
                break;
            case R.id.forget_im_close:
                Utils.removeAllActivity();
                break;
            case R.id.forget_tv_sendSms:
                getSms();
                break;

            case R.id.forget_goto:
                // Both paths validate the code and password with the same rules but call different
                // presenters and callbacks.
                if (inThis){//忘记密码
                    postForgetPassword(phone,sms,pwd);
                }else{//第三方登录
                    threepartyLogin(phone,sms,pwd);
                }
                break;

            case R.id.forget_tv_agreement:
                Intent intent = new Intent(ForgetActivity2.this,WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webUrl",url);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 提示框
     */
    private void showDialog(String msg) {
        // The button labelled 取消 is set as the positive button and only dismisses the dialog; the
        // one labelled 确定 is set as negative and finishes the activity.
        AlertDialog dialog = new AlertDialog(this).builder();
        dialog.setTitle("温馨提示:");
        dialog.setMsg(msg);
        dialog.setPositiveButton("取消", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
            }
        });
        dialog.setNegativeButton("确定", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
                dialog.dismiss();
            }
        }).show();
    }


    /**
     * 第三方登录
     * @param phone
     * @param sms
     * @param pwd
     */
    private void threepartyLogin(String phone, EditText sms, EditText pwd) {
        String code = VdsAgent.trackEditTextSilent(sms).toString().trim();
        String new_login_pwd = VdsAgent.trackEditTextSilent(pwd).toString().trim();
        if(TextUtils.isEmpty(code)){
            Utils.showToast(ForgetActivity2.this,"请输入验证码");
        }else{//非空验证
            // Only a lower bound is checked: "12345" is rejected, while a code of six or more
            // characters is sent as typed.
            if (code.length() < 6){//验证码不够6位
                Utils.showToast(ForgetActivity2.this,"请输入6位验证码");
            }else{//验证码正确
                if(TextUtils.isEmpty(new_login_pwd)){
                    Utils.showToast(ForgetActivity2.this,"请输入密码");
                }else{//密码非空
                    // Only the minimum of 6 is enforced here; the maximum of 16 and the letter and
                    // digit rule are not checked before sending.
                    if(new_login_pwd.length() < 6){//密码不够6位
                        Utils.showToast(ForgetActivity2.this,"密码由6-16位字母,数字组成.");
                    }else{//密码正确
                        Log.e("TAG","输入验证码/密码哪,LoginSource:"+
                                ApiConst.getInstance().getLoginSource());
                        // Token, openid and login source are read from ApiConst, so they must
                        // already be set; ForgetActivity1 empties the token and openid when the
                        // user leaves it by back or close.
                        tPresenter.postThreeParty(ApiConst.getInstance().getAccessToken(),phone,
                                ApiConst.getInstance().getOpenId(),ApiConst.getInstance().getLoginSource(),
                                code,new_login_pwd);
                    }
                }
            }
        }

    }

    /**
     * 获取传递过来的页面信息
     */
    private void getPhone() {
        Intent it = getIntent();
        Bundle bundle = it.getExtras();
        // getExtras() is used without a null check, so the starting intent must carry the bundle
        // that ForgetActivity1 builds.
        phone = bundle.getString("phone");
        inThis = bundle.getBoolean("forget");

        // The timer must exist before getSms below starts it.
        timeCount = new TimeCount(60000, 1000);
        String html= "<html><body>点击“进入”即代表您同意<font color=#ED6801>《用户协议》</font></body></html>";
        agreement.setText(Html.fromHtml(html));

        if(inThis){
            CODE_TYPE = Params.SMS_RESET;
        }else{
            Log.e("TAG","新用户?老用户："+ApiConst.getInstance().getUserIn());
            CODE_TYPE = ApiConst.getInstance().getUserIn();
        }

        // The first code is requested automatically when the screen opens.
        getSms();
    }


    /**
     * 获取验证码
     */
    private void getSms() {
        // The countdown starts right after the request rather than in SmsSuccess, so the resend
        // text stays locked for the full minute even when sending fails.
        presenter.postSendSms(phone,CODE_TYPE);
        timeCount.start();
    }


    /**
     * 忘记密码
     * @param phone
     * @param sms_code
     * @param new_login_pwd
     */
    private void postForgetPassword(String phone, EditText sms_code, EditText new_login_pwd) {
        String code = VdsAgent.trackEditTextSilent(sms_code).toString().trim();
        String pwde = VdsAgent.trackEditTextSilent(new_login_pwd).toString().trim();
        if(TextUtils.isEmpty(code)){
            Utils.showToast(ForgetActivity2.this,"请输入验证码");
        }else{//非空验证
            if (code.length() < 6){//验证码不够6位
                Utils.showToast(ForgetActivity2.this,"验证码必须是6位");
            }else{//验证码正确
                if(TextUtils.isEmpty(pwde)){
                    Utils.showToast(ForgetActivity2.this,"请输入新密码");
                }else{//密码非空
                    if(pwde.length() < 6){//密码不够6位
                        Utils.showToast(ForgetActivity2.this,"密码由6-16位字母,数字组成.");
                    }else{//密码正确
                        // The result comes back through ForgetPwdSuccess or ForgetPwdFail.
                        presenter.postForgetPwd(phone,code,pwde);
                    }
                }
            }
        }

    }

    /**
     * 获取验证码成功
     */
    @Override
    public void SmsSuccess() {
        Utils.showToast(ForgetActivity2.this,"获取验证码中...");
    }

    /**
     * 获取验证码失败
     * @param data
     */
    @Override
    public void SmsFail(String data) {
        Utils.showToast(ForgetActivity2.this,data);
    }

    /**
     * 忘记密码成功
     * @param data
     */
    @Override
    public void ForgetPwdSuccess(Login2Bean data) {
        if (data != null){
            Utils.showToast(ForgetActivity2.this,"修改成功");
            // The alias uses the phone from the intent and the user id returned by the reset.
            setAlias(phone,data.getUser_id());
            SharedHelper.setString(ForgetActivity2.this,"phone",phone);
            SharedHelper.setString(ForgetActivity2.this,"user_id",data.getUser_id());
            SharedHelper.setBoolean(ForgetActivity2.this,"is_login",true);

            Utils.removeAllActivity();
        }
    }

    /**
     * 忘记密码失败
     * @param data
     */
    @Override
    public void ForgetPwdFail(String data) {
        Utils.showToast(ForgetActivity2.this,data);
    }

    /**
     * 第三方绑定手机号成功
     * @param data
     */
    @Override
    public void ThreePartySuccess(ThreePartyBean data) {
        // Follows the same storing steps as ForgetPwdSuccess, but the user id comes from
        // ThreePartyBean.getId.
        if (data != null){
            setAlias(phone,data.getId());
            SharedHelper.setString(ForgetActivity2.this,"phone",phone);
            SharedHelper.setString(ForgetActivity2.this,"user_id",data.getId());
            SharedHelper.setBoolean(ForgetActivity2.this,"is_login",true);

            Utils.removeAllActivity();
        }
    }

    /**
     * 第三方绑定手机号失败
     * @param data
     */
    @Override
    public void ThreePartyFail(String data) {
        Utils.showToast(ForgetActivity2.this,data);
    }


    /**
     * 极光推送
     * @param phone
     * @param user_id
     */
    private void setAlias(String phone, String user_id) {
        JPushInterface.resumePush(ForgetActivity2.this);
        String alias = String.valueOf(phone);
        String tags = String.valueOf(user_id);
        Set<String> set = new HashSet<>();
        set.add(tags);
        // As in ForgetActivity1, the registration result is ignored.
        JPushInterface.setAliasAndTags(this, alias, set, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> set) {
            }
        });
    }


    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from updating sendSms after the activity is destroyed.
        timeCount.cancel();
        presenter.detachView();
        tPresenter.detachView();
    }


    /**
     * An inner class, so it can reach sendSms and the activity's resources; it switches the resend
     * text between a locked countdown and a clickable state.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When time runs out, the label, colour and clickability are restored, so a tap can
            // call getSms again.
            sendSms.setText(getString(R.string.login_v11_sendSms));
            sendSms.setTextColor(getResources().getColor(R.color.black_333333));
            sendSms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickability is turned off on every tick, which keeps the text locked for the whole
            // countdown; with 42500 ms left the label reads 42秒后重发 because the division truncates.
            sendSms.setClickable(false);
            sendSms.setTextColor(getResources().getColor(R.color.colorTextGary));
            sendSms.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
