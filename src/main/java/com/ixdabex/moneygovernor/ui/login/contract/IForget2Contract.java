package com.ixdabex.moneygovernor.ui.login.contract;

import com.ixdabex.moneygovernor.bean.Login2Bean;

/**
 * Pairs each view with the presenter whose request reports into it, for the SMS code and the
 * password reset that uses it.
 */
public interface IForget2Contract {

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

    interface Forget2View {


        void ForgetPwdSuccess(Login2Bean result);

        void ForgetPwdFail(String result);
    }

    interface Forget2Presenter {

        /**
         * 忘记密码
         *
         * @param phone    手机号
         * @param code     验证码
         * @param password 用户密码
         */
        void postForgetPwd(String phone, String code, String password);
    }
}
