/*
 * Sends a nickname change to the server and reports the outcome to the nickname view.
 * modifyUserUserName builds a form POST from IPersonCenterService and binds it to INickNameView
 * through ModelAndView, along with two handlers: one typed for the String payload and one for
 * ApiException. The ModelHelper passed in serves both the QuickPresenter base and the request.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.service.IPersonCenterService;
import com.ixdabex.moneygovernor.ui.me.contract.IPersonCenterContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class NickNamePresenter extends QuickPresenter implements IPersonCenterContract.INickNamePresenter {

    /**
     * This is the same helper that is handed to the base class; ModelAndView.create takes it as an
     * argument, so it is kept here too.
     */
    private ModelHelper modelHelper;

    @Inject
    public NickNamePresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void modifyUserUserName(String userId, final String userName) {
        // userId goes straight into the userId form field. Only userName is captured by the String
        // handler, and the anonymous class needs it to be final.
        ModelAndView.create(view(IPersonCenterContract.INickNameView.class), modelHelper)
                .request(service(IPersonCenterService.class).modifyUserUserName(userId, userName), new ViewEvent<IPersonCenterContract.INickNameView, String>() {
                    @Override
                    public void call(IPersonCenterContract.INickNameView view, String data) {
                        // The view gets the name it sent, not the server's reply text.
                        view.onNickNameSuccess(userName);
                    }
                }, new ViewEvent<IPersonCenterContract.INickNameView, ApiException>() {
                    @Override
                    public void call(IPersonCenterContract.INickNameView view, ApiException data) {
                        // getMessage() returns null when the exception has no detail text, so
                        // onNickNameFail must accept null.
                        view.onNickNameFail(data.getMessage());
                    }
                });
    }
}
