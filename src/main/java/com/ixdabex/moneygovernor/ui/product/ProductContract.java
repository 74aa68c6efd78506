/*
 * Pairs a paged product-list view, which supplies an id and page number and receives a
 * MarketListBean or an ApiException, with a presenter that loads one category page.
 */
package com.ixdabex.moneygovernor.ui.product;

import com.ixdabex.moneygovernor.bean.MarketListBean;

import me.melrenor.evderel.mvp.BaseView;
import me.melrenor.evderel.util.ApiException;

public interface ProductContract {
    interface View extends BaseView{
        long getId();
        int getPageNo();

        void onListResult(MarketListBean data);

        void onFail(ApiException e);
    }

    interface Presenter{
        void getProuctCategpryPage(long categoryId,int pageNo,int pageSize);
    }
}
