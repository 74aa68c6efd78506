package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.BrowseLogBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 我的
 */
public interface IMyService {
    /**
     * 我 -> 浏览记录
     * @param user_id       用户ID
     * @param pageSize      每页显示条数
     * @param pageNo        第几页
     * @return
     */
    @FormUrlEncoded
    @POST("/product/findBrowsingHistoryByUserId")
    Flowable<RespBase<BrowseLogBean>> findBrowsingHistoryByUserId(@Field("user_id") String user_id,
                                           @Field("pageSize") int pageSize,
                                           @Field("pageNo") int pageNo);

    /**
     * 个人 -> 意见
     * @param user_id
     * @param feedback_content
     * @param image1
     * @param image2
     * @param image3
     * @param image4
     * @return
     */
    @Multipart
    @POST("/account/postUserFeedbackRecord")
    Flowable<RespBase<String>> postUserFeedbackRecord(@Part("user_id") RequestBody user_id,
                                                     @Part("feedback_content") RequestBody feedback_content,
                                                     @Part MultipartBody.Part image1,
                                                     @Part MultipartBody.Part image2,
                                                     @Part MultipartBody.Part image3,
                                                     @Part MultipartBody.Part image4);

}
