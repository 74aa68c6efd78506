/*
 * Declares the Retrofit POST that fetches the home navigation data as a HomeBean, taking no
 * parameters.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.HomeBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.POST;

public interface IStrategyService {

    /**
     * 查询首页导航
     */
    @POST("/system/findHomeAvigation")
    Flowable<RespBase<HomeBean>> findHomeAvigation();
}
