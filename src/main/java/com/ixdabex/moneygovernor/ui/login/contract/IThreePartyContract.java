package com.ixdabex.moneygovernor.ui.login.contract;

import com.ixdabex.moneygovernor.bean.ThreePartyBean;

/**
 * Third-party contracts. One call checks whether a phone number already has a user; the other logs
 * in with the provider's token and openid, binding the phone.
 */
public interface IThreePartyContract {

    interface IfUserView {


        /**
         * Success carries the raw result as a String, not a parsed bean.
         */
        void IfUserSuccess(String result);

        void IfUserFail(String result);
    }

    interface IfUserPresenter {

        /**
         * 查询手机号用户是否存在
         *
         * @param phone 手机号
         */
        void postIfUser(String phone);
    }

    interface ThreePartyView {


        void ThreePartySuccess(ThreePartyBean result);

        void ThreePartyFail(String result);
    }

    interface ThreePartyPresenter {

        /**
         * 第三方登录/授权
         *
         * @param accessToken 第三方access_token
         * @param phone       手机号
         * @param openId      第三方openid
         * @param loginSource 登录方式
         * @param code        验证码
         * @param pwd         密码
         */
        void postThreeParty(String accessToken, String phone, String openId, int loginSource, String code, String pwd);
    }
}
