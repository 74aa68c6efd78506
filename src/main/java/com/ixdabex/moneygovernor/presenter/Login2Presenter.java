/*
 * Handles sign-in and registration through ILogin2Service for four separate views: SMS-code login,
 * sending an SMS code, password login and third-party authorisation. Each method sends one request
 * through ModelAndView. On success, that method's view receives the Login2Bean, or for the SMS
 * request nothing at all. On failure it receives only the ApiException message. The four flows
 * share no state except the ModelHelper.
 */
package com.ixdabex.moneygovernor.presenter;

import com.ixdabex.moneygovernor.bean.Login2Bean;
import com.ixdabex.moneygovernor.service.ILogin2Service;
import com.ixdabex.moneygovernor.ui.login.contract.ILogin2Contract;

import javax.inject.Inject;

import me.melrenor.evderel.event.ViewEvent;
import me.melrenor.evderel.execute.impl.ModelAndView;
import me.melrenor.evderel.mvp.model.ModelHelper;
import me.melrenor.evderel.mvp.presenter.QuickPresenter;
import me.melrenor.evderel.util.ApiException;

/**
 * 注册登录
 */
public class Login2Presenter extends QuickPresenter implements ILogin2Contract.LoginPresenter, ILogin2Contract.SendSmsPresenter, ILogin2Contract.PasswordLoginPresenter, ILogin2Contract.AuthorizationPresenter {

    /**
     * Shared by all four request methods; it is the same helper that was given to super.
     */
    private ModelHelper modelHelper;

    @Inject
    public Login2Presenter(ModelHelper modelHelper) {
        super(modelHelper);
        this.modelHelper = modelHelper;
    }

    @Override
    public void noPwdLogin(String phone, String verifyCode) {
        // Login without a password: phone and verifyCode go to loginByVerificationCode, and the
        // resulting Login2Bean goes to LoginSuccess on LoginView.
        ModelAndView.create(view((ILogin2Contract.LoginView.class)), modelHelper)
                .request(service(ILogin2Service.class).loginByVerificationCode(phone, verifyCode),
                        new ViewEvent<ILogin2Contract.LoginView, Login2Bean>() {
                            @Override
                            public void call(ILogin2Contract.LoginView view, Login2Bean data) {
                                view.LoginSuccess(data);
                            }
                        }, new ViewEvent<ILogin2Contract.LoginView, ApiException>() {
                            @Override
                            public void call(ILogin2Contract.LoginView view, ApiException data) {
                                view.LoginFail(data.getMessage());
                            }
                        });
    }

    @Override
    public void postSendSms(String phone, int type) {
        // Makes the same service call as ForgetPasswordPresenter.postSendSms but reports to
        // ILogin2Contract.SendSmsView. type is forwarded untouched, and the reply String is
        // dropped before SmsSuccess.
        ModelAndView.create(view(ILogin2Contract.SendSmsView.class), modelHelper)
                .request(service(ILogin2Service.class).sendSmsCodeForJSD(phone, type),
                        new ViewEvent<ILogin2Contract.SendSmsView, String>() {
                            @Override
                            public void call(ILogin2Contract.SendSmsView view, String data) {
                                view.SmsSuccess();
                            }
                        }, new ViewEvent<ILogin2Contract.SendSmsView, ApiException>() {
                            @Override
                            public void call(ILogin2Contract.SendSmsView view, ApiException data) {
                                view.SmsFail(data.getMessage());
                            }
                        });
    }

    @Override
    public void postPasswordLogin(String phone, String password) {
        // phone and password go to loginByPassword on ILogin2Service, and PasswordLoginView gets
        // either the Login2Bean or the failure message. LoginPresenter also calls a
        // loginByPassword, but through ILoginService and with a LoginBean result.
        ModelAndView.create(view(ILogin2Contract.PasswordLoginView.class), modelHelper)
                .request(service(ILogin2Service.class).loginByPassword(phone, password),
                        new ViewEvent<ILogin2Contract.PasswordLoginView, Login2Bean>() {
                            @Override
                            public void call(ILogin2Contract.PasswordLoginView view, Login2Bean data) {
                                view.PasswordLoginSuccess(data);
                            }
                        }, new ViewEvent<ILogin2Contract.PasswordLoginView, ApiException>() {
                            @Override
                            public void call(ILogin2Contract.PasswordLoginView view, ApiException data) {
                                view.PasswordLoginFail(data.getMessage());
                            }
                        });
    }

    /**
     * openid, code and type are forwarded unchanged to regverifyOpenId.
     */
    @Override
    public void postAuthorization(String openid, String code, int type) {
        // Success yields the same Login2Bean type as the two other login paths, and failure gives
        // only the message to AuthorizationFail.
        ModelAndView.create(view(ILogin2Contract.AuthorizationView.class), modelHelper)
                .request(service(ILogin2Service.class).regverifyOpenId(openid, code, type),
                        new ViewEvent<ILogin2Contract.AuthorizationView, Login2Bean>() {
                            @Override
                            public void call(ILogin2Contract.AuthorizationView view, Login2Bean data) {
                                view.AuthorizationSuccess(data);
                            }
                        }, new ViewEvent<ILogin2Contract.AuthorizationView, ApiException>() {
                            @Override
                            public void call(ILogin2Contract.AuthorizationView view, ApiException data) {
                                view.AuthorizationFail(data.getMessage());
                            }
                        });
    }
}
