/*
 * Shows a paged list of products for the category id passed in the intent, and opens a product's
 * details when it is tapped. Each page of 20 comes from ProductListPresenter through onListResult
 * or onFail. The fields page, isRefresh and isLoadMore are shared by the refresh and load-more
 * listeners and by those callbacks. Refresh restarts at page 1 and marks the list to be cleared
 * when results come back. Load more asks for the next page only while the last result reported
 * more pages.
 */
package com.ixdabex.moneygovernor.ui.product;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.comment.BaseActivity;
import com.ixdabex.moneygovernor.presenter.ProductListPresenter;
import com.ixdabex.moneygovernor.ui.host.adapter.MarketAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;
import me.melrenor.evderel.util.ApiException;

/**
 * 产品列表
 */

public class ProductListActivity extends BaseActivity implements ProductContract.View,
        HasDaggerInject<ActivityComponent> {

    @Inject
    ProductListPresenter listPresenter;

    @BindView(R.id.title_mid_tv)
    TextView tvTitle;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set by pull-to-refresh so that the next successful result replaces mData instead of
     * appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Set from the last result's page count; while false, load more ends at once without a
     * request.
     */
    private boolean isLoadMore = false;
    private List<MarketListBean.RecordsBean> mData = new ArrayList<>();
    private int page = 1;
    MarketAdapter itemAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initData() {
        // The 20 here must match the page size assumed in onFail's page calculation.
        listPresenter.getProuctCategpryPage(getId(), getPageNo(), 20);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("name"));
        // The presenter is attached here and detached in onDestroy.
        listPresenter.attachView(this);
        initCommonRecyclerView(createAdapter(),null);
        itemAdapter.notifyDataSetChanged();
    }

    protected BaseQuickAdapter createAdapter() {
        // itemAdapter is assigned only here, so createAdapter must run before initListener, or the
        // listener setup throws NullPointerException.
        itemAdapter = new MarketAdapter(this, mData);
        return itemAdapter;
    }

    @Override
    protected void initListener() {
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent =new Intent(mContext, ProductDetailsActivity.class);
                // position is used as an index into mData; the product id goes out as "id" and
                // type 1 as "type".
                intent.putExtra("id",mData.get(position).getId());
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                // Resetting to page 1 before initData makes the refresh request the first page.
                page = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (isLoadMore) {
                    // The page number is advanced before the request, and onFail takes it back if
                    // the request fails.
                    page++;
                    initData();
                } else {
                    mRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public void showToastMsg(String msg) {

    }

    @OnClick(R.id.title_relative_back)
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        finish();
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    public long getId() {
        // Defaults to 0 when the intent carries no "id" extra.
        return this.getIntent().getLongExtra("id", 0L);
    }

    @Override
    public int getPageNo() {
        return page;
    }

    @Override
    public void onListResult(MarketListBean records) {
        if (records != null) {
            if (page < records.getPages()) { //总页数大于当前页时还可加载更多
                isLoadMore = true;
            } else {
                isLoadMore = false;
            }
            // The clear happens only after a response arrives, so the old items stay on screen
            // while the refresh is in flight.
            if (isRefresh){
                isRefresh = false;
                mData.clear();
            }
            // An empty page sets the empty-state layout; only a refresh clears mData.
            if (records.getRecords().size()>0){
                mData.addAll(records.getRecords());
                itemAdapter.notifyDataSetChanged();
            }else {
                itemAdapter.setEmptyView(R.layout.include_no_data, (ViewGroup) recyclerView.getParent());
                itemAdapter.notifyDataSetChanged();
            }
            stopRefreshAndLoad();
        }
    }

    public void stopRefreshAndLoad() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onFail(ApiException exception) {
        // Existing items are kept on failure: after a failed refresh, load-more goes on from the
        // pages they hold, and a failed page is asked again. The indicators stop and the
        // empty-state layout is set.
        if (mRefreshLayout.isRefreshing()) {
            isRefresh = false;
            // Rounds the kept item count up to whole pages of 20; with 45 items, (45 + 19) / 20 =
            // 3, so the next load more asks for page 4.
            page = (mData.size() + 19) / 20;
        }
        // Takes back the increment made in onLoadmore, so the same page is requested next time.
        if (mRefreshLayout.isLoading()) page--;
        stopRefreshAndLoad();
        itemAdapter.setEmptyView(R.layout.include_no_data, (ViewGroup) recyclerView.getParent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        listPresenter.detachView();
    }

}
