/*
 * Changes the signed-in user's password with an SMS code. The phone saved at login is read in
 * onCreate. A send tap asks the presenter to text a reset code, and a submit tap checks the code
 * and the new password locally before passing phone, code and password to the presenter's
 * forgot-password request. Results return through the Sms and ForgetPwd callbacks. A successful
 * send starts a 60-second countdown that disables the send button, and onDestroy cancels the timer
 * and detaches the presenter.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.Login2Bean;
import com.ixdabex.moneygovernor.comment.Params;
import com.ixdabex.moneygovernor.presenter.ForgetPasswordPresenter;
import com.ixdabex.moneygovernor.ui.login.contract.IForget2Contract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

public class UpdatePasswordActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>, IForget2Contract.SendSmsView, IForget2Contract.Forget2View {
    /**
     * Code type sent with every SMS request from this screen.
     */
    private static final int CODE_TYPE = Params.SMS_RESET;
    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    @BindView(R.id.update_tv_sendSms)
    TextView sendSms;
    @BindView(R.id.update_sms)
    EditText update_sms;
    @BindView(R.id.update_pwd)
    EditText update_pwd;
    @Inject
    ForgetPasswordPresenter presenter;
    private TimeCount timeCount;
    /**
     * Read from preferences in onCreate. It is an empty string when no phone is stored and is sent
     * to the presenter as is.
     */
    String phone = null;

    @OnClick({R.id.title_relative_back, R.id.update_tv_sendSms, R.id.setting_update})
    void updateOnClicks(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.update_tv_sendSms:
                // The code goes to the stored phone number; no phone is typed on this screen.
                postGetSms(phone, CODE_TYPE);
                break;
            case R.id.setting_update:
                postUpdatePassword(phone, update_sms, update_pwd);
                break;
        }
    }

    /**
     * Checks the code first and then the password, stopping with a toast at the first problem.
     * Both are trimmed, and each needs at least six characters. For example, a code of "12345"
     * gets the six-digit message and the password is never checked.
     */
    private void postUpdatePassword(String phone, EditText update_sms, EditText update_pwd) {
        String sms = VdsAgent.trackEditTextSilent(update_sms).toString().trim();
        String pwd = VdsAgent.trackEditTextSilent(update_pwd).toString().trim();
        if (TextUtils.isEmpty(sms)) {
            Utils.showToast(this, "请输入验证码");
            return;
        } else if (sms.length() < 6) {
            Utils.showToast(this, "验证码必须是6位");
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            Utils.showToast(this, "请输入密码");
            return;
        } else if (pwd.length() < 6) {
            Utils.showToast(this, "密码由6-16位字母,数字组成.");
            return;
        }
        presenter.postForgetPwd(phone, sms, pwd);
    }

    private void postGetSms(String phone, int codeType) {
        presenter.postSendSms(phone, codeType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        ButterKnife.bind(this);
        title_mid_tv.setText(R.string.setting_updatePassword);
        presenter.attachView(this);
        // A total of 60000 ms with 1000 ms ticks gives a 60-second resend countdown. It is created
        // here but starts only after a send succeeds.
        timeCount = new TimeCount(60000, 1000);
        phone = SharedHelper.getString(this, "phone", "");
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    /**
     * Starting the countdown only on success leaves the send button usable after a failed send.
     */
    @Override
    public void SmsSuccess() {
        Utils.showToast(this, "发送成功");
        timeCount.start();
    }

    @Override
    public void SmsFail(String msg) {
        Utils.showToast(this, msg);
    }


    /**
     * A null bean gives no toast and keeps the screen open.
     */
    @Override
    public void ForgetPwdSuccess(Login2Bean data) {
        if (data != null) {
            Utils.showToast(this, "设置密码成功");
            finish();
        }
    }

    @Override
    public void ForgetPwdFail(String msg) {
        Utils.showToast(this, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise update the send button after the
        // activity is destroyed.
        timeCount.cancel();
        presenter.detachView();
    }

    /**
     * 发送验证码 计时
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Restores the send label, white text and clickability once the countdown ends.
         */
        @Override
        public void onFinish() {
            sendSms.setText(getString(R.string.login_v11_sendSms));
            sendSms.setTextColor(getResources().getColor(R.color.white));
            sendSms.setClickable(true);
        }

        /**
         * Each tick disables the button and shows the whole seconds left. For example, 59500 ms
         * remaining shows 59 before the resend text.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            sendSms.setClickable(false);
            sendSms.setTextColor(getResources().getColor(R.color.colorTextGary));
            sendSms.setText((millisUntilFinished / 1000) + "秒后重发");
        }
    }
}
