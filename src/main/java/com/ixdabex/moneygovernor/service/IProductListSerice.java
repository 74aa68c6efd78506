package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.MarketListBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取产品列表
 */
public interface IProductListSerice {

    /**
     * 按分类分页拉取产品列表
     */
    @FormUrlEncoded
    @POST("/product/getProuctCategpryPage")
    Flowable<RespBase<MarketListBean>> getProuctCategpryPage(@Field("putaway") String putaway,
                                                             @Field("cateId") long cateId,
                                                             @Field("pageNo") int pageNo,
                                                             @Field("pageSize") int pageSize);

}
