/*
 * Shows the strategy tab: a header with the back button hidden, and a title and web page that come
 * from the navigation entry the presenter fetches. The presenter is attached in initData, asked
 * for data only on the first visible showing through lazyLoad, and answers through onResult;
 * onDestroy detaches it. The presenter field must be injected before onCreateView, because
 * initData uses it at once.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.HomeBean;
import com.ixdabex.moneygovernor.comment.BaseFragment;
import com.ixdabex.moneygovernor.presenter.StrategyPresenter;
import com.ixdabex.moneygovernor.ui.host.StrategyContract;

import javax.inject.Inject;

import evderel.webview.WebViewFragment;

/**
 * @文件描述：攻略。标题和页面都来自服务端配置的导航（HomeBean），第一次显示时加载
 */
public class StrategyFragment extends BaseFragment implements StrategyContract.View {

    @BindView(R.id.title_relative_back)
    RelativeLayout back;
    @BindView(R.id.title_mid_tv)
    TextView tvTitle;
    @Inject
    StrategyPresenter presenter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_strategy, container, false);
    }

    @Override
    protected void initData() {
        // A tab has nowhere to go back to.
        back.setVisibility(View.GONE);
        presenter.attachView(this);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // lazyLoad runs once per fragment instance, so the navigation is fetched on the first
        // showing and not again when the tab comes back.
        presenter.findHomeAvigation();
    }

    @Override
    public void onResult(HomeBean data) {
        // A null result leaves the title and the content as they were.
        if (data == null) {
            return;
        }
        tvTitle.setText(data.getHome_name());
        // The configured page is shown in the shared web fragment, which loads its "loadUrl"
        // argument once its WebView is set up.
        if (!TextUtils.isEmpty(data.getHome_url())) {
            // commitAllowingStateLoss lets the swap go through even if the result arrives after
            // the state has been saved. A later result replaces the web fragment already in
            // strategy_content.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.strategy_content, WebViewFragment.newInstance(data.getHome_url()))
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
