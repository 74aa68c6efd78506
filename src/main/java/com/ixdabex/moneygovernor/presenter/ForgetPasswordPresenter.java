/*
 * Drives the password reset flow with two ILogin2Service requests: postSendSms asks for an SMS
 * code, and postForgetPwd submits the phone, the code and the new password. Each result goes to
 * its own view type, SendSmsView or Forget2View, obtained through view(...) from QuickPresenter.
 * Nothing here makes postSendSms run before postForgetPwd.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.Login2Bean;
import com.ixdabex.moneygovernor.service.ILogin2Service;
import com.ixdabex.moneygovernor.ui.login.contract.IForget2Contract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

/**
 * 忘记密码
 */

public class ForgetPasswordPresenter extends QuickPresenter implements IForget2Contract.SendSmsPresenter, IForget2Contract.Forget2Presenter {
    /**
     * Has package-private access, unlike the private helper fields of the other presenters; it
     * holds the same helper that is passed to super.
     */
    ModelHelper modelHelper;

    @Inject
    public ForgetPasswordPresenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    /**
     * Resets the password using the mobile number and SMS code. On success the returned
     * Login2Bean goes to ForgetPwdSuccess, and on failure only the message goes to ForgetPwdFail.
     */
    @Override
    public void postForgetPwd(String phone, String code, String password) {
        // Goes through the service's modifyLoginPwd with phone, code and password in that order.
        ModelAndView.create(view(IForget2Contract.Forget2View.class), modelHelper)
                .request(service(ILogin2Service.class).modifyLoginPwd(phone, code, password),
                        new ViewEvent<IForget2Contract.Forget2View, Login2Bean>() {
                            @Override
                            public void call(IForget2Contract.Forget2View view, Login2Bean data) {
                                view.ForgetPwdSuccess(data);
                            }
                        }, new ViewEvent<IForget2Contract.Forget2View, ApiException>() {
                            @Override
                            public void call(IForget2Contract.Forget2View view, ApiException data) {
                                view.ForgetPwdFail(data.getMessage());
                            }
                        });
    }

    /**
     * type is passed through unchanged to sendSmsCodeForJSD.
     */
    @Override
    public void postSendSms(String phone, int type) {
        // The reply String is dropped. SmsSuccess takes no arguments, so the view learns only that
        // the send worked; on failure only the exception message is passed.
        ModelAndView.create(view(IForget2Contract.SendSmsView.class), modelHelper)
                .request(service(ILogin2Service.class).sendSmsCodeForJSD(phone, type),
                        new ViewEvent<IForget2Contract.SendSmsView, String>() {
                            @Override
                            public void call(IForget2Contract.SendSmsView view, String data) {
                                view.SmsSuccess();
                            }
                        }, new ViewEvent<IForget2Contract.SendSmsView, ApiException>() {
                            @Override
                            public void call(IForget2Contract.SendSmsView view, ApiException data) {
                                view.SmsFail(data.getMessage());
                            }
                        });
    }
}
