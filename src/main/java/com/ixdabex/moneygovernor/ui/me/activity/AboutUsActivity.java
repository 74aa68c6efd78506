/*
 * Shows a screen with a fixed title and the version string taken from the application singleton.
 * The title bar's back control closes it.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.MyApp;
import com.ixdabex.moneygovernor.R;

public class AboutUsActivity extends AppCompatActivity {

    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    @BindView(R.id.au_tv_edition)
    TextView au_tv_edition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // Binding must follow setContentView so that the @BindView fields are filled from the
        // inflated layout before the two setText calls use them.
        ButterKnife.bind(this);

        title_mid_tv.setText(R.string.about_us);
        au_tv_edition.setText(MyApp.getInstance().getVersion());
    }

    @OnClick({R.id.title_relative_back})
    void aboutUsClicks(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                finish();
                break;
        }
    }
}
