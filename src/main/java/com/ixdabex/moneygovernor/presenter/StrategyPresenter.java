/*
 * Presenter for the strategy screen's home navigation. findHomeAvigation sends one
 * IStrategyService request through ModelAndView and hands the whole decoded HomeBean to the view's
 * onResult.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.HomeBean;
import com.ixdabex.moneygovernor.service.IStrategyService;
import com.ixdabex.moneygovernor.ui.host.StrategyContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class StrategyPresenter extends QuickPresenter implements StrategyContract.Presenter {

    private ModelHelper modelHelper;

    @Inject
    public StrategyPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void findHomeAvigation() {
        // On success the full HomeBean goes to onResult unchanged. The ApiException callback is
        // empty, so a failed request leaves the view with no update and no message.
        ModelAndView.create(view(StrategyContract.View.class), modelHelper)
                .request(service(IStrategyService.class).findHomeAvigation(),
                        new ViewEvent<StrategyContract.View, HomeBean>() {
                            @Override
                            public void call(StrategyContract.View view, HomeBean data) {
                                    view.onResult(data);
                            }
                        }, new ViewEvent<StrategyContract.View, ApiException>() {
                            @Override
                            public void call(StrategyContract.View view, ApiException data) {

                            }
                        });
    }

}
