/*
 * Hosts four tab fragments under a bottom radio group and switches between them by hiding the
 * visible one and showing the chosen one. All four are added at startup with only home shown, and
 * currentTabIndex tracks which one is visible. Tabs 2 and 3 need the is_login flag. Without it,
 * the wanted tab is saved as show_Index and the login screen opens; onResume reads that value back
 * and shows the tab once logged in. The presenter's navigation result sets the label of the third
 * tab or hides it.
 */
package com.ixdabex.moneygovernor.ui.host.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.HomeBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.presenter.MainPresenter;
import com.ixdabex.moneygovernor.ui.host.MainContract;
import com.ixdabex.moneygovernor.ui.host.fragment.HomeFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MarketFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.MyFragment;
import com.ixdabex.moneygovernor.ui.host.fragment.StrategyFragment;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements MainContract.View {
    @BindView(R.id.bottom_radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.bottom_bar_home)
    RadioButton homeBar;
    @BindView(R.id.bottom_bar_market)
    RadioButton marketBar;
    @BindView(R.id.bottom_bar_strategy)
    RadioButton strategyBar;
    @BindView(R.id.bottom_bar_my)
    RadioButton myBar;
    /**
     * Tab last chosen by a click or read from show_Index: 0 home, 1 market, 2 strategy, 3 my,
     * matching the order of the fragments array.
     */
    private int index = 0;
    /**
     * Index of the fragment now visible; it starts at 0 to match the home fragment shown in
     * initFragment.
     */
    private int currentTabIndex;
    private int showIndex;
    private Fragment[] fragments;
    private boolean isLogin = false;
    HomeFragment homeFragment = new HomeFragment();
    MarketFragment marketFragment = new MarketFragment();
    StrategyFragment strategyFragment = new StrategyFragment();
    MyFragment myFragment = new MyFragment();
    @Inject
    MainPresenter presenter;
    HomeBean datas;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        initFragment();

    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        presenter.findHomeAvigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state is read again on every resume, so coming back from the login screen updates
        // it before a tab is chosen.
        isLogin = SharedHelper.getBoolean(this, "is_login", false);
        index = SharedHelper.getInt(this, "show_Index", 0);

        // When logged in, only a saved index of 2 or 3 switches tabs; any other value leaves the
        // current tab. The key is then removed so a later resume does not jump again.
        if (isLogin) {
            if (index == 2) {
                showFragment(index);
                strategyBar.setChecked(true);

            } else if (index == 3) {
                showFragment(index);
                myBar.setChecked(true);

            }
            SharedHelper.remove(this, "show_Index");
        } else {
            // Restores the check mark to the visible tab, since clicking tab 2 or 3 while logged
            // out checks that radio button even though its fragment is not shown.
            showFragment(currentTabIndex);
            if (currentTabIndex == 1) {
                marketBar.setChecked(true);
            } else {
                homeBar.setChecked(true);
            }
        }


        // A showIndex above 1 stored elsewhere forces one return to the home tab, and is then
        // reset to 0 so it acts only once.
        showIndex = SharedHelper.getInt(this, "showIndex", 0);
        if (showIndex > 1) {
            index = 0;
            showFragment(index);
            homeBar.setChecked(true);
            SharedHelper.setInt(this, "showIndex", 0);
        }
    }

    private void initFragment() {
        homeBar.setChecked(true);
        // Array order defines the tab indexes that showFragment and onClick use.
        fragments = new Fragment[]{homeFragment, marketFragment, strategyFragment, myFragment};
        // Adding all four up front and hiding them leaves only home visible, so later switches
        // only change visibility.
        getSupportFragmentManager().
                beginTransaction().
                add(R.id.layFrame, homeFragment).
                add(R.id.layFrame, marketFragment).
                add(R.id.layFrame, strategyFragment).
                add(R.id.layFrame, myFragment).
                hide(homeFragment).hide(marketFragment).hide(strategyFragment).hide(myFragment).
                show(homeFragment).commit();

    }


    @OnClick({R.id.bottom_bar_home, R.id.bottom_bar_market, R.id.bottom_bar_strategy, R.id.bottom_bar_my})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.bottom_bar_home:
                index = 0;
                break;
            case R.id.bottom_bar_market:
                index = 1;
                break;
            case R.id.bottom_bar_strategy:
                index = 2;
                break;
            case R.id.bottom_bar_my:
                index = 3;
                break;
        }
        // Strategy and "my" tabs require login
        if (index == 3 || index == 2) {
            if (!isLogin) {
                // The wanted tab is saved so that onResume can open it after a successful login.
                SharedHelper.setInt(this, "show_Index", index);
                startActivity(new Intent(this, Login2Activity.class));
            } else {
                showFragment(index);
            }
        } else {
            showFragment(index);
        }

    }

    /**
     * Hides the visible fragment and shows fragments[index], adding it first if it is not yet
     * added. Choosing the current tab does nothing except record the index. Example: going from 0
     * to 3 hides home and shows my.
     */
    private void showFragment(int index) {
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.layFrame, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        currentTabIndex = index;
    }


    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }


    @Override
    public void onResult(HomeBean data) {
        // A non-null result makes the third tab visible and labels it with the result's home name;
        // null leaves the tab unchanged.
        if (data != null) {
            datas = data;
            strategyBar.setVisibility(View.VISIBLE);
            strategyBar.setText(data.getHome_name());
        }

    }

    @Override
    public void onNoData(int code) {
        // Only code 2 hides the third tab; other codes change nothing.
        if (code == 2) {
            strategyBar.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the last back press that showed the toast; it stays 0 until the first press.
     */
    private long exitTime = 0;

    @Override
    public void onBackPressed() {
        // A first press, or one more than 2000 ms after the last toast, only shows a toast and
        // records the time. A second press within 2000 ms closes the screen and ends the process.
        // Example: presses at t and t+1500 exit.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast toast = Toast.makeText(this, "再点一次，退出该应用！", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            System.exit(0);
        }

    }
}
