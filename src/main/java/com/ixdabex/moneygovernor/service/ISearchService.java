/*
 * Retrofit declarations for search: hot-search terms with no fields, a keyword search, and
 * recommendations filtered by putaway. The last two decode into the same SearchResultBean.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.HotSearchBean;
import com.ixdabex.moneygovernor.bean.SearchResultBean;

import io.reactivex.Flowable;

import java.util.List;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * getSearch maps its keyWord parameter to the form field keyword, so renaming the Java parameter
 * does not change the request.
 */
public interface ISearchService {

    /**
     * 获取热门搜索
     * @return
     */
    @POST("/product/hotRerchProductlList")
    Flowable<RespBase<List<HotSearchBean>>> getHotSearch();

    /**
     * 搜索结果
     * @param keyWord
     * @return
     */
    @FormUrlEncoded
    @POST("/product/serchProductByKeyword")
    Flowable<RespBase<SearchResultBean>> getSearch(@Field("keyword") String keyWord);

    /**
     * 感兴趣的产品推荐
     * @return
     */
    @FormUrlEncoded
    @POST("/product/getInterstProducts")
    Flowable<RespBase<SearchResultBean>> getInterestProduct(@Field("putaway") String putaway);




}
