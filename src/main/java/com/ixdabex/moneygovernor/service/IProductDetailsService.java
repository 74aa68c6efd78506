/*
 * Retrofit form POST declarations for the product detail page: loading one product by id, loading
 * the user's archive info, and recording a browse-history entry.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.ProductBean;
import com.ixdabex.moneygovernor.bean.UserInfoBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IProductDetailsService {
    /**
     * 根据产品ID查询产品详情信息
     * @param id            产品ID
     * @param serchType    搜索产品标识
     * @return
     */
    @FormUrlEncoded
    @POST("/product/findProductInfoDetailsById")
    Flowable<RespBase<ProductBean>> findProductInfoDetailsById(@Field("id") long id,
                                                               @Field("serchType") int serchType);


    /**
     * 查看用户档案信息
     * @return
     */
    @FormUrlEncoded
    @POST("/account/findAppUserArchivesInfo")
    Flowable<RespBase<UserInfoBean>> findAppUserArchivesInfo(@Field("userId") String userId);

    /**
     * Both ids are sent as form fields, with the long product_id as decimal text. The reply is a
     * bare String inside RespBase.
     */
    @FormUrlEncoded
    @POST("/product/insertBrowsingHistory")
    Flowable<RespBase<String>> insertBrowsingHistory(@Field("user_id") String user_id,
                                                     @Field("product_id") long product_id);
}
