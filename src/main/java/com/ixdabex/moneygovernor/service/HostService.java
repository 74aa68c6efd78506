/*
 * Retrofit declarations for the discovery screen: banners, product categories, products paged by
 * category, filter options, an activity URL lookup and an unread-message check. Each method
 * returns a Flowable of RespBase wrapping the decoded type. The paths begin with a slash, so
 * Retrofit resolves them against the host root of the base URL.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.ActivityBean;
import com.ixdabex.moneygovernor.bean.BannerBean;
import com.ixdabex.moneygovernor.bean.HomeTypeBean;
import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;

import io.reactivex.Flowable;

import java.util.List;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HostService {

    @FormUrlEncoded
    @POST("/account/findNowFirstActiveUrl")
    Flowable<RespBase<ActivityBean>> findNowFirstActiveUrl(@Field("client_model") String client_model);

    /**
     * 查询发现页轮播图
     * @return
     */
    @POST("/system/findBannerInfoList")
    Flowable<RespBase<List<BannerBean>>> getBanner();

    /**
     * 查询发现页的分类
     * @return
     */
    @POST("/product/getProductSerchTypes")
    Flowable<RespBase<List<HomeTypeBean>>> getProductSerchTypes();

    /**
     * 拉取发现页数据按分类
     * @param putaway
     * @param serchType
     * @param pageNo
     * @param pageSize
     * @return
     */
    @FormUrlEncoded
    @POST("/product/getProuctSercConditionPage")
    Flowable<RespBase<MarketListBean>> getProuctSercConditionPage(@Field("putaway") String putaway,
                                                                  @Field("serchType") String serchType,
                                                                  @Field("pageNo") int pageNo,
                                                                  @Field("pageSize") int pageSize);

    /**
     * 查询管理员浏览筛选条件数据列表
     * @param screen_type
     * @return
     */
    @FormUrlEncoded
    @POST("/product/findScreeningList")
    Flowable<RespBase<List<MarketPopupBean>>> findScreeningList(@Field("screen_type") int screen_type);

    /**
     * The unread-message result arrives as a plain String inside RespBase, and turning it into a
     * count or flag is left to the caller.
     */
    @FormUrlEncoded
    @POST("/account/findwaitReadMsg")
    Flowable<RespBase<String>> findwaitReadMsg(@Field("userId") String userId);
}
