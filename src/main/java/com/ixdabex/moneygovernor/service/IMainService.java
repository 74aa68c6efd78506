/*
 * Retrofit declarations for the main screen: an app-open report sent as five form fields, and a
 * home navigation lookup with no parameters.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.HomeBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMainService {

    /**
     * APP 打开记录
     * @param client_model  手机型号
     * @param client_os     操作系统
     * @param network       网络
     * @param location      定位
     * @param user_id       当前登录用户的ID
     * @return
     */
    @FormUrlEncoded
    @POST("/account/postAppOpenRecord")
    Flowable<RespBase<String>> postAppOpenRecord(@Field("client_model") String client_model,
                                                 @Field("client_os") String client_os,
                                                 @Field("network") String network,
                                                 @Field("location") String location,
                                                 @Field("user_id") String user_id);

    /**
     * 查询首页导航
     */
    @POST("/system/findHomeAvigation")
    Flowable<RespBase<HomeBean>> findHomeAvigation();

}
