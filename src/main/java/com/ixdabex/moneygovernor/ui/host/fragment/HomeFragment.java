/*
 * Builds the home screen: banners, a category grid and a tab bar stacked as ListView headers above
 * a paged product list, plus an activity popup and an unread-message badge. lazyLoad attaches this
 * view to HomePresenter and fires the first requests, and the presenter answers through the
 * HomeContract.View callbacks below. The fields nameId, pageNo, isRefresh and isLoadMore are
 * shared by tab clicks, pull-to-refresh, load-more and onProduceList, and they decide whether a
 * returned page replaces or extends listBean. Two TabBars, one inside the list and one floating
 * above it, mirror each other's selection through their tags and onChange. setListener needs
 * initData to have run first, because it uses innerTabBar, gridPageView and bannerHolderView,
 * which only exist after initData.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.ActivityBean;
import com.ixdabex.moneygovernor.bean.BannerBean;
import com.ixdabex.moneygovernor.bean.HomeTypeBean;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.comment.BaseFragment;
import com.ixdabex.moneygovernor.presenter.HomePresenter;
import com.ixdabex.moneygovernor.ui.WebViewActivity;
import com.ixdabex.moneygovernor.ui.host.HomeContract;
import com.ixdabex.moneygovernor.ui.host.adapter.HomeAdapter;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.message.MessageListActivity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.ui.product.ProductListActivity;
import com.ixdabex.moneygovernor.ui.search.activity.SearchActivity;
import com.ixdabex.moneygovernor.utils.LoginUtil;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.widget.AdFlyBanner;
import com.ixdabex.moneygovernor.widget.GridPageView;
import com.ixdabex.moneygovernor.widget.HomeDialog;
import com.ixdabex.moneygovernor.widget.TabBar;
import com.ixdabex.moneygovernor.widget.TabBarChangeListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @文件描述：主页
 */

public class HomeFragment extends BaseFragment implements HomeContract.View,
        AbsListView.OnScrollListener, TabBarChangeListener {

    /**
     * Tag values that onChange reads to tell the floating tab bar from the inner one; they only
     * need to differ.
     */
    private static final int TAB_BAR_TYPE_FLOAT = 0xFF;
    private static final int TAB_BAR_TYPE_INNER = 0xFE;
    @BindView(R.id.search_label)
    FrameLayout searchLabel;
    @BindView(R.id.home_lv)
    ListView listView;
    @BindView(R.id.home_top)
    RelativeLayout home_top;
    @Inject
    HomePresenter homePresenter;
    @BindView(R.id.home_tab)
    TabBar floatTabBar;
    /**
     * Created in code by setupListViewHeader rather than bound from the layout, so it is null
     * until initData runs.
     */
    TabBar innerTabBar;
    @BindView(R.id.imMessage)
    ImageView imMessage;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.rl_search_no_data)
    RelativeLayout noData;
    /**
     * Backs grid clicks: the clicked grid position is used as an index into this list.
     */
    private List<HomeTypeBean> typeData = new ArrayList<>();//一级分类数据
    private List<MarketPopupBean> tagList = new ArrayList<>();
    /**
     * Rows shown by homeAdapter; list item position 4 maps to index 0 here.
     */
    private List<MarketListBean.RecordsBean> listBean = new ArrayList<>();
    private List<BannerBean> banner = new ArrayList<>();
    private HomeAdapter homeAdapter;
    /**
     * Product field of the selected tab; it stays "hot" until onScreenListResult replaces it with
     * the first tab's field.
     */
    private String nameId = "hot";//分类id
    /**
     * 1-based page number sent with each product request.
     */
    private int pageNo = 1;
    /**
     * When true, the next non-empty product page clears listBean before appending, and the flag is
     * then reset.
     */
    private boolean isRefresh = false;//是否刷新（上啦下拉）
    /**
     * Set by onProduceList when more pages remain; load-more only requests a new page while this
     * is true.
     */
    private boolean isLoadMore = false;
    /**
     * Set by pull-to-refresh so the next category response replaces typeData instead of appending;
     * a response or an error clears it.
     */
    private boolean isTypeSuccess = false;
    /**
     * Same role as isTypeSuccess, but for the banner list.
     */
    private boolean isBannerSuccess = false;
    private boolean isListTagSuccess = false;
    /**
     * Refreshed in onResume and used by the message icon to choose between the message list and
     * login.
     */
    private boolean isLogin = false;
    private AdFlyBanner bannerHolderView;
    private List<String> bannerUrl = new ArrayList<>();
    private GridPageView gridPageView;//一级分类
    private HomeDialog dialog;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Attaches before any request so the presenter's callbacks can reach this fragment. The
        // product list is not requested here; onScreenListResult starts it once the tabs arrive.
        homePresenter.attachView(this);
        homePresenter.getBanner();
        homePresenter.getProductSerchTypes();
        homePresenter.findScreeningList(1);
        homePresenter.getActivityDialog(Build.MODEL, Build.VERSION.RELEASE, Utils.getConnectedType(getActivity()), "未知");
    }

    @Override
    protected void initData() {
        // The grid must exist before setupListViewHeader adds it as the first header.
        setupGridPageView();//一级分类
        setupListViewHeader();//列表头布局（banner    二级分类）
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the message icon follows a login or logout done on another
        // screen.
        isLogin = SharedHelper.getBoolean(getActivity(), "is_login", false);
        // The unread count is only fetched when a user id is stored.
        if (!TextUtils.isEmpty(getUserId())) {
            homePresenter.findwaitReadMsg(getUserId());
        }
    }

    /**
     * 请求数据成功后的回调-展示弹窗
     */
    @Override
    public void onRecordSuccess(ActivityBean data) {

        if (data != null) {
            String url = data.getPopover_url();
            // The popup only appears when the response carries a non-empty image URL.
            if (!TextUtils.isEmpty(url)) {
                showActivityDialog(url, data.getPopover_link());
            }
        }
    }

    /**
     * 请求数据失败后的回调
     */
    @Override
    public void onRecordFail(String message) {

    }

    //首页弹窗
    private void showActivityDialog(String url, final String link) {
        if (!TextUtils.isEmpty(url)) {
            // A new dialog is made for each popup; the listeners dismiss it through this field.
            dialog = new HomeDialog(getActivity());
            dialog.setImages(url);
            dialog.setCancelButton(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                }
            });
            dialog.setOkButton(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    if (TextUtils.isEmpty(link)) return;
                    // A link containing zqxquserid gets "=" and the user id appended, so a link
                    // ending in zqxquserid becomes ...zqxquserid=42 for user id 42.
                    if (link.contains("zqxquserid")) {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("webUrl", link + "=" + getUserId());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), WebViewActivity.class);
                        intent.putExtra("webUrl", link);
                        startActivity(intent);
                    }
                }
            });
            dialog.show();
        }
    }

    private void setupGridPageView() {
        gridPageView = new GridPageView(getContext());
        gridPageView.setBackgroundColor(0xFFFFFFFF);
        // AbsListView.LayoutParams is used because this view becomes a ListView header.
        gridPageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        gridPageView.setPadding(0, 10, 0, 10);
    }

    private void setupListViewHeader() {
        // Inflated against listView for its layout params but not attached, so it can be passed to
        // addHeaderView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_banner, listView, false);
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        bannerHolderView = view.findViewById(R.id.adBanner);
        // Hides the banner's page-indicator dots.
        bannerHolderView.setPointsIsVisible(false);
        floatTabBar.setTag(TAB_BAR_TYPE_FLOAT);
        innerTabBar = new TabBar(getContext());
        innerTabBar.setTag(TAB_BAR_TYPE_INNER);
        // Header order fixes the list positions: 0 grid, 1 banner, 2 inner tab bar, 3 view pager.
        // Adapter rows start at 4, which is why item clicks subtract 4 and onScroll watches
        // position 2.
        listView.addHeaderView(gridPageView);
        listView.addHeaderView(view);
        listView.addHeaderView(innerTabBar);
        listView.addHeaderView(setupViewPage());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Positions 0 to 3 are headers and are ignored; position 4 opens listBean index 0.
                if (position >= 4) {
                    Intent intent;
                    // A user who is not logged in is sent to login instead of the product details.
                    if (LoginUtil.isLogin()) {
                        intent = new Intent(getActivity(), ProductDetailsActivity.class);
                        intent.putExtra("id", listBean.get(position - 4).getId());
                        intent.putExtra("type", 0);
                    } else {
                        intent = new Intent(getActivity(), Login2Activity.class);
                    }
                    startActivity(intent);
                }
            }
        });
        // The adapter is set only after every header is added, as ListView on older Android
        // versions requires.
        initListData();
    }

    @Override
    protected void setListener() {
        // Both bars report to onChange, so a selection on either one is copied to the other.
        innerTabBar.setChangeListener(this);
        floatTabBar.setChangeListener(this);
        listView.setOnScrollListener(this);
        innerTabBar.setOnTabClick(new TabBar.onTabClickListener() {
            @Override
            public void onClickListener(View view, String name) {
                // A tab click starts again at page 1 and marks a refresh, so the result replaces
                // the current list.
                nameId = name;
                pageNo = 1;
                isRefresh = true;
                getProductList(name);
            }
        });
        floatTabBar.setOnTabClick(new TabBar.onTabClickListener() {
            @Override
            public void onClickListener(View view, String name) {
                nameId = name;
                pageNo = 1;
                isRefresh = true;
                // The floating bar also scrolls the list to position 2, the inner tab bar, so the
                // new products start just below the tabs.
                listView.setSelection(2);
                getProductList(name);
            }
        });
        gridPageView.setOnItemClickListener(new GridPageView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                Intent intent = new Intent(getActivity(), ProductListActivity.class);
                // The category name gets "  Top" appended before it is passed to the product list
                // screen.
                intent.putExtra("name", typeData.get(position).getCategory_name() + "  Top");
                intent.putExtra("id", typeData.get(position).getId());
                startActivity(intent);
            }
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads page 1 of the current tab. The clear flags are set before types and
                // banners are requested again, so those results replace the old data. The tab list
                // itself is not requested again.
                isRefresh = true;
                pageNo = 1;
                getProductList(nameId);
                isTypeSuccess = true;
                homePresenter.getProductSerchTypes();
                isBannerSuccess = true;
                homePresenter.getBanner();
            }
        });

        //上拉加载
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // When the last page reported no more pages, the load indicator is closed at once
                // instead of requesting a page.
                if (isLoadMore) {
                    pageNo++;
                    getProductList(nameId);
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });

        //banner点击
        bannerHolderView.setOnItemClickListener(new AdFlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banner positions match banner indexes because bannerUrl is built from banner in
                // the same order.
                String url = banner.get(position).getBanner_link();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // Follows the same zqxquserid rule as the popup link.
                    if (url.contains("zqxquserid")) {
                        bundle.putString("webUrl", url + "=" + getUserId());
                    } else {
                        bundle.putString("webUrl", url);
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    //初始化 列表 数据
    public void initListData() {
        // The adapter is given listBean itself, so later changes to that list show once
        // notifyDataSetChanged is called.
        homeAdapter = new HomeAdapter(getActivity(), listBean);
        listView.setAdapter(homeAdapter);
    }

    // 动态加载viewpage
    private ViewPager setupViewPage() {
        // A blue, full-size pager that fills header slot 3; it is counted in the item offset of 4.
        ViewPager viewPager = new ViewPager(getContext());
        viewPager.setBackgroundColor(0xff0000FF);
        viewPager.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.MATCH_PARENT));
        return viewPager;
    }

    /**
     * 搜索
     */
    @OnClick(R.id.search_label)
    public void toSearch() {
        Intent intent = new Intent(getContext(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void showToastMsg(String msg) {

    }

    // 列表滚动回调
    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    // 列表滚动回调
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The floating bar shows once the first visible row is the inner tab bar or anything below
        // it, and hides while the grid or banner is at the top.
        if (firstVisibleItem >= 2) {
            floatTabBar.setVisibility(View.VISIBLE);
        } else {
            floatTabBar.setVisibility(View.GONE);
        }
    }

    // tabbar 切换回调
    @Override
    public void onChange(TabBar tabBar, int position) {
        // Reads back the Integer tag set in setupListViewHeader.
        int type = (int) tabBar.getTag();
        if (type == TAB_BAR_TYPE_FLOAT) {
            innerTabBar.changeSelect(position);
        } else if (type == TAB_BAR_TYPE_INNER) {
            floatTabBar.changeSelect(position);
        }
    }

    // 获取用户id
    @Override
    public String getUserId() {
        // Returns an empty string when no id is stored; onResume and the link builders use it as
        // is.
        return SharedHelper.getString(getActivity(), "user_id", "");
    }

    // 轮播图返回成功的回调
    @Override
    public void onBannerResult(List<BannerBean> data) {
        // Old banners are cleared only after a pull-to-refresh; otherwise new banners are appended
        // to the existing list.
        if (isBannerSuccess) {
            isBannerSuccess = false;
            banner.clear();
        }
        if (data.size() > 0) {
            banner.addAll(data);
            // bannerUrl is rebuilt from the whole banner list, so three stored banners give three
            // image URLs.
            if (bannerUrl.size() > 0) {
                bannerUrl.clear();
            }
            for (int i = 0; i < banner.size(); i++) {
                bannerUrl.add(banner.get(i).getBanner_url());
            }
            bannerHolderView.setImagesUrl(bannerUrl);
        } else {
            // An empty response removes the banner view instead of showing an empty carousel.
            listView.removeHeaderView(bannerHolderView);
        }

    }

    // 主页一级分类 返回成功的回调
    @Override
    public void onTypeResult(List<HomeTypeBean> data) {
        // Same clear-on-refresh pattern as the banners; the grid gets this response's list, while
        // typeData keeps the accumulated one.
        if (isTypeSuccess) {
            isTypeSuccess = false;
            typeData.clear();
        }
        if (data.size() > 0) {
            typeData.addAll(data);
            gridPageView.setData(data);
        }
    }

    // tabbar 分类数据 返回成功的回调
    @Override
    public void onScreenListResult(List<MarketPopupBean> data) {
        // An empty tab list leaves the tabs unchanged and sends no product request.
        if (data.size() > 0) {
            tagList.clear();
            tagList.addAll(data);
            innerTabBar.setTabs(tagList);
            floatTabBar.setTabs(tagList);
            // The first tab's field loads the initial product page, and refresh and load-more go on
            // with it.
            nameId = data.get(0).getProduct_field();
            getProductList(nameId);
        }
    }

    private void getProductList(String type) {
        // Pages hold 20 items each.
        homePresenter.getProuctSercConditionPage(type, pageNo, 20);
    }

    // 产品列表返回成功的回调
    @Override
    public void onProduceList(MarketListBean data) {
        if (data != null) {
            // An empty page leaves listBean and isRefresh as they are and only sets the empty
            // view.
            if (data.getRecords().size() > 0) {
                if (isRefresh) {
                    listBean.clear();
                    isRefresh = false;
                }
                // More pages remain while pageNo is below the page count: with 3 pages, page 2
                // sets true and page 3 sets false.
                if (pageNo < data.getPages()) {
                    isLoadMore = true;
                } else {
                    isLoadMore = false;
                }

                listBean.addAll(data.getRecords());
                noData.setVisibility(View.GONE);
                homeAdapter.notifyDataSetChanged();
            } else {
                listView.setEmptyView(noData);
            }
        }
        // The refresh and load indicators are stopped whatever the outcome, including null data.
        stopRefreshAndLoad();
    }

    //结束下拉刷新 上啦加载
    public void stopRefreshAndLoad() {
        // Each indicator is finished only if it is currently active.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    // 获取产品失败 的回调
    @Override
    public void onListError() {
        // On an error the list is emptied and the no-data view is shown in its place.
        if (listBean != null) {
            listBean.clear();
            noData.setVisibility(View.VISIBLE);
            homeAdapter.notifyDataSetChanged();
        }
        stopRefreshAndLoad();
    }

    // tabbar分类数据 返回失败的回调
    @Override
    public void onTagError() {

    }

    @OnClick({R.id.imMessage})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.imMessage:
                // Uses the login flag cached in onResume, not LoginUtil.
                if (isLogin) {
                    startActivity(new Intent(getActivity(), MessageListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), Login2Activity.class));
                }
                break;
        }
    }


    // 主页一级分类 返回失败的回调
    @Override
    public void onTypeError() {
        // Drops a pending clear, so the next category response appends to the current data.
        isTypeSuccess = false;
    }

    // 轮播图返回失败的回调
    @Override
    public void onBannerError() {
        // Drops a pending clear, so the next banner response appends to the current banners.
        isBannerSuccess = false;
    }

    @Override
    public void onMsgFail() {

    }

    @Override
    public void onMsgSuccess(String data) {
        // The badge icon shows when the count string is neither empty nor "0".
        if (data != null && !data.equals("") && !data.equals("0")) {
            imMessage.setImageResource(R.mipmap.tabbar_new_s);
        } else {
            imMessage.setImageResource(R.mipmap.tabbar_new);
        }
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in lazyLoad.
        homePresenter.detachView();
    }
}
