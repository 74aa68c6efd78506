/*
 * Presenter for the authentication screen: each method sends one IAuthenService request through
 * ModelAndView and routes the outcome to the getZmxyAuthEngine view. getZmxyAuthEngine fetches a
 * ZmxyBean, while getZmxyTrueName submits a user id, a real name and an ID card number and gets a
 * String back. A success handler passes the data on as it arrives, and a failure handler passes
 * only the ApiException message. Apart from the injected ModelHelper, no state is kept.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.ZmxyBean;
import com.ixdabex.moneygovernor.service.IAuthenService;
import com.ixdabex.moneygovernor.ui.me.contract.AuthenContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

/**
 * 認證
 */

public class AuthenPresenter extends QuickPresenter implements AuthenContract.zmxyAuthEnginePresenter {

    /**
     * Holds the same helper given to super, so that each request can pass it to
     * ModelAndView.create.
     */
    private ModelHelper modelHelper;

    /**
     * Built through javax.inject constructor injection, which supplies the ModelHelper from the
     * injection graph.
     */
    @Inject
    public AuthenPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }
    
    

    @Override
    public void getZmxyTrueName(String userId, String trueName, String idCard) {
        // Sends userId, trueName and idCard in that order. The String reply reaches onTrueSuccess
        // unchanged. A failure is reduced to its message for onTrueFail, so the error code does
        // not reach the view.
        ModelAndView.create(view(AuthenContract.getZmxyAuthEngine.class), modelHelper)
                .request(service(IAuthenService.class).getZmxyTrueName(userId,trueName,idCard),
                        new ViewEvent<AuthenContract.getZmxyAuthEngine, String>() {
                            @Override
                            public void call(AuthenContract.getZmxyAuthEngine view, String data) {
                                view.onTrueSuccess(data);
                            }
                        }, new ViewEvent<AuthenContract.getZmxyAuthEngine, ApiException>() {
                            @Override
                            public void call(AuthenContract.getZmxyAuthEngine view, ApiException data) {
                                view.onTrueFail(data.getMessage());
                            }
                        });
    }

    /**
     * Both methods here target the same getZmxyAuthEngine view, so that view must handle both
     * callback pairs. This request is sent through IAuthenService.getZmxyAuthEngine with userId,
     * and its ZmxyBean result goes to onSuccess.
     */
    @Override
    public void getZmxyAuthEngine(String userId) {
        ModelAndView.create(view(AuthenContract.getZmxyAuthEngine.class), modelHelper)
                .request(service(IAuthenService.class).getZmxyAuthEngine(userId),
                        new ViewEvent<AuthenContract.getZmxyAuthEngine, ZmxyBean>() {
                            @Override
                            public void call(AuthenContract.getZmxyAuthEngine view, ZmxyBean data) {
                                view.onSuccess(data);
                            }
                        }, new ViewEvent<AuthenContract.getZmxyAuthEngine, ApiException>() {
                            @Override
                            public void call(AuthenContract.getZmxyAuthEngine view, ApiException data) {
                                view.onFail(data.getMessage());
                            }
                        });
    }
}
