/*
 * Pairs a view that gets a HomeBean result or a no-data code with a presenter that fetches it.
 */
package com.ixdabex.moneygovernor.ui.host;

import com.ixdabex.moneygovernor.bean.HomeBean;

import me.melrenor.evderel.mvp.BaseView;

public interface MainContract {

    interface View extends BaseView {

        void onResult(HomeBean data);
        void onNoData(int code);
    }

    interface Presenter {

        void findHomeAvigation();
    }
}
