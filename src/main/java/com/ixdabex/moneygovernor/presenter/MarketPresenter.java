/*
 * Fetches market data for the market screen and sends each reply to MarketContract.View callbacks.
 * Each public method builds a request from IMarketService and passes it, with the stored
 * ModelHelper, to ModelAndView. It also supplies two ViewEvent handlers: one receives the parsed
 * payload and the other an ApiException. The methods share no state beyond the helper, so they can
 * be called in any order, and each call reports only to its own pair of view callbacks.
 */
package com.ixdabex.moneygovernor.presenter;

import android.util.Log;

import com.ixdabex.moneygovernor.MyApp;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.bean.MarketTagBean;
import com.ixdabex.moneygovernor.service.IMarketService;
import com.ixdabex.moneygovernor.ui.host.MarketContract;

import java.util.List;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class MarketPresenter extends QuickPresenter implements MarketContract.Presenter {


    /**
     * This is the same helper passed to the superclass. It is kept here because
     * ModelAndView.create needs it alongside the view for every request in this class.
     */
    private ModelHelper modelHelper;

    @Inject
    public MarketPresenter(ModelHelper helper) {
        super(helper);
        this.modelHelper = helper;
    }

    @Override
    public void getMarketTag() {
        // Loads the tag list. On failure the view gets onTagError with no arguments, so the
        // exception and its message are not passed on.
        ModelAndView.create(view(MarketContract.View.class), modelHelper)
                .request(service(IMarketService.class).findOccupationList(),
                        new ViewEvent<MarketContract.View, List<MarketTagBean>>() {
                            @Override
                            public void call(MarketContract.View view, List<MarketTagBean> data) {
                                view.onTagResult(data);
                            }
                        }, new ViewEvent<MarketContract.View, ApiException>() {
                            @Override
                            public void call(MarketContract.View view, ApiException apiException) {
                                view.onTagError();
                            }
                        });
    }

    @Override
    public void findScreeningList() {
        // Passes the fixed argument 2 to findScreeningList. Popup results go to onPopupResult and
        // failures go to onPopupError, again without the exception.
        ModelAndView.create(view(MarketContract.View.class), modelHelper)
                .request(service(IMarketService.class).findScreeningList(2), new ViewEvent<MarketContract.View, List<MarketPopupBean>>() {
                    @Override
                    public void call(MarketContract.View view, List<MarketPopupBean> marketPopupBeans) {
                        view.onPopupResult(marketPopupBeans);
                    }
                }, new ViewEvent<MarketContract.View, ApiException>() {
                    @Override
                    public void call(MarketContract.View view, ApiException apiException) {
                        view.onPopupError();
                    }
                });
    }

    @Override
    public void findProductByLimitDeadlineOrderCondition(String condition,long occupationId, String limit, String deadLine, int pageSize, int pageNo) {
        // The first service argument comes from MyApp.getInstance().getPutaway() and is read fresh
        // on each call, so the query follows whatever app-wide value is current at that moment.
        // The remaining parameters are forwarded unchanged; note that pageSize is passed before
        // pageNo.
        ModelAndView.create(view(MarketContract.View.class), modelHelper)
                .request(service(IMarketService.class).findProductByLimitDeadlineOrderCondition(MyApp.getInstance().getPutaway(),condition,occupationId,limit,deadLine,pageSize,pageNo), new ViewEvent<MarketContract.View, MarketListBean>() {
                    @Override
                    public void call(MarketContract.View view, MarketListBean data) {
                        // Logs the view and data under tag "result" before handing the list to
                        // onMarketList. The error path notifies the view first and logs
                        // afterwards.
                        Log.i("result","success: "+view+"     data:"+data);
                        view.onMarketList(data);
                    }
                }, new ViewEvent<MarketContract.View, ApiException>() {
                    @Override
                    public void call(MarketContract.View view, ApiException apiException) {
                        view.onMarketListError();
                        Log.i("result","error: "+view+"     data:"+apiException);
                    }
                });
    }
}
