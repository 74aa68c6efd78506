/*
 * Pairs view and presenter interfaces for three screens. Each presenter is given the user id and
 * the new values, and reports results through success and fail callbacks on its view. Each view
 * also supplies getUid, and the address view additionally supplies the city and address it
 * collects.
 */
package com.ixdabex.moneygovernor.ui.me.contract;

import android.content.Context;

import com.ixdabex.moneygovernor.bean.UserInfoBean;

import java.io.File;

/**
 * 个人中心: profile, address and nickname screens and their presenters.
 */
public interface IPersonCenterContract {

    //个人信息
    interface IPersonCenterInfoView {

        void onSuccessInfo(UserInfoBean data);

        void oonFailInfo(String msg);

        void onHeaderSuccess();

        void onHeaderFail(String msg);

        /**
         * Receives a String, while modifyUserGender sends the int code.
         */
        void onGenderSuccess(String data);

        void onGenderFail(String msg);

        String getUid();
    }

    interface IPersonCenterInfoPresenter {

        //查询用户信息
        void findAppUserArchivesInfo(String userId);

        //修改头像
        void modifyUserHeadUrl(Context context, File headFile, String userId);

        //修改性别 1 男, 2 女
        void modifyUserGender(String userId, int gender);
    }

    //地址
    interface IAddressView {

        String getCity();

        String getAddress();

        String getUid();

        void onSuccess();

        void onFail(String msg);
    }

    interface IAddressPresenter {

        //修改城市
        void modifyUserCity(String city, String address, String userId, String adCode);
    }

    //昵称
    interface INickNameView {

        /**
         * name is the nickname that was saved.
         */
        void onNickNameSuccess(String name);

        void onNickNameFail(String msg);

        String getUid();
    }

    interface INickNamePresenter {

        //修改昵称
        void modifyUserUserName(String userId, String userName);
    }
}
