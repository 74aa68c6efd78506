package com.ixdabex.moneygovernor.ui.host;

import com.ixdabex.moneygovernor.bean.ActivityBean;
import com.ixdabex.moneygovernor.bean.BannerBean;
import com.ixdabex.moneygovernor.bean.HomeTypeBean;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;

import java.util.List;

import me.melrenor.evderel.mvp.BaseView;

/**
 * Contract between the home screen and its presenter. Each request the presenter makes has a
 * success callback and a failure callback on the view.
 */
public interface HomeContract {

    /**
     * Success callbacks receive parsed beans. Error callbacks carry no detail, except
     * onRecordFail, which gets a message string.
     */
    interface View extends BaseView {

        void onBannerResult(List<BannerBean> bannerBean);
        void onBannerError();
        void onMsgFail();//消息失败
        void onMsgSuccess(String size);//信息成功
        String getUserId();//得到用户id
        void onRecordSuccess(ActivityBean activityBean);//弹出广告 成功
        void onRecordFail(String fail);//弹出广告 失败
        void onTypeResult(List<HomeTypeBean> typeResult);//分类成功
        void onTypeError();//分类失败
        void onProduceList(MarketListBean liseResule);//产品成功
        void onListError();//产品失败
        void onTagError();
        void onScreenListResult(List<MarketPopupBean> screenListResult);//筛选dialog
    }

    interface Presenter {

        void getBanner();//得到banner图
        void findwaitReadMsg(String userId);//得到总的未读问题
        /**
         * All four device details are passed as strings, in this order: model, OS version, network,
         * location.
         */
        void getActivityDialog(String client_model,String client_os,String network,String location);//首页活动广告
        void getProductSerchTypes();//首页分类目录
        void getProuctSercConditionPage(String searchName, int pageNo, int pageSize);//产品筛选
        void findScreeningList(int type);
    }
}
