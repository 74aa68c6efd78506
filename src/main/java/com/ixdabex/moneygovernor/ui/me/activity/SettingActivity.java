/*
 * Settings screen whose rows open the help page, the password-change screen and an upgrade check,
 * and whose sign-out button wipes the saved preferences. ButterKnife binds the title view and
 * routes all five clicks to settingClicks.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.tencent.bugly.beta.Beta;

public class SettingActivity extends AppCompatActivity {
    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;

    @OnClick({R.id.title_relative_back, R.id.setting_product_introduction,
            R.id.setting_btn_outSignIn, R.id.setting_updatePassword, R.id.setting_btn_update})
    void settingClicks(View v) {
        switch (v.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
            case R.id.setting_product_introduction:
                // The help page opens in WebViewActivity, with the URL under "webUrl" and url_on
                // set to 2 in the extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://help.example/dkw/help/index.html");
                bundle.putInt("url_on", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.setting_updatePassword:
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.setting_btn_update:
                // Asks Beta to check for an app upgrade.
                Beta.checkUpgrade();
                break;
            case R.id.setting_btn_outSignIn:
                //清除缓存
                SharedHelper.clear(this);
                SharedHelper.setInt(this, "showIndex", 2);
                SharedHelper.setBoolean(this, "IS_FIRST_INSTALL", true);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setTitle();
    }

    private void setTitle() {
        title_mid_tv.setText(R.string.setting);
    }
}
