/*
 * Sends a user's new city, address and area code to the server and reports the outcome to the
 * address view. modifyUserCity builds a ModelAndView from the view and the injected ModelHelper,
 * then issues the service call. A success goes to onSuccess, and an ApiException goes to onFail.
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

public class AddressPresenter extends QuickPresenter implements IPersonCenterContract.IAddressPresenter {

    /**
     * Kept so that ModelAndView.create gets the same helper that the superclass was given.
     */
    private ModelHelper modelHelper;

    @Inject
    public AddressPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void modifyUserCity(String city, String address, String userId, String adCode) {
        // The service takes userId first, then city, address and adCode, which differs from this
        // method's own parameter order.
        ModelAndView.create(view(IPersonCenterContract.IAddressView.class), modelHelper)
                .request(service(IPersonCenterService.class).modifyUserCity(userId, city, address, adCode), new ViewEvent<IPersonCenterContract.IAddressView, String>() {
                    @Override
                    public void call(IPersonCenterContract.IAddressView view, String data) {
                        // The string the server returns is dropped, so success reaches the view
                        // with no data.
                        view.onSuccess();
                    }
                }, new ViewEvent<IPersonCenterContract.IAddressView, ApiException>() {
                    @Override
                    public void call(IPersonCenterContract.IAddressView view, ApiException data) {
                        // Only the exception's message is passed on.
                        view.onFail(data.getMessage());
                    }
                });
    }
}
