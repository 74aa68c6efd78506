/*
 * Signs the user in by one of three routes: phone plus SMS code, phone plus password, or WeChat
 * authorization. Each route is checked here and sent through Login2Presenter, whose success and
 * failure callbacks come back through the view methods. Every successful route ends in
 * loginSuccess, which sets the push alias and analytics fields, stores user_id, phone and is_login
 * in SharedHelper, and closes the screen. WeChat login is split: wxLogin only sends the request,
 * and onResume submits the code left in ApiConst. An authorized account with no user id is sent to
 * ForgetActivity1 to bind a phone.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.Login2Bean;
import com.ixdabex.moneygovernor.comment.Params;
import com.ixdabex.moneygovernor.presenter.Login2Presenter;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.login.contract.ILogin2Contract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.wxapi.ApiConst;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * 登录页: 验证码登录 / 密码登录 / 微信登录
 */
public class Login2Activity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>,
        ILogin2Contract.SendSmsView, ILogin2Contract.LoginView, ILogin2Contract.PasswordLoginView,
        ILogin2Contract.AuthorizationView {

    @BindView(R.id.login_v11_tv_checkLoginMode)
    TextView checkLoginMode;
    @BindView(R.id.login_v11_tv_agreement)
    TextView agreement;
    @BindView(R.id.login_v11_ll_noPwdLogin)
    LinearLayout login_v11_ll_noPwdLogin;
    @BindView(R.id.login_v11_tv_sendSms)
    TextView sendSms;
    @BindView(R.id.login_v11_noPwdPhone)
    EditText noPwdPhone;
    @BindView(R.id.login_v11_noPwdSmsCode)
    EditText noPwdSmsCode;
    @BindView(R.id.login_v11_ll_pwdLogin)
    LinearLayout login_v11_ll_pwdLogin;
    @BindView(R.id.login_v11_im_back)
    ImageView back;
    @BindView(R.id.login_v11_phone)
    EditText phone;
    @BindView(R.id.login_v11_pwd)
    EditText pwd;

    @Inject
    Login2Presenter presenter;

    private TimeCount timeCount;

    /**
     * false 验证码登录, true 密码登录
     */
    private boolean pwdMode = false;

    /**
     * Opened in WebViewActivity as the "webUrl" extra when the agreement text is tapped.
     */
    final String url = "http://app.example/agreement/registrationAgreement/index.html";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
        // Registered so that ForgetActivity1/2 close this screen too after a bind or reset.
        Utils.addActivity(this);
        presenter.attachView(this);
        // The timer runs 60000 ms with 1000 ms ticks, so sendSms shows a falling count of seconds
        // for one minute before onFinish re-enables it. Only SmsSuccess starts it.
        timeCount = new TimeCount(60000, 1000);
        String html = "<html><body>点击“登录”即代表您同意<font color=#ED6801>《用户协议》</font></body></html>";
        agreement.setText(Html.fromHtml(html));
    }

    @OnClick({R.id.login_v11_tv_checkLoginMode, R.id.login_v11_tv_agreement, R.id.login_v11_tv_sendSms,
            R.id.login_v11_im_back, R.id.login_v11_im_close, R.id.login_v11_noPwdGoTo, R.id.login_qq,
            R.id.login_wx, R.id.login_wb, R.id.login_v11_forgetPwd})
    void v11Login(View v) {
        switch (v.getId()) {
            case R.id.login_v11_im_back:
                finish();
                break;
            case R.id.login_v11_im_close:
                // Closes every activity registered with Utils.addActivity, not just this one.
                Utils.removeAllActivity();
                break;
            case R.id.login_v11_tv_checkLoginMode:
                // The toggle switches which of the two layouts is shown. The label always names
                // the other mode, the one a tap would switch to.
                pwdMode = !pwdMode;
                login_v11_ll_noPwdLogin.setVisibility(pwdMode ? View.GONE : View.VISIBLE);
                login_v11_ll_pwdLogin.setVisibility(pwdMode ? View.VISIBLE : View.GONE);
                checkLoginMode.setText(pwdMode ? "验证码登录" : "密码登录");
                break;
            case R.id.login_v11_tv_sendSms:
                // The trimmed text of the SMS-mode phone field, which is a different field from
                // the one password mode reads.
                String smsPhone = VdsAgent.trackEditTextSilent(noPwdPhone).toString().trim();
                if (checkPhone(smsPhone)) {
                    // The code is requested with Params.SMS_REGISTER. The countdown starts only
                    // when SmsSuccess comes back, so after a failed send the button stays usable.
                    presenter.postSendSms(smsPhone, Params.SMS_REGISTER);
                }
                break;
            case R.id.login_v11_noPwdGoTo:
                // One submit button serves both modes, and pwdMode decides which pair of fields is
                // read.
                if (pwdMode) {
                    passwordLogin();
                } else {
                    smsLogin();
                }
                break;
            case R.id.login_v11_tv_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", url);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.login_v11_forgetPwd:
                toForget(true);
                break;
            case R.id.login_wx:
                wxLogin();
                break;
            case R.id.login_qq:
            case R.id.login_wb:
                Utils.showToast(this, "暂未开放,请使用微信登录");
                break;
        }
    }

    private boolean checkPhone(String ph) {
        // Empty input is checked first so it gets its own message; Utils.isMobile decides whether
        // the format is accepted.
        if (TextUtils.isEmpty(ph)) {
            Utils.showToast(this, "手机号不能为空");
            return false;
        } else if (!Utils.isMobile(ph)) {
            Utils.showToast(this, "手机号有误");
            return false;
        }
        return true;
    }

    /**
     * 验证码登录
     */
    private void smsLogin() {
        String ph = VdsAgent.trackEditTextSilent(noPwdPhone).toString().trim();
        String code = VdsAgent.trackEditTextSilent(noPwdSmsCode).toString().trim();
        if (!checkPhone(ph)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Utils.showToast(this, "请输入验证码");
        } else if (code.length() < 6) {
            Utils.showToast(this, "请输入6位验证码");
        } else {
            presenter.noPwdLogin(ph, code);
        }
    }

    /**
     * 密码登录
     */
    private void passwordLogin() {
        String ph = VdsAgent.trackEditTextSilent(phone).toString().trim();
        String pw = VdsAgent.trackEditTextSilent(pwd).toString().trim();
        if (!checkPhone(ph)) {
            return;
        }
        if (TextUtils.isEmpty(pw)) {
            Utils.showToast(this, "密码不能为空");
        } else if (pw.length() < 6) {
            Utils.showToast(this, "密码(6-16位字母、数字、符号混合)");
        } else {
            presenter.postPasswordLogin(ph, pw);
        }
    }

    /**
     * 微信授权, 结果由 WXEntryActivity 存入 ApiConst, 回到本页 onResume 时提交
     */
    private void wxLogin() {
        // A new API object is created and registered on each tap and kept statically in
        // ApiConst.mWxApi.
        ApiConst.mWxApi = WXAPIFactory.createWXAPI(this, ApiConst.WX_APPID, true);
        ApiConst.mWxApi.registerApp(ApiConst.WX_APPID);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        // sendReq returns false when the request cannot be handed to WeChat, and this screen
        // reports that as the client not being installed.
        if (!ApiConst.mWxApi.sendReq(req)) {
            Utils.showToast(this, "请先安装微信客户端");
        }
    }

    /**
     * @param forget true 忘记密码, false 第三方登录绑定手机号
     */
    private void toForget(boolean forget) {
        Intent intent = new Intent(this, ForgetActivity1.class);
        Bundle bundle = new Bundle();
        // ForgetActivity1 reads "forget": true for a password reset from the forget link, false
        // after WeChat authorization found no bound phone.
        bundle.putBoolean("forget", forget);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String wxCode = ApiConst.getInstance().getWxCode();
        // The code arrives while this screen is covered by the WeChat app, so it is picked up when
        // the screen returns to the front.
        if (!TextUtils.isEmpty(wxCode)) {
            // Used once; a later resume must not send the same code again.
            ApiConst.getInstance().setWxCode("");
            // The first argument is sent empty, and the login source stored in ApiConst goes along
            // with the code.
            presenter.postAuthorization("", wxCode, ApiConst.getInstance().getLoginSource());
        }
    }

    /**
     * 登录成功: 极光别名, 保存登录状态, 关闭
     */
    private void loginSuccess(Login2Bean bean, String ph) {
        // A null bean or an empty user id does nothing: no toast is shown and the screen stays
        // open.
        if (bean != null && !TextUtils.isEmpty(bean.getUser_id())) {
            setAlias(ph, bean.getUser_id());
            GrowingIO.getInstance().setCS1("userid", bean.getUser_id());
            GrowingIO.getInstance().setCS2("phone", ph);
            Utils.showToast(this, "登录成功");
            SharedHelper.setString(this, "user_id", bean.getUser_id());
            SharedHelper.setString(this, "phone", ph);
            SharedHelper.setBoolean(this, "is_login", true);
            finish();
        }
    }

    @Override
    public void SmsSuccess() {
        Utils.showToast(this, "发送成功");
        timeCount.start();
    }

    @Override
    public void SmsFail(String result) {
        Utils.showToast(this, result);
    }

    @Override
    public void LoginSuccess(Login2Bean result) {
        // The phone is read again from the field at callback time, so the saved phone is whatever
        // the field holds when the reply arrives.
        loginSuccess(result, VdsAgent.trackEditTextSilent(noPwdPhone).toString().trim());
    }

    @Override
    public void LoginFail(String result) {
        Utils.showToast(this, result);
    }

    @Override
    public void PasswordLoginSuccess(Login2Bean result) {
        loginSuccess(result, VdsAgent.trackEditTextSilent(phone).toString().trim());
    }

    @Override
    public void PasswordLoginFail(String result) {
        Utils.showToast(this, result);
    }

    @Override
    public void AuthorizationSuccess(Login2Bean result) {
        if (result == null) {
            return;
        }
        if (!TextUtils.isEmpty(result.getUser_id())) {
            // For an authorized account, the phone comes from the server result, not from either
            // input field.
            loginSuccess(result, result.getPhone());
        } else {
            // 未绑定手机号: 保存授权信息, 去绑定
            ApiConst.getInstance().setOpenId(result.getOpenid());
            ApiConst.getInstance().setAccessToken(result.getAccessToken());
            toForget(false);
        }
    }

    @Override
    public void AuthorizationFail(String result) {
        Utils.showToast(this, result);
    }

    /**
     * 极光推送, 别名为手机号, 标签为用户id (同 ForgetActivity2)
     */
    private void setAlias(String ph, String user_id) {
        // Push is resumed before the alias is set, so a stopped push service is started again.
        JPushInterface.resumePush(this);
        Set<String> set = new HashSet<>();
        // The set holds the user id as the only tag, and the phone is passed as the alias.
        set.add(String.valueOf(user_id));
        JPushInterface.setAliasAndTags(this, String.valueOf(ph), set, new TagAliasCallback() {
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
        // Cancelling stops onTick and onFinish from touching sendSms after the activity is gone.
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

        @Override
        public void onFinish() {
            // Restores the idle label, color and clickability that onTick changed.
            sendSms.setText(getString(R.string.login_v11_sendSms));
            sendSms.setTextColor(getResources().getColor(R.color.black_333333));
            sendSms.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is cleared on every tick, so taps during the minute do nothing. For
            // example, 42300 ms left shows "42秒后重发", because the integer division truncates.
            sendSms.setClickable(false);
            sendSms.setTextColor(getResources().getColor(R.color.colorTextGary));
            sendSms.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }
}
