/*
 * Shows the current nickname passed in and lets the user edit it. On save, it sends the trimmed
 * text with the stored user id to the injected NickNamePresenter. The presenter is attached after
 * binding in onCreate, detached in onDestroy, and reports back through onNickNameSuccess or
 * onNickNameFail. On success the saved name goes back to the caller before the screen closes; on
 * failure the screen stays open.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.ixdabex.moneygovernor.presenter.NickNamePresenter;
import com.ixdabex.moneygovernor.ui.me.contract.IPersonCenterContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.growingio.android.sdk.agent.VdsAgent;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * 修改昵称. Receives the current name as extra "name" and answers RESULT_OK with extra "nickName".
 */
public class NicknameActivity extends AppCompatActivity implements HasDaggerInject<ActivityComponent>, IPersonCenterContract.INickNameView {

    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    /**
     * onCreate turns this title-bar text into the visible save action.
     */
    @BindView(R.id.title_txt_menu)
    TextView tvMenu;
    @BindView(R.id.nickname_edit)
    EditText nickname_edit;
    @Inject
    NickNamePresenter presenter;

    @OnClick({R.id.title_relative_back, R.id.title_txt_menu})
    void nicknameClicks(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.title_txt_menu:
                // 保存
                String nickName = VdsAgent.trackEditTextSilent(nickname_edit).toString().trim();
                // A name of only spaces trims to empty and is rejected without calling the
                // presenter.
                if (TextUtils.isEmpty(nickName)) {
                    Utils.showToast(this, "请输入昵称");
                } else {
                    presenter.modifyUserUserName(getUid(), nickName);
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);
        ButterKnife.bind(this);
        title_mid_tv.setText("修改昵称");
        tvMenu.setVisibility(View.VISIBLE);
        tvMenu.setText("保存");
        String name = getIntent().getStringExtra("name");
        // A missing or empty extra leaves the field blank.
        if (!TextUtils.isEmpty(name)) {
            nickname_edit.setText(name);
            // Puts the cursor after the last character, so typing appends to the current name.
            nickname_edit.setSelection(name.length());
        }
        presenter.attachView(this);
    }

    @Override
    public void onNickNameSuccess(String name) {
        Utils.showToast(this, "修改成功");
        // RESULT_OK is set only here, so leaving through the back area returns RESULT_CANCELED to
        // the caller.
        setResult(RESULT_OK, new Intent().putExtra("nickName", name));
        finish();
    }

    @Override
    public void onNickNameFail(String msg) {
        Utils.showToast(this, msg);
    }

    @Override
    public String getUid() {
        // Returns the empty string when no user_id is stored, and the presenter receives that as
        // it is.
        return SharedHelper.getString(this, "user_id", "");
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
}
