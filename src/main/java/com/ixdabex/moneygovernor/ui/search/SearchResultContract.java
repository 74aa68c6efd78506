/*
 * Pairs a presenter that fetches search results for a keyword and a list of interest products with
 * a view that receives each list, or a message when a search fails.
 */
package com.ixdabex.moneygovernor.ui.search;

import com.ixdabex.moneygovernor.bean.MarketListBean;

import java.util.List;

import me.melrenor.evderel.mvp.BaseView;

public interface SearchResultContract {

    interface Presenter{
        void getSearchResult(String keyStr);
        void getInterestProduct();
    }

    interface View extends BaseView{
        void showSearchResult(List<MarketListBean.RecordsBean> list);
        void showInterestProduct(List<MarketListBean.RecordsBean> list);
        void searchFailure(String msg);
    }
}
