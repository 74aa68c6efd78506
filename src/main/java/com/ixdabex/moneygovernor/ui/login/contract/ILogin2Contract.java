package com.ixdabex.moneygovernor.ui.login.contract;

import com.ixdabex.moneygovernor.bean.Login2Bean;

/**
 * Login flow contracts. SMS code, code login, password login and third-party authorization each
 * pair a view with a presenter. The view receives a Login2Bean on success or a message on failure.
 */
public interface ILogin2Contract {

    interface SendSmsView {

        void SmsSuccess();

        void SmsFail(String result);
    }

    interface SendSmsPresenter {

        /**
         * 发送验证码
         *
         * @param phone 发送人的手机号
         * @param type  手机号使用场景
         */
        void postSendSms(String phone, int type);
    }

    interface LoginView {


        void LoginSuccess(Login2Bean result);

        void LoginFail(String result);
    }

    interface LoginPresenter {

        /**
         * 验证码登录
         *
         * @param phone 手机号
         * @param verifyCode 验证码
         */
        void noPwdLogin(String phone, String verifyCode);
    }


    interface PasswordLoginView {


        void PasswordLoginSuccess(Login2Bean result);

        void PasswordLoginFail(String result);
    }

    interface PasswordLoginPresenter {

        /**
         * 密码登录
         *
         * @param phone    手机号
         * @param password 密码
         */
        void postPasswordLogin(String phone, String password);
    }

    interface AuthorizationView {


        void AuthorizationSuccess(Login2Bean result);

        void AuthorizationFail(String result);
    }

    /**
     * The login source is passed last, as the int type.
     */
    interface AuthorizationPresenter {

        /**
         * 第三方授权
         *
         * @param openid 第三方openid
         * @param code   第三方授权码
         * @param type   第三方类型
         */
        void postAuthorization(String openid, String code, int type);


    }
}
