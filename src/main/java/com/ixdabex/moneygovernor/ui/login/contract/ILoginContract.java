/*
 * Declares paired view and presenter callbacks for four flows: SMS code, password reset, password
 * login and registration. Each presenter takes the user's input, and its matching view receives
 * either a LoginBean or a failure message. The SMS success callback alone carries no data.
 */
package com.ixdabex.moneygovernor.ui.login.contract;

import com.ixdabex.moneygovernor.bean.LoginBean;

public interface ILoginContract {

    interface SmsView {

        void smsResult();

        void smsFail(String msg);
    }

    interface SmsPresenter {

        void sendSmsCodeForJSD(String phone, int type);
    }

    interface ResetView {

        void resetResult(LoginBean loginBean);

        void resetFail(String msg);
    }

    interface ResetPresenter {

        void modifyLoginPwd(String mobile, String code, String loginpwd);
    }

    interface LoginView {

        public void loginResult(LoginBean loginResultBean);

        public void loginFail(String msg);
    }

    interface LoginPresenter {

        void loginByPassword(String phone, String password);
    }


    interface RegisterView {

        public void registerUserResult(LoginBean registerBean);

        public void registerFail(String msg);
    }

    interface RegisterPresenter {

        void registerUser(String mobile, String verifyCode, String loginPwd);
    }
}
