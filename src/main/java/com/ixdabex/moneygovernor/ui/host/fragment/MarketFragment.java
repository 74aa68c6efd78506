/*
 * Shows a paged list of market products filtered by an occupation tag, an amount, a term and a
 * screening condition. The tag row, amount and term sit in a list header, and the conditions are
 * in an overflow popup. Every filter change, refresh or load-more goes through getMarketList,
 * which reads the current filters from fields and header labels and hands them, with the page
 * number, to the presenter. The presenter answers through the contract callbacks: onMarketList and
 * onMarketListError for products, onTagResult and onTagError for the tag row, and onPopupResult
 * and onPopupError for the popup entries. The listeners and these callbacks share page, the tag
 * and popup lists, and the two reset flags.
 */
package com.ixdabex.moneygovernor.ui.host.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.bean.MarketTagBean;
import com.ixdabex.moneygovernor.comment.BaseFragment;
import com.ixdabex.moneygovernor.presenter.MarketPresenter;
import com.ixdabex.moneygovernor.ui.host.MarketContract;
import com.ixdabex.moneygovernor.ui.host.adapter.MarketAdapter;
import com.ixdabex.moneygovernor.ui.host.adapter.MarketTagAdapter;
import com.ixdabex.moneygovernor.ui.host.adapter.PopupAdapter;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.utils.LoginUtil;
import com.ixdabex.moneygovernor.utils.Utils;
import com.ixdabex.moneygovernor.widget.customList.CustomListView;
import com.ixdabex.moneygovernor.widget.customList.OnItemClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.newzqxq.mypicker.DataPickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

public class MarketFragment extends BaseFragment implements MarketContract.View, HasDaggerInject<ActivityComponent>, View.OnClickListener {
    @BindView(R.id.title_relative_back)
    RelativeLayout back;
    @BindView(R.id.title_mid_tv)
    TextView tvTitle;
    @BindView(R.id.title_relative_menu)
    RelativeLayout rlMenu;
    /**
     * Header labels, not bound by ButterKnife because they live in the header view inflated in
     * initHeader; getLimit and getDeadLine read the chosen amount and term back from their text.
     */
    TextView tvMarketAmount, tvMarketTime;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @Inject
    MarketPresenter marketPresenter;
    private List<MarketTagBean> tagList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Assigned in initHeader, so it stays null until initViews has run.
     */
    CustomListView customListView;
    private MarketTagAdapter tagAdapter;
    /**
     * Occupation id sent with each list request; 0 matches the id of the catch-all tag that
     * onTagResult always puts first.
     */
    public long tagIndex = 0;

    private ListView popuLv;
    PopupAdapter popupAdapter;
    private PopupWindow popupWindow;
    private List<MarketPopupBean> popData = new ArrayList<>();
    private Dialog chooseDialog;
    private List<String> limit = new ArrayList<>();
    /**
     * Picker position preselected the first time the amount dialog opens, then replaced by the
     * user's last choice.
     */
    private int limitIndex = 4;
    /**
     * LIMIT_TYPE and TIME_TYPE tell the showChooseDialog callback which label and index to update.
     */
    private int LIMIT_TYPE = 1;
    private int limitMoney = 0;
    private List<String> time = new ArrayList<>();
    private int timeIndex = 0;
    private int TIME_TYPE = 2;
    private int timeLimit = 0;
    private MarketAdapter itemAdapter;
    private List<MarketListBean.RecordsBean> marketList = new ArrayList<>();
    /**
     * Starts equal to the product_field of the catch-all popup entry that onPopupResult and
     * onPopupError put first.
     */
    private String condition = "product_applications";
    /**
     * When true, the next tag result clears the list before adding, so a refresh replaces the
     * entries instead of appending a second copy; isPopSuccess does the same for the popup.
     */
    private boolean isTagSuccess = false;
    private boolean isPopSuccess = false;
    /**
     * 1-based page number, reset to 1 by every filter change and refresh and incremented by
     * load-more.
     */
    private int page = 1;
    View view;

    @Override
    protected void setListener() {
        customListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Highlights the tapped tag, switches the occupation filter to its id and restarts
                // from page 1.
                tagAdapter.setCurrentPosition(position);
                tagAdapter.notifyDataSetChanged();
                tagIndex = tagList.get(position).getId();
                page = 1;
                getMarketList();
            }
        });
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MarketListBean.RecordsBean bean = (MarketListBean.RecordsBean) adapter.getItem(position);
                if (bean != null) {
                    Intent intent;
                    // Logged-in users open the product details with the item id and type 0;
                    // everyone else is sent to the login screen instead.
                    if (LoginUtil.isLogin()) {
                        intent = new Intent(getActivity(), ProductDetailsActivity.class);
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("type", 0);
                    } else {
                        intent = new Intent(getActivity(), Login2Activity.class);
                    }
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts paging and re-enables load-more, which onMarketList may have switched
                // off. It also re-requests tags and screening options with their flags set, so
                // those results replace the current lists.
                page = 1;
                mRefreshLayout.setEnableLoadmore(true);
                getMarketList();
                isTagSuccess = true;
                marketPresenter.getMarketTag();
                isPopSuccess = true;
                marketPresenter.findScreeningList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances before requesting; onMarketListError steps back if this page fails.
                page++;
                getMarketList();
            }
        });
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_market, container, false);
        return view;
    }

    @Override
    protected void initData() {
        // Must come first: it creates itemAdapter and the header that assigns customListView, and
        // both are used below.
        initViews();

        tagAdapter = new MarketTagAdapter(getActivity(), tagList);
        customListView.setAdapter(tagAdapter);
        customListView.setDividerHeight(20);
        customListView.setDividerWidth(30);
        // Highlights the first row, which onTagResult and onTagError always fill with the
        // catch-all tag.
        tagAdapter.setCurrentPosition(0);

        initPop();
        marketPresenter.attachView(this);
        // initData asks only for tags; the screening options and the first product page are
        // requested in lazyLoad.
        marketPresenter.getMarketTag();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        marketPresenter.findScreeningList();
        getMarketList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        marketPresenter.detachView();
    }

    private void initViews() {
        back.setVisibility(View.GONE);
        rlMenu.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.title_market);
        // createAdapter assigns itemAdapter as a side effect, and the calls below rely on that.
        initCommonRecyclerView(createAdapter(), null);
        // Keeps the header visible alongside the empty view, so the filters stay reachable when no
        // product matches.
        itemAdapter.setHeaderAndEmpty(true);
        itemAdapter.setEmptyView(R.layout.include_no_data, recyclerView);
        initHeader();
    }

    public void initHeader() {
        // Inflated against recyclerView for its layout params but not attached; addHeaderView
        // places it in the list.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_market_top, recyclerView, false);
        view.findViewById(R.id.llAmount).setOnClickListener(this);
        view.findViewById(R.id.llTime).setOnClickListener(this);
        customListView = view.findViewById(R.id.customLv);
        tvMarketAmount = view.findViewById(R.id.tvMarketAmount);
        tvMarketTime = view.findViewById(R.id.tvMarketTime);
        itemAdapter.addHeaderView(view);
    }

    protected BaseQuickAdapter createAdapter() {
        itemAdapter = new MarketAdapter(getActivity(), marketList);
        return itemAdapter;
    }

    /**
     * Only the menu button is bound by the annotation; the amount and term rows reach this method
     * through the listeners set in initHeader.
     */
    @OnClick({R.id.title_relative_menu})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.llAmount:
                createAmountDialog();
                break;
            case R.id.llTime:
                createTimeDialog();
                break;
            case R.id.title_relative_menu:
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    // Dims the window while the popup shows; the dismiss listener in initPop
                    // restores full opacity.
                    Utils.backgroundAlpha(getActivity(), 0.5f);//0.0-1.0
                    VdsAgent.showAsDropDown(popupWindow, rlMenu, 0, -15);
                }
                break;
        }
    }

    private void createTimeDialog() {
        // Refilled from resources on each opening so the list does not gather duplicate entries.
        if (time.size() > 0) {
            time.clear();
        }
        String[] data = getResources().getStringArray(R.array.time);
        for (String str : data) {
            time.add(str);
        }
        showChooseDialog(TIME_TYPE, timeIndex, time);
    }

    private void createAmountDialog() {
        if (limit != null && limit.size() > 0) {
            limit.clear();
        }
        String[] data = getResources().getStringArray(R.array.moneyLimit);
        for (String str : data) {
            limit.add(str);
        }
        showChooseDialog(LIMIT_TYPE, limitIndex, limit);
    }

    private void initPop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_listview, null);
        popupAdapter = new PopupAdapter(getActivity(), popData);
        popupAdapter.setCurrentPosition(0);
        popuLv = view.findViewById(R.id.popuLv);
        popuLv.setAdapter(popupAdapter);

        // The popup is 120 by 180 dp and focusable; the background drawable together with
        // outside-touchable lets a tap outside close it.
        popupWindow = new PopupWindow(view,
                Utils.dip2px(getActivity(), 120),
                Utils.dip2px(getActivity(), 180), true);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Takes the tapped entry's product_field as the condition, reloads from page 1 and
                // closes the popup.
                popupAdapter.setCurrentPosition(position);
                condition = popData.get(position).getProduct_field();
                page = 1;
                getMarketList();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.backgroundAlpha(getActivity(), 1.0f);
            }
        });
    }

    /**
     * type is final because the anonymous listener captures it.
     */
    private void showChooseDialog(final int type, int selection, List<String> mlist) {
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getActivity());
        chooseDialog = builder.setData(mlist).setSelection(selection).setTitle("取消").setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(String itemValue, int position) {
                // The label is written before getMarketList because getLimit and getDeadLine read
                // the chosen value back from it.
                if (type == LIMIT_TYPE) {
                    tvMarketAmount.setText(itemValue);
                    limitIndex = position;
                } else {
                    tvMarketTime.setText(itemValue);
                    timeIndex = position;
                }
                page = 1;
                getMarketList();
            }

            @Override
            public void onCancel() {

            }
        }).create();
        VdsAgent.showDialog(chooseDialog);
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @Override
    public String getCondition() {
        return condition;
    }

    @Override
    public long getOccupation_id() {
        return tagIndex;
    }

    @Override
    public String getLimit() {
        // Drops the last character when the label contains the amount suffix, e.g. "3000元" gives
        // "3000"; an empty label or one without that character falls back to "5000".
        String money = tvMarketAmount.getText().toString();
        if (!TextUtils.isEmpty(money) && money.contains("元")) {
            return money.substring(0, money.length() - 1);
        }
        return "5000";
    }

    @Override
    public String getDeadLine() {
        // Drops the last two characters when the term suffix is present, e.g. "6个月" gives "6";
        // otherwise the result is "1".
        String time = tvMarketTime.getText().toString().trim();
        if (!TextUtils.isEmpty(time) && time.contains("个月")) {
            return time.substring(0, time.length() - 2);
        }
        return "1";
    }

    @Override
    public int getPageNo() {
        return page;
    }

    @Override
    public void onTagResult(List<MarketTagBean> data) {
        // A set flag clears the old tags; the catch-all entry with id 0 is then always added
        // first. The flag is set again and the adapter notified only when data is non-empty.
        if (isTagSuccess) {
            isTagSuccess = false;
            tagList.clear();
        }
        MarketTagBean tagBean = new MarketTagBean();
        tagBean.setId(0);
        tagBean.setOccupation_name("全部");
        tagList.add(tagBean);
        if (data != null) {
            if (data.size() > 0) {
                isTagSuccess = true;
                tagList.addAll(data);
                tagAdapter.setList(tagList);
                tagAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onPopupResult(List<MarketPopupBean> data) {
        if (isPopSuccess) {
            popData.clear();
            isPopSuccess = false;
        }
        // Same pattern as onTagResult, with a default entry whose product_field equals the
        // starting condition.
        MarketPopupBean popupBean = new MarketPopupBean();
        popupBean.setProduct_field("product_applications");
        popupBean.setScreen_name("不限");
        popupBean.setField_name("不限");
        popData.add(popupBean);
        if (data != null) {
            if (data.size() > 0) {
                isPopSuccess = true;
                popData.addAll(data);
                popupAdapter.notifyDataSetChanged();
            }
        }
    }

    public void finishRefreshAndLoadMore() {
        // Stops whichever indicator is running, so the same call ends refresh, load-more and plain
        // filter reloads.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onMarketList(MarketListBean records) {
        // A null result leaves the list unchanged and only stops the indicators.
        if (records != null) {
            // Page 1 replaces the data and later pages append. Load-more is switched off once page
            // reaches the total page count, e.g. page 3 of 3.
            if (page == 1) {
                itemAdapter.replaceData(records.getRecords());
            } else {
                itemAdapter.addData(records.getRecords());
            }
            if (page >= records.getPages()) {
                //加载完成
                mRefreshLayout.setEnableLoadmore(false);
            } else {
                mRefreshLayout.setEnableLoadmore(true);
            }
        }
        finishRefreshAndLoadMore();
    }

    @Override
    public void onMarketListError() {
        if (page == 1) {
            // Only a failed first page clears the list and shows the empty view; later pages keep
            // what is loaded, and the failed page is asked again on the next load-more.
            itemAdapter.setNewData(null);
        } else {
            page--;
        }
        finishRefreshAndLoadMore();
    }

    @Override
    public void onTagError() {
        isTagSuccess = false;
        isTagSuccess = false;
        // Falls back to a tag row holding only the catch-all entry, so the header still offers an
        // unfiltered choice.
        tagList.clear();
        MarketTagBean tagBean = new MarketTagBean();
        tagBean.setId(0);
        tagBean.setOccupation_name("全部");
        tagList.add(tagBean);
        tagAdapter.setList(tagList);
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPopupError() {
        isPopSuccess = false;
        // Falls back to only the default entry, whose product_field equals the starting condition.
        popData.clear();
        MarketPopupBean popupBean = new MarketPopupBean();
        popupBean.setProduct_field("product_applications");
        popupBean.setScreen_name("不限");
        popupBean.setField_name("不限");
        popData.add(popupBean);
        popupAdapter.notifyDataSetChanged();
    }

    public void getMarketList() {
        // Requests 10 products per page with the current condition, tag id, amount, term and page
        // number.
        marketPresenter.findProductByLimitDeadlineOrderCondition(getCondition(), getOccupation_id(), getLimit(), getDeadLine(), 10, getPageNo());
    }
}
