/*
 * Handles password reset: sending an SMS code and changing the login password with a mobile
 * number, code and new password. Like RegisterPresenter, it implements both the reset and SMS
 * presenter contracts. Results go to ResetView or SmsView depending on which method ran. Its SMS
 * method matches RegisterPresenter's line for line.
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

public class ResetPresenter extends QuickPresenter implements ILoginContract.ResetPresenter, ILoginContract.SmsPresenter {
    private ModelHelper modelHelper;

    @Inject
    public ResetPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void modifyLoginPwd(String mobile, String smsCode, String newLoginPwd) {
        // Arguments are forwarded unchanged. A LoginBean is handed to resetResult on success, and
        // failures pass only the exception message to resetFail.
        ModelAndView.create(view(ILoginContract.ResetView.class), modelHelper)
                .request(service(ILoginService.class).modifyLoginPwd(mobile, smsCode, newLoginPwd), new ViewEvent<ILoginContract.ResetView, LoginBean>() {
                    @Override
                    public void call(ILoginContract.ResetView view, LoginBean loginBean) {
                        view.resetResult(loginBean);
                    }
                }, new ViewEvent<ILoginContract.ResetView, ApiException>() {
                    @Override
                    public void call(ILoginContract.ResetView view, ApiException apiException) {
                        view.resetFail(apiException.getMessage());
                    }
                });
    }

    @Override
    public void sendSmsCodeForJSD(String phone, int type) {
   // This is the same request and the same callbacks as RegisterPresenter.sendSmsCodeForJSD. The
   // phone and type are forwarded untouched, with no validation here.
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
