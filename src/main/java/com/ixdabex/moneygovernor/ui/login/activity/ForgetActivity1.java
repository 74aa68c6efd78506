/*
 * Handles the first step of the phone flow: the user enters a phone number, which is checked for
 * emptiness and format and then passed to ForgetActivity2. The 'forget' extra read in onCreate
 * picks the path. When it is true, the number goes straight on. When it is false,
 * ThreePartyPresenter first asks whether the number belongs to an existing user, and IfUserSuccess
 * records the answer in ApiConst before moving on. The presenter is attached in onCreate and
 * detached in onDestroy, and its results come back through the IfUserView and ThreePartyView
 * callbacks.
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
import com.ixdabex.moneygovernor.bean.ThreePartyBean;
import com.ixdabex.moneygovernor.presenter.ThreePartyPresenter;
import com.ixdabex.moneygovernor.ui.login.contract.IThreePartyContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.wxapi.ApiConst;
import com.growingio.android.sdk.agent.VdsAgent;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * 忘记密码页面1
 */

public class ForgetActivity1 extends AppCompatActivity implements HasDaggerInject<ActivityComponent>
, IThreePartyContract.IfUserView, IThreePartyContract.ThreePartyView{

    @BindView(R.id.forget_ed_phone)
    EditText phone;

    @Inject
    ThreePartyPresenter presenter;

    /**
     * Compared with the IfUserSuccess data; any other value leaves ApiConst's user state as it
     * was.
     */
    private String OLD = "1";
    private String NEW = "2";

    /**
     * Copied from the 'forget' extra; when true, the user-existence check is skipped.
     */
    private boolean inThis = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget1);
        ButterKnife.bind(this);
        Utils.addActivity(ForgetActivity1.this);
        // getExtras() is used without a null check, so the starting intent must carry a bundle; a
        // missing 'forget' key reads as false.
        inThis = getIntent().getExtras().getBoolean("forget");
        presenter.attachView(this);
    }

    @OnClick({R.id.forget_im_back, R.id.forget_im_close, R.id.forget_next})
    void forgetOnClicks(View v) {
        switch (v.getId()) {
            case R.id.forget_im_back:
                // Back and close both empty the stored access token and openid, so a later
                // third-party step starts without them.
                ApiConst.getInstance().setAccessToken("");
                ApiConst.getInstance().setOpenId("");

                finish();
                break;
            case R.id.forget_im_close:
                ApiConst.getInstance().setAccessToken("");
                ApiConst.getInstance().setOpenId("");

                Utils.removeAllActivity();
                break;

            case R.id.forget_next:
                gotoNext(phone);
                break;
        }
    }

    /**
     * 下一步
     * @param phone
     */
    private void gotoNext(EditText phone) {
        // The text is read through VdsAgent and trimmed, so spaces around the number neither fail
        // the empty check nor reach the format check.
        String ifUser = VdsAgent.trackEditTextSilent(phone).toString().trim();
        if(TextUtils.isEmpty(ifUser)){
            Utils.showToast(ForgetActivity1.this,"请输入手机号");
        }else{
            if(!Utils.isMobile(ifUser)){
                Utils.showToast(ForgetActivity1.this,"请输入正确的手机号");
            }else{
                // With inThis true, ForgetActivity2 starts with forget=true at once; otherwise
                // navigation waits until the presenter answers in IfUserSuccess.
                if (inThis){
                    Intent intent = new Intent(ForgetActivity1.this,ForgetActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone",ifUser);
                    bundle.putBoolean("forget",true);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    presenter.postIfUser(ifUser);
                }
            }
        }
    }

    @Override
    public void IfUserSuccess(String data) {
        // OLD sets userIn to 2 and NEW sets it to 1; ForgetActivity2 later uses that value as its
        // SMS code type. An unknown value keeps the previous userIn but still navigates.
        if (data.equals(OLD)){//老用户 ---> 第三方
            ApiConst.getInstance().setUserIn(2);
        }else if (data.equals(NEW)){//新用户 ---> 注册
            ApiConst.getInstance().setUserIn(1);
        }

        Intent intent = new Intent(ForgetActivity1.this,ForgetActivity2.class);
        Bundle bundle = new Bundle();
        // The phone is read again from the field rather than reusing the value checked in
        // gotoNext.
        bundle.putString("phone",VdsAgent.trackEditTextSilent(phone).toString().trim());
        bundle.putBoolean("forget",false);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void IfUserFail(String data) {
        Utils.showToast(ForgetActivity1.this,data);
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * 第三方登录传递参数
     * @param data
     */
    @Override
    public void ThreePartySuccess(ThreePartyBean data) {
        // A null bean does nothing; otherwise the push alias is registered and the phone, user id
        // and login flag are stored before Utils.removeAllActivity is called.
        if (data != null){
            setAlias(VdsAgent.trackEditTextSilent(phone).toString().trim(),data.getId());
            SharedHelper.setString(ForgetActivity1.this,"phone",VdsAgent.trackEditTextSilent(phone).toString().trim());
            SharedHelper.setString(ForgetActivity1.this,"user_id",data.getId());
            SharedHelper.setBoolean(ForgetActivity1.this,"is_login",true);

            Utils.removeAllActivity();
        }
    }

    @Override
    public void ThreePartyFail(String data) {
        Utils.showToast(ForgetActivity1.this,data);
    }


    /**
     * 极光推送
     * @param phone
     * @param user_id
     */
    private void setAlias(String phone, String user_id) {
        JPushInterface.resumePush(ForgetActivity1.this);
        // The phone becomes the push alias and the user id the single tag; String.valueOf turns a
        // null into the text "null".
        String alias = String.valueOf(phone);
        String tags = String.valueOf(user_id);
        Set<String> set = new HashSet<>();
        set.add(tags);
        // The callback ignores the response code, so a failed registration is not reported
        // anywhere.
        JPushInterface.setAliasAndTags(this, alias, set, new TagAliasCallback() {
            @Override
            public void gotResult(int responseCode, String alias, Set<String> set) {
            }
        });
    }
}
