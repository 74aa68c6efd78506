/*
 * Loads the user's archive info for the "me" screen through IPersonCenterService. It passes the
 * UserInfoBean to IMyContract.MyView.onSuccess, or the ApiException message to onFail. It holds no
 * state besides the ModelHelper handed to ModelAndView.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.UserInfoBean;
import com.ixdabex.moneygovernor.service.IPersonCenterService;
import com.ixdabex.moneygovernor.ui.me.contract.IMyContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class MyPresenter extends QuickPresenter implements IMyContract.MyPresente {

    private ModelHelper modelHelper;

    @Inject
    public MyPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }


    @Override
    public void findAppUserArchivesInfo(String userId) {
        // The callback target is resolved at request time through view(IMyContract.MyView.class).
        // The userId is forwarded without any empty check.
        ModelAndView.create(view(IMyContract.MyView.class), modelHelper)
                .request(service(IPersonCenterService.class).findAppUserArchivesInfo(userId), new ViewEvent<IMyContract.MyView, UserInfoBean>() {
                    @Override
                    public void call(IMyContract.MyView view, UserInfoBean data) {
                        view.onSuccess(data);
                    }
                }, new ViewEvent<IMyContract.MyView, ApiException>() {
                    @Override
                    public void call(IMyContract.MyView view, ApiException data) {
                        view.onFail(data.getMessage());
                    }
                });
    }

}
