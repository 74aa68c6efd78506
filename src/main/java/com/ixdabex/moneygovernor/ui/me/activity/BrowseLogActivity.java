/*
 * Shows the user's browsing history as a paged list with pull-to-refresh and load-more. pageNo,
 * isRefresh and isLoadMore are shared between the refresh listeners and the result callbacks. A
 * listener adjusts pageNo and asks the presenter for that page. findBrowsingHistoryByUserIdResult
 * clears the list after a refresh, appends the page, and records whether another page exists. On
 * failure, the fail callback rolls pageNo back. The presenter is attached in initView and detached
 * in onDestroy.
 */
package com.ixdabex.moneygovernor.ui.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.BrowseLogBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.presenter.BrowseLogPresenter;
import com.ixdabex.moneygovernor.ui.me.adapter.BrowseLogAdapter;
import com.ixdabex.moneygovernor.ui.me.contract.IMyContract;
import com.ixdabex.moneygovernor.utils.SharedHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

/**
 * @ClassName:BrowseLogActivity
 * @Description: 浏览记录
 */
public class BrowseLogActivity extends BaseActivity implements  IMyContract.BrowseLogView, HasDaggerInject<ActivityComponent> {
    @Inject
    BrowseLogPresenter presenter;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.title_mid_tv)
    TextView title_mid_tv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    BrowseLogAdapter adapter;
    /**
     * The adapter is built over this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<BrowseLogBean.Records> marketList = new ArrayList<>();
    private int pageSize = 10;
    /**
     * One-based page number of the most recently requested page.
     */
    private int pageNo = 1;
    /**
     * Set by a pull-to-refresh and consumed by the next result, which clears the old rows before
     * adding the new ones.
     */
    private boolean isRefresh = false;
    /**
     * True while the last result reported more pages than pageNo; load-more requests nothing
     * otherwise.
     */
    private boolean isLoadMore = false;
    private boolean isChange = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_browse_log;
    }

    @Override
    protected void initData() {
        getBrowseLogData();
    }

    private void getBrowseLogData() {
        // Sends an empty id when no user id has been stored.
        presenter.findBrowsingHistoryByUserId(SharedHelper.getString(this, "user_id", ""), pageSize, pageNo);
    }

    @Override
    protected void initView() {
        setTitle();
        presenter.attachView(this);
        initCommonRecyclerView(createAdapter(), null);
    }

    @Override
    protected void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // The old rows stay visible until the reply arrives; they are cleared in the
                // result callback, not here.
                pageNo = 1;
                getBrowseLogData();
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Once the last page has been reached, the load-more spinner is closed at once and
                // no request is made.
                if (isLoadMore) {
                    pageNo = pageNo + 1;
                    getBrowseLogData();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });

    }

    protected BaseQuickAdapter createAdapter() {
        // Also stored in the field, because the callbacks notify and configure it later.
        adapter = new BrowseLogAdapter(this, marketList);
        return adapter;
    }

    @OnClick({R.id.title_relative_back})
    void browselogClicks(View view) {
        switch (view.getId()) {
            case R.id.title_relative_back:
                this.finish();
                break;
        }
    }

    /**
     * 设置标题
     */
    private void setTitle() {
        title_mid_tv.setText(R.string.browselog);
    }

    /**
     * 浏览记录
     */
    @Override
    public void findBrowsingHistoryByUserIdResult(BrowseLogBean result) {
        if (result != null) {
            // With pageNo 2 and 3 pages, more can be loaded; with pageNo 3, load-more stops.
            if (pageNo < result.getPages()) {
                isLoadMore = true;
            } else {
                isLoadMore = false;
            }
            if (isRefresh) {
                isRefresh = false;
                marketList.clear();
            }
            if (isChange) {
                isChange = false;
                marketList.clear();
            }
            // An empty page shows the no-data view; only a refresh clears the items listed.
            if (result.getRecords().size() > 0) {
                marketList.addAll(result.getRecords());
                adapter.notifyDataSetChanged();
            } else {
                adapter.setEmptyView(R.layout.include_no_data, (ViewGroup) recyclerView.getParent());
                adapter.notifyDataSetChanged();
            }
            // Only the spinner that is actually running is closed, since both callbacks serve both
            // gestures.
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isLoading()) {
                mRefreshLayout.finishLoadmore();
            }
        }
    }

    @Override
    public void findBrowsingHistoryByUserIdFail(String msg) {
        // The rows listed stay: after a failed refresh, load-more goes on from the pages they
        // hold, and a failed page is asked again.
        if (mRefreshLayout.isRefreshing()) {
            isRefresh = false;
            // Points pageNo at the last page the kept rows fill. For example, 25 rows with
            // pageSize 10 give (25+9)/10 = 3, so the next load-more asks for page 4.
            pageNo = (marketList.size() + pageSize - 1) / pageSize;
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            // Steps back so the next load-more requests the same page again.
            pageNo = pageNo - 1;
            mRefreshLayout.finishLoadmore();
        }
        // Registers the no-data layout in the RecyclerView's parent whatever the list holds.
        adapter.setEmptyView(R.layout.include_no_data, (ViewGroup) recyclerView.getParent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void inject(ActivityComponent component) {
        component.inject(BrowseLogActivity.this);
    }


}
