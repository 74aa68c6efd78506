package com.ixdabex.moneygovernor.ui.me.contract;

import com.ixdabex.moneygovernor.bean.ZmxyBean;

/**
 * ClassName: AuthenContract
 * Description: 芝麻信用
 */

public interface AuthenContract {
    //请求芝麻信用数据
    interface getZmxyAuthEngine{
        //真实姓名
        String getTrueName();

        //身份证号码
        String getIdCard();

        //userid
        String getUid();

        //成功回调
        void onSuccess(ZmxyBean bean);
        //失败
        void onFail(String msg);

        //实名认证成功回调
        void onTrueSuccess(String msg);
        //实名认证失败
        void onTrueFail(String msg);
    }


    //实名认证
    interface zmxyAuthEnginePresenter{
        //检测芝麻信用
        void getZmxyAuthEngine(String userId);
        //开始申请认证
        void getZmxyTrueName(String userId, String trueName, String idCard);
    }



}
