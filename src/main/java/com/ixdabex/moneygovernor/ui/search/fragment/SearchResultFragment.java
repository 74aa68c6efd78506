/*
 * Shows a keyword's search results above a list of interest products, and an injected presenter
 * fills both lists. initData attaches the fragment to the presenter and then asks for both lists,
 * taking the keyword from the "name" argument; later keywords arrive through search. Tapping an
 * item in either list opens product details when the user is logged in, or the login screen
 * otherwise. A tap on a search result also stores its product name in a local hot-search table.
 */
package com.ixdabex.moneygovernor.ui.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixdabex.moneygovernor.ActivityComponent;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.HotSearchBean;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.comment.BaseFragment;
import com.ixdabex.moneygovernor.presenter.SearchResultPresenter;
import com.ixdabex.moneygovernor.ui.host.adapter.HomeAdapter;
import com.ixdabex.moneygovernor.ui.login.activity.Login2Activity;
import com.ixdabex.moneygovernor.ui.product.ProductDetailsActivity;
import com.ixdabex.moneygovernor.ui.search.SearchResultContract;
import com.ixdabex.moneygovernor.utils.GreenDaoHelper;
import com.ixdabex.moneygovernor.utils.LoginUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import db.HotSearchBeanDao;

import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.core.HasDaggerInject;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchResultFragment extends BaseFragment implements SearchResultContract.View, HasDaggerInject<ActivityComponent> {


    @BindView(R.id.lv_search_result)
    ListView resultLv;
    @BindView(R.id.lv_interest)
    ListView interestLv;
    @BindView(R.id.rl_search_no_result)
    RelativeLayout searchFailure;
    @Inject
    SearchResultPresenter presenter;

    private HomeAdapter searchResultAdapter;
    private HomeAdapter interestAdapter;
    private HotSearchBeanDao dao;


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_result, container, false);
    }

    /**
     * Both adapters start with no data, and the presenter's callbacks fill them through refresh.
     * Setting the empty view makes the no-result layout appear whenever the result adapter reports
     * no items.
     */
    public void initView() {
        searchResultAdapter = new HomeAdapter(getActivity(), null);
        interestAdapter = new HomeAdapter(getActivity(), null);
        resultLv.setEmptyView(searchFailure);
        resultLv.setAdapter(searchResultAdapter);
        interestLv.setAdapter(interestAdapter);
        resultLv.setOnItemClickListener(onItemClickListener);
        interestLv.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void initData() {
        initView();
        // The fragment is attached before the requests so that their callbacks have a view to
        // reach. The arguments must hold "name", which SearchActivity sets when it first adds this
        // fragment.
        presenter.attachView(this);
        Bundle bundle =getArguments();
        presenter.getSearchResult(bundle.getString("name"));
        presenter.getInterestProduct();
    }

    /**
     * Reuses the attached presenter, and showSearchResult replaces the list when the answer
     * arrives.
     */
    public void search(String key){
        presenter.getSearchResult(key);
    }

    /**
     * Both lists share this listener; parent.getAdapter() tells which list was tapped.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @Instrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            VdsAgent.onItemClick(this, parent, view, position, id);
            MarketListBean.RecordsBean recordsBean = (MarketListBean.RecordsBean) parent.getItemAtPosition(position);
            if (recordsBean != null) {
                // Only taps in the result list are cached; taps in the interest list are not.
                if(parent.getAdapter()==searchResultAdapter){
                    HotSearchBean searchBean = new HotSearchBean();
                    searchBean.setProduct_name(recordsBean.getProduct_name());
                    insert(searchBean);
                }

                Intent intent;
                if(LoginUtil.isLogin()){
                    intent = new Intent(getActivity(), ProductDetailsActivity.class);
                    intent.putExtra("id",recordsBean.getId());
                    intent.putExtra("type",1);
                }else{
                    intent = new Intent(getActivity(),Login2Activity.class);
                }
                startActivity(intent);
            }
        }
    };

    @Override
    public void showToastMsg(String msg) {

    }

    //缓存数据
    public void insert(HotSearchBean searchBean) {
        // The DAO is looked up on the first cached tap and kept for later ones.
        if (dao == null) {
            dao = GreenDaoHelper.getHotSearchBeanDao();
        }
        QueryBuilder<HotSearchBean> queryBuilderLoc = dao.queryBuilder();
        List<HotSearchBean> searchBeanList = queryBuilderLoc.where(HotSearchBeanDao.Properties.Product_name.eq(searchBean.getProduct_name())).list();
        // A product name that is already stored is skipped, so tapping the same product twice
        // stores it once.
        if (searchBeanList == null || searchBeanList.size() == 0) {
            dao.insertOrReplace(searchBean);
        }
    }

    @Override
    public void showSearchResult(List<MarketListBean.RecordsBean> list) {
        searchResultAdapter.refresh(list);
    }

    @Override
    public void showInterestProduct(List<MarketListBean.RecordsBean> list) {
        interestAdapter.refresh(list);
    }

    @Override
    public void searchFailure(String msg) {
        // Passes null to the result adapter; the message itself is not used.
        searchResultAdapter.refresh(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with attachView in initData.
        presenter.detachView();
    }

    @Override
    public void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }
}
