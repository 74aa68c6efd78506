/*
 * Loads the home navigation data: findHomeAvigation sends one IMainService request through
 * ModelAndView and hands the HomeBean to MainContract.View.onResult. Only the injected ModelHelper
 * is kept.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.HomeBean;
import com.ixdabex.moneygovernor.service.IMainService;
import com.ixdabex.moneygovernor.ui.host.MainContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class MainPresenter extends QuickPresenter implements MainContract.Presenter {

    private ModelHelper modelHelper;

    @Inject
    public MainPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void findHomeAvigation() {
        // Takes no arguments; the whole HomeBean reaches the view unchanged.
        ModelAndView.create(view(MainContract.View.class), modelHelper)
                .request(service(IMainService.class).findHomeAvigation(),
                        new ViewEvent<MainContract.View, HomeBean>() {
                            @Override
                            public void call(MainContract.View view, HomeBean data) {
                                view.onResult(data);
                            }
                        }, new ViewEvent<MainContract.View, ApiException>() {
                            @Override
                            public void call(MainContract.View view, ApiException data) {
                                // Unlike the other presenters here, a failure passes the
                                // ApiException's code rather than its message to onNoData, and the
                                // message text is not forwarded.
                                view.onNoData(data.getCode());
                            }
                        });
    }
}
