package com.ixdabex.moneygovernor.ui.login.contract;

import com.ixdabex.moneygovernor.bean.ThreePartyBean;

/**
 * Third-party contracts. One call checks whether an openid already has a user; the other logs in
 * or authorizes with the provider profile.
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
         * 查询openid用户是否存在
         *
         * @param openid 第三方openid
         */
        void postIfUser(String openid);
    }

    interface ThreePartyView {


        void ThreePartySuccess(ThreePartyBean result);

        void ThreePartyFail(String result);
    }

    interface ThreePartyPresenter {

        /**
         * 第三方登录/授权
         *
         * @param openid      第三方openid
         * @param nickname    第三方昵称
         * @param head_url    第三方头像
         * @param sex         第三方性别
         * @param access_type 第三方类型
         * @param access_data 第三方access_token
         */
        void postThreeParty(String openid, String nickname, String head_url, int sex, String access_type, String access_data);
    }
}
