/*
 * Registration screen that checks phone, SMS code and password, requests the code and submits the
 * account through an injected RegisterPresenter, and gets results through the RegisterView and
 * SmsView callbacks. setTitle, called from onCreate, creates a 60-second TimeCount. smsResult
 * starts it, which locks the get-code button and relabels it each second until onFinish re-enables
 * it. A successful registration saves the same SharedHelper keys as the login screen and then
 * calls Utils.removeAllActivity. onDestroy cancels the timer and detaches the presenter.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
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
import com.ixdabex.moneygovernor.presenter.RegisterPresenter;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.login.contract.ILoginContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

public class RegisterActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>, ILoginContract.RegisterView, ILoginContract.SmsView {
    @Inject
    RegisterPresenter presenter;

    @BindView(R.id.register_edt_code)
    EditText register_edt_code;
    @BindView(R.id.register_edt_phone)
    EditText register_edt_phone;
    @BindView(R.id.register_edt_pwd)
    EditText register_edt_pwd;
    @BindView(R.id.register_iv_showPwd)
    ImageView register_iv_showPwd;
    @BindView(R.id.register_tv_agreement)
    TextView register_tv_agreement;
    @BindView(R.id.register_tv_getCode)
    TextView register_tv_getCode;
    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    /**
     * This is created in setTitle during onCreate, and both smsResult and onDestroy use it without
     * a null check.
     */
    private TimeCount timeCount;
    /**
     * True while the password is masked. isShowPassword flips it together with the field's
     * transformation and the eye icon.
     */
    private boolean isHidePassword = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitle();
        Utils.addActivity(this);
        this.presenter.attachView(this);
    }

    /**
     * The register_click_code id toggles password visibility.
     */
    @OnClick({R.id.register_tv_getCode, R.id.register_click_code, R.id.register_tv_enroll, R.id.register_tv_agreement, R.id.title_relative_back})
    void registerClicks(View v) {
        switch (v.getId()) {
            case R.id.register_tv_getCode:
                getSMS(this.register_edt_phone);
                return;
            case R.id.register_click_code:
                isShowPassword();
                return;
            case R.id.register_tv_enroll:
                register(this.register_edt_phone, this.register_edt_code, this.register_edt_pwd);
                return;
            case R.id.register_tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The agreement page address is passed in the extras under the webUrl key.
                bundle.putString("webUrl", "http://service.example/register_agreement.html");
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            case R.id.title_relative_back:
                finish();
                return;
            default:
                return;
        }
    }

    /**
     * The checks stop at the first failure, one toast each: empty phone, phone rejected by
     * isMobile, empty code, code under 6 characters, empty password, password under 6 characters.
     * For example, a 5-digit code stops at the code check before the password is read.
     */
    private void register(EditText edt_phone, EditText edt_code, EditText edt_pwd) {
        String phone = VdsAgent.trackEditTextSilent(edt_phone).toString().trim();
        String code = VdsAgent.trackEditTextSilent(edt_code).toString().trim();
        String pwd = VdsAgent.trackEditTextSilent(edt_pwd).toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(this, "手机号不能为空");
        } else if (!Utils.isMobile(phone)) {
            Utils.showToast(this, "手机号有误");
        } else if (TextUtils.isEmpty(code)) {
            Utils.showToast(this, "验证码不能为空");
        } else if (code.length() < 6) {
            Utils.showToast(this, "验证码有误");
        } else if (TextUtils.isEmpty(pwd)) {
            Utils.showToast(this, "密码不能为空");
        } else if (pwd.length() < 6) {
            Utils.showToast(this, "密码(6-16位字母、数字、符号混合)");
        } else {
            this.presenter.registerUser(phone, code, pwd);
        }
    }

    /**
     * Only emptiness is checked here before the phone and Params.SMS_REGISTER are handed to the
     * presenter.
     */
    private void getSMS(EditText phone_code) {
        String phone = VdsAgent.trackEditTextSilent(phone_code).toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(this, "手机号不能为空");
        } else {
            this.presenter.sendSmsCodeForJSD(phone, Params.SMS_REGISTER);
        }
    }

    private void setTitle() {
        this.title_mid_tv.setText(R.string.register);
        // The countdown lasts 60000 ms in 1000 ms steps; onTick divides the remaining time by
        // 1000, dropping the fraction, to get the seconds shown.
        this.timeCount = new TimeCount(60000, 1000);
        this.register_tv_agreement.setText(Html.fromHtml("<html><body>注册即代表我已满18岁并同意<font color=#ED6801>《注册服务协议》</font></body></html>"));
    }

    private void isShowPassword() {
        if (this.isHidePassword) {
            this.register_iv_showPwd.setBackgroundResource(R.mipmap.icon_eye);
            this.register_edt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.isHidePassword = false;
        } else {
            this.register_iv_showPwd.setBackgroundResource(R.mipmap.icon_eye_01);
            this.register_edt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.isHidePassword = true;
        }
        // After the change in transformation, the cursor is placed back at the end of the current
        // text.
        this.register_edt_pwd.setSelection(VdsAgent.trackEditTextSilent(this.register_edt_pwd).length());
    }

    public void smsResult() {
        // The lock-out starts only once the presenter reports a successful send; smsFail leaves
        // the button clickable.
        this.timeCount.start();
        MobclickAgent.onEvent(this, "getCodeBut");
        Utils.showToast(this, "发送成功");
    }

    public void smsFail(String message) {
        Utils.showToast(this, message);
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {
            // This restores the original label, the background and clickability once the countdown
            // ends.
            RegisterActivity.this.register_tv_getCode.setText(RegisterActivity.this.getString(R.string.register_tv_getCode));
            RegisterActivity.this.register_tv_getCode.setBackgroundResource(R.drawable.button_read_rounded);
            RegisterActivity.this.register_tv_getCode.setClickable(true);
        }

        public void onTick(long millisUntilFinished) {
            // Each tick disables the button and shows whole seconds left; for example, 42,700 ms
            // remaining is shown as 42.
            RegisterActivity.this.register_tv_getCode.setClickable(false);
            RegisterActivity.this.register_tv_getCode.setBackgroundResource(R.drawable.button_gray_rounded);
            RegisterActivity.this.register_tv_getCode.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void registerUserResult(LoginBean bean) {
        // Only a non-empty user id counts as success. The same three SharedHelper keys as on login
        // are written, then removeAllActivity is called instead of finish.
        if (!TextUtils.isEmpty(bean.getUser_id())) {
            GrowingIO.getInstance().setCS1("userid", bean.getUser_id());
            GrowingIO.getInstance().setCS2("phone", VdsAgent.trackEditTextSilent(this.register_edt_phone).toString().trim());
            Utils.showToast(this, "注册成功");
            SharedHelper.setString(this, "user_id", bean.getUser_id());
            SharedHelper.setString(this, "phone", VdsAgent.trackEditTextSilent(this.register_edt_phone).toString());
            SharedHelper.setBoolean(this, "is_login", true);
            MobclickAgent.onEvent(this, "registerBut");
            Utils.removeAllActivity();
        }
    }

    public void registerFail(String message) {
        Utils.showToast(this, message);
    }

    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep updating this activity's button
        // after destruction.
        this.timeCount.cancel();
        this.presenter.detachView();
    }
}
