/*
 * Describes the two sides of the product market screen. The presenter fetches a filtered page of
 * products, a tag list and filter options. The view supplies its current filter values and page
 * number, and receives each result or an error.
 */
package com.ixdabex.moneygovernor.ui.host;

import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.bean.MarketTagBean;

import java.util.List;

import me.melrenor.evderel.mvp.BaseView;

public interface MarketContract {

    interface View extends BaseView {

        void onMarketList(MarketListBean marketBean);
        void onMarketListError();
        /**
         * The view keeps the paging and filter state so the presenter can read it back when it
         * builds a product request.
         */
        int getPageNo();
        long getOccupation_id();
        String getDeadLine();
        String getCondition();
        String getLimit();
        void onTagResult(List<MarketTagBean> tagResult);//标签
        void onTagError();
        void onPopupResult(List<MarketPopupBean> popupResult);//筛选
        void onPopupError();
    }

    interface Presenter {

        /**
         * Limit and deadline are passed as strings, pageSize and pageNo as ints, and occupationId
         * as a long.
         */
        void findProductByLimitDeadlineOrderCondition(String condition,long occupationId, String limit, String deadLine, int pageSize,int pageNo);//得到 首页列表数据
        /**
         * Each request has its own success and error callbacks on the view: tags, then filter
         * popup.
         */
        void getMarketTag();
        void findScreeningList();
    }
}
