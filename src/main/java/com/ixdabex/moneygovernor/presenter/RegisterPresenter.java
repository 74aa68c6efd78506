/*
 * Handles sign-up: sending an SMS code and registering with a mobile number, code and password. It
 * implements both the register and SMS presenter contracts, and each method resolves its own view
 * type. Register results therefore go to RegisterView and SMS results to SmsView. registerUser
 * receives smsCode as a plain parameter; nothing here ties it to an earlier sendSmsCodeForJSD call
 * or enforces that order.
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

public class RegisterPresenter extends QuickPresenter implements ILoginContract.RegisterPresenter, ILoginContract.SmsPresenter {

    private ModelHelper modelHelper;

    @Inject
    public RegisterPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void registerUser(String mobile, String smsCode, String loginPwd) {
        // Mobile, code and password are forwarded as given. The LoginBean from a success goes to
        // registerUserResult, and only the exception message reaches registerFail.
        ModelAndView.create(view(ILoginContract.RegisterView.class), modelHelper)
                .request(service(ILoginService.class).registerUser(mobile, smsCode, loginPwd), new ViewEvent<ILoginContract.RegisterView, LoginBean>() {
                    @Override
                    public void call(ILoginContract.RegisterView view, LoginBean data) {
                        view.registerUserResult(data);
                    }
                }, new ViewEvent<ILoginContract.RegisterView, ApiException>() {
                    @Override
                    public void call(ILoginContract.RegisterView view, ApiException e) {
                        view.registerFail(e.getMessage());
                    }
                });
    }

    @Override
    public void sendSmsCodeForJSD(String phone, int type) {
        // The type value is passed to the service untouched. The String reply is dropped, and only
        // smsResult is signalled.
        ModelAndView.create(view(ILoginContract.SmsView.class), modelHelper).
                request(service(ILoginService.class).sendSmsCodeForJSD(phone, type), new ViewEvent<ILoginContract.SmsView, String>() {
                    @Override
                    public void call(ILoginContract.SmsView view, String s) {
                        view.smsResult();
                    }
                }, new ViewEvent<ILoginContract.SmsView, ApiException>() {
                    @Override
                    public void call(ILoginContract.SmsView view, ApiException e) {
                        view.smsFail(e.getMessage());
                    }
                });
    }
}
