package com.ixdabex.moneygovernor.ui.search;

import com.ixdabex.moneygovernor.bean.HotSearchBean;

import java.util.List;

/**
 * Contract between the default search page (hot searches) and its presenter.
 */
public interface SearchDefaultContract {

    interface View {
        void showHotSearch(List<HotSearchBean> list);
        void onHotSearchFail(String msg);
    }

    interface Presenter {
        void getHotSearch();
    }
}
