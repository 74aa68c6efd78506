/*
 * Password login through ILoginService for ILoginContract.LoginView. The one method sends phone
 * and password through ModelAndView, then gives the LoginBean to loginResult or a failure's
 * message to loginFail. It keeps only the injected ModelHelper, which goes both to super and to
 * each request.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.LoginBean;
import com.ixdabex.moneygovernor.service.ILoginService;
import com.ixdabex.moneygovernor.ui.login.contract.ILoginContract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

public class LoginPresenter extends QuickPresenter implements ILoginContract.LoginPresenter{

    private ModelHelper modelHelper;

    @Inject
    public LoginPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void loginByPassword(String phone, String password) {
        // The extra parentheses around the view type change nothing. This path uses LoginBean and
        // ILoginService rather than the Login2 types, so its result bean differs from
        // Login2Presenter's.
        ModelAndView.create(view((ILoginContract.LoginView.class)), modelHelper)
                .request(service(ILoginService.class).loginByPassword(phone,password),
                        new ViewEvent<ILoginContract.LoginView, LoginBean>() {
                            @Override
                            public void call(ILoginContract.LoginView view, LoginBean data) {
                                view.loginResult(data);
                            }
                        }, new ViewEvent<ILoginContract.LoginView, ApiException>() {
                            @Override
                            public void call(ILoginContract.LoginView view, ApiException data) {
                                view.loginFail(data.getMessage());
                            }
                        });
    }
}
