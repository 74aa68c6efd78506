/*
 * Pairs a view that receives a HomeBean with a presenter that requests it, with no no-data
 * callback.
 */
package com.ixdabex.moneygovernor.ui.host;

import com.ixdabex.moneygovernor.bean.HomeBean;

import me.melrenor.evderel.mvp.BaseView;

public interface StrategyContract {

    interface View extends BaseView {

        void onResult(HomeBean data);
    }

    interface Presenter {

        void findHomeAvigation();
    }
}
