/*
 * Sends an app-open record from the welcome screen: postAppOpenRecord forwards five device and
 * user values through IWelcomeService and ModelAndView.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.welcome.IWelcomeView;
import com.ixdabex.moneygovernor.welcome.service.IWelcomeService;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class WelcomePresenter extends QuickPresenter {

    /**
     * Kept alongside the copy given to super because ModelAndView.create takes it on each request.
     */
    private ModelHelper modelHelper;

    @Inject
    public WelcomePresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    /**
     * APP 打开记录
     * @param client_model
     * @param client_os
     * @param network
     * @param location
     * @param user_id
     */
    public void postAppOpenRecord(String client_model,String client_os,String network,String location,String user_id){
        // Both callbacks are empty, so the call is fire-and-forget. Neither the String reply nor
        // an ApiException reaches IWelcomeView, and the caller gets no sign of success or failure.
        ModelAndView.create(view(IWelcomeView.class), modelHelper)
                .request(service(IWelcomeService.class).postAppOpenRecord(client_model,client_os,network,location,user_id),
                        new ViewEvent<IWelcomeView, String>() {
                            @Override
                            public void call(IWelcomeView view, String data) {

                            }
                        }, new ViewEvent<IWelcomeView, ApiException>() {
                    @Override
                    public void call(IWelcomeView view, ApiException data) {

                    }
                });
    }

}
