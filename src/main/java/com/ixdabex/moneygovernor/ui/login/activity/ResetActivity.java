/*
 * Runs the password-reset screen. It reads phone, SMS code and new password from the form, checks
 * them locally and hands them to an injected presenter. The presenter answers through
 * smsResult/smsFail and resetResult/resetFail. A successful code send starts a 60-second countdown
 * that locks the get-code button. A successful reset that returns a user id stores the id, phone
 * and a logged-in flag through SharedHelper, then calls Utils.removeAllActivity. onDestroy cancels
 * the countdown and detaches the presenter.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.LoginBean;
import com.ixdabex.moneygovernor.comment.Params;
import com.ixdabex.moneygovernor.presenter.ResetPresenter;
import com.ixdabex.moneygovernor.ui.login.contract.ILoginContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * 重置密码页面
 */
public class ResetActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>,
        ILoginContract.ResetView, ILoginContract.SmsView{

    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;

    @BindView(R.id.reset_edt_phone)
    EditText reset_edt_phone;
    @BindView(R.id.reset_edt_code)
    EditText reset_edt_code;
    @BindView(R.id.reset_edt_pwd)
    EditText reset_edt_pwd;

    @BindView(R.id.reset_iv_showPwd)
    ImageView reset_iv_showPwd;  //密码可见

    @BindView(R.id.reset_tv_getCode)
    TextView reset_tv_getCode;    //获取验证码

    /**
     * True while the password is masked; the field starts masked and isShowPassword flips this
     * flag on each tap.
     */
    private boolean isHidePassword = true;
    /**
     * Created in setTitle during onCreate and started only from smsResult.
     */
    private TimeCount timeCount;

    /**
     * Must be injected through inject() before onCreate reaches attachView, or that call fails on
     * null.
     */
    @Inject
    ResetPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);
        // Binding has to follow setContentView because it searches the window's view tree, and
        // setTitle needs the bound title view.
        ButterKnife.bind(this);
        Utils.addActivity(this);
        setTitle();
        // Attaching after binding means presenter callbacks find the widgets already set.
        presenter.attachView(this);
    }

    @OnClick({R.id.reset_tv_getCode, R.id.reset_click_code, R.id.reset_tv_enroll, R.id.title_relative_back})
    void resetClicks(View view) {
        // Ids not handled below are ignored.
        switch (view.getId()){
            case R.id.title_relative_back: //返回
                finish();
                break;
            case R.id.reset_tv_getCode:
                //发送验证码
                getSMS(reset_edt_phone);
                break;
            case R.id.reset_click_code:
                isShowPassword();
                break;
            case R.id.reset_tv_enroll:
                reset(reset_edt_phone, reset_edt_code, reset_edt_pwd);
                break;
        }
    }
    /**
     * Checks run in order, and the first failure shows its toast and stops. Only input that passes
     * every check reaches modifyLoginPwd. Values are trimmed first, so a password typed as " abc12
     * " becomes "abc12", length 5, and is rejected. With a valid phone, the code "12345" fails the
     * six-character check.
     */
    private void reset(EditText phone, EditText code, EditText pwd){
        String ph = VdsAgent.trackEditTextSilent(phone).toString().trim();
        String co = VdsAgent.trackEditTextSilent(code).toString().trim();
        String pw = VdsAgent.trackEditTextSilent(pwd).toString().trim();

        if(TextUtils.isEmpty(ph)){
            Utils.showToast(this, "手机号不能为空");
        }else if(!Utils.isMobile(ph)){
            Utils.showToast(this, "手机号有误");
        }else if(TextUtils.isEmpty(co)){
            Utils.showToast(this, "验证码不能为空");
        }else if(co.length() < 6){
            Utils.showToast(this, "验证码有误");
        }else if(TextUtils.isEmpty(pw)){
            Utils.showToast(this, "新密码不能为空");
        }else if(pw.length() < 6){
            Utils.showToast(this, "新密码(6-16位字母、数字、符号混合)");
        }else{
            presenter.modifyLoginPwd(ph,co,pw);
        }
    }
    /**
     * Only emptiness is checked here; the trimmed number is sent with Params.SMS_RESET as the
     * second argument.
     */
    private void getSMS(EditText edt_phone){
        String ph = VdsAgent.trackEditTextSilent(edt_phone).toString().trim();
        if(TextUtils.isEmpty(ph)){
            Utils.showToast(this,"手机号不能为空");
        }else{
            presenter.sendSmsCodeForJSD(ph, Params.SMS_RESET);
        }
    }

    private void setTitle(){
        //题头内容设置
        title_mid_tv.setText(R.string.reset);
        // 60,000 ms in total with 1,000 ms ticks. The first tick's remaining time, divided by
        // 1,000 as a whole number, gives the first label, for example 59,998 ms shows 59.
        timeCount = new TimeCount(60*1000, 1000);
    }

    /**
     * Tapping again reverses the previous tap, switching both the icon and the transformation
     * method.
     */
    private void isShowPassword(){
        if(isHidePassword){
            reset_iv_showPwd.setBackgroundResource(R.mipmap.icon_eye);
            //显示密码
            reset_edt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isHidePassword = false;
        }else{
            reset_iv_showPwd.setBackgroundResource(R.mipmap.icon_eye_01);
            //隐藏密码
            reset_edt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isHidePassword = true;
        }
        //光标紧跟字符串之后
        reset_edt_pwd.setSelection(VdsAgent.trackEditTextSilent(reset_edt_pwd).length());
    }

    @Override
    public void smsResult() {
        // The countdown starts only after the presenter reports a successful send, so after a
        // failed send the button stays clickable.
        timeCount.start();
        Utils.showToast(this, "发送成功");
    }

    @Override
    public void smsFail(String message) {
        Utils.showToast(this, message);
    }

    @Override
    public void resetResult(LoginBean bean) {
        Utils.showToast(this,"重置密码成功");

        // With a null or empty user id, only the success toast appears and the screen stays open
        // with nothing stored.
        if(!TextUtils.isEmpty(bean.getUser_id())){
            GrowingIO growingIO = GrowingIO.getInstance();
            growingIO.setCS1("userid", bean.getUser_id());
            // The phone is read from the field when this callback runs, not taken from the value
            // that was sent.
            growingIO.setCS2("phone", VdsAgent.trackEditTextSilent(reset_edt_phone).toString());

            Utils.showToast(this, "重置密码");
            SharedHelper.setString(this,"user_id",bean.getUser_id());
            //将登录的手机号保存到sp里去
            SharedHelper.setString(this,"phone", VdsAgent.trackEditTextSilent(reset_edt_phone).toString());
            SharedHelper.setBoolean(this,"is_login",true); //状态为已经登录
            MobclickAgent.onEvent(this, "changePasswordBut");
            // Runs only after the user id, phone and login flag have been written.
            Utils.removeAllActivity();
        }
    }

    @Override
    public void resetFail(String message) {
        Utils.showToast(this,message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with the onPause call below for the analytics session of this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取验证码按钮的倒计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Runs on every tick, keeping the button unclickable and grey. For example, 45,300 ms
         * remaining shows "45秒后重发".
         */
        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            reset_tv_getCode.setClickable(false);
            reset_tv_getCode.setBackgroundResource(R.drawable.button_gray_rounded);
            reset_tv_getCode.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        @Override
        public void onFinish() {
            // Puts back the original label and background and makes the button clickable again.
            reset_tv_getCode.setText(getString(R.string.register_tv_getCode));
            reset_tv_getCode.setBackgroundResource(R.drawable.button_read_rounded);
            reset_tv_getCode.setClickable(true);
        }
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the destroyed screen; detachView is the
        // counterpart of the attachView call in onCreate.
        timeCount.cancel();
        presenter.detachView();
    }
}
