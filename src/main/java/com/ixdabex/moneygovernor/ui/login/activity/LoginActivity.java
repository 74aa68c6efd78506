/*
 * Password login screen that checks phone and password input, passes them to an injected
 * LoginPresenter and gets the outcome back through the LoginView callbacks loginResult and
 * loginFail. The presenter has to be injected before onCreate, because onCreate attaches this view
 * to it after the views are bound; onDestroy detaches it again. A successful result saves user_id,
 * phone and is_login through SharedHelper, sets the push alias and analytics user, and finishes
 * the screen. onRestart refills the phone from that saved value.
 */
package com.ixdabex.moneygovernor.ui.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.LoginBean;
import com.ixdabex.moneygovernor.presenter.LoginPresenter;
import com.ixdabex.moneygovernor.ui.login.contract.ILoginContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.collection.GrowingIO;
import com.umeng.analytics.MobclickAgent;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

public class LoginActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>, ILoginContract.LoginView {
    @BindView(R.id.login_edt_phone)
    EditText login_edt_phone;
    @BindView(R.id.login_edt_pwd)
    EditText login_edt_pwd;

    @Inject
    LoginPresenter presenter;
    private boolean isLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        Utils.addActivity(this);
        this.presenter.attachView(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On returning to this screen, the phone is restored from the value saved by loginResult
        // (empty if none) and the password is always cleared.
        this.login_edt_phone.setText(SharedHelper.getString(this, "phone", ""));
        this.login_edt_pwd.setText("");
    }

    @OnClick({R.id.login_img_out, R.id.login_tv_toRegister, R.id.login_tv_resetPwd, R.id.login_tv_SignIn})
    void loginClicks(View v) {
        // Ids other than the four listed in the annotation fall to default and do nothing.
        switch (v.getId()) {
            case R.id.login_img_out:
                finish();
                return;
            case R.id.login_tv_toRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                return;
            case R.id.login_tv_SignIn:
                login(this.login_edt_phone, this.login_edt_pwd);
                return;
            case R.id.login_tv_resetPwd:
                startActivity(new Intent(this, ResetActivity.class));
                return;
            default:
                return;
        }
    }

    /**
     * The checks run in order and stop at the first failure, each showing one toast: empty phone,
     * phone rejected by Utils.isMobile, empty password, then a password under 6 characters. Only
     * when all pass is loginByPassword called; for example, a valid phone with "abc12" stops at
     * the length check.
     */
    private void login(EditText edt_phone, EditText edt_pwd) {
        // The text is trimmed, so input made only of spaces counts as empty.
        String phone = VdsAgent.trackEditTextSilent(edt_phone).toString().trim();
        String pwd = VdsAgent.trackEditTextSilent(edt_pwd).toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(this, "手机号不能为空");
        } else if (!Utils.isMobile(phone)) {
            Utils.showToast(this, "手机号有误");
        } else if (TextUtils.isEmpty(pwd)) {
            Utils.showToast(this, "密码不能为空");
        } else if (pwd.length() < 6) {
            Utils.showToast(this, "密码(6-16位字母、数字、符号混合)");
        } else {
            this.presenter.loginByPassword(phone, pwd);
        }
    }

    public void inject(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * A null bean is ignored. Any non-null bean sets the push alias, but saving the session and
     * finishing need a non-empty user id, so a bean without one leaves the screen open with no
     * message.
     */
    public void loginResult(LoginBean bean) {
        if (bean != null) {
            setAlias(bean);
            if (!TextUtils.isEmpty(bean.getUser_id())) {
                GrowingIO.getInstance().setCS1("userid", bean.getUser_id());
                GrowingIO.getInstance().setCS2("phone", VdsAgent.trackEditTextSilent(this.login_edt_phone).toString().trim());
                Utils.showToast(this, "登录成功");
                SharedHelper.setString(this, "user_id", bean.getUser_id());
                // The phone is saved untrimmed, unlike the value sent to setCS2, so surrounding
                // spaces come back in onRestart.
                SharedHelper.setString(this, "phone", VdsAgent.trackEditTextSilent(this.login_edt_phone).toString());
                SharedHelper.setBoolean(this, "is_login", true);
                MobclickAgent.onEvent(this, "loginBut");
                finish();
            }
        }
    }

    /**
     * Push is resumed, then the user id is registered as both the alias and the only tag. String
     * concatenation turns a null id into the text "null". The callback ignores the result.
     */
    private void setAlias(LoginBean bean) {
        JPushInterface.resumePush(this);
        String alias = bean.getUser_id() + "";
        String tags = bean.getUser_id() + "";
        Set<String> set = new HashSet<>();
        set.add(tags);
        JPushInterface.setAliasAndTags(this, alias, set, new TagAliasCallback() {
            public void gotResult(int responseCode, String alias, Set<String> set) {
            }
        });
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void loginFail(String message) {
        Utils.showToast(this, message);
        // The logged-out flag is written with put here, while success writes it with setBoolean.
        SharedHelper.put(this, "is_login", false);
    }

    protected void onDestroy() {
        super.onDestroy();
        // This pairs with attachView in onCreate.
        this.presenter.detachView();
    }
}
