/*
 * Retrofit form POST declarations for user messages: a paged list, one message looked up by id,
 * and marking all of a user's messages read.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.MessageListBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IMsgService {
    @FormUrlEncoded
    @POST("/account/findUserMsgPageList")
    Flowable<RespBase<MessageListBean>> findUserMsgPageList(@Field("userId") String userId,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("pageNo") int pageNo);

    /**
     * The long id is sent as decimal text, and the reply decodes into the nested RecordsBean type
     * rather than the whole list bean.
     */
    @FormUrlEncoded
    @POST("/account/findwaitToReadMsgByid")
    Flowable<RespBase<MessageListBean.RecordsBean>> findwaitToReadMsgByid(@Field("id") long id);

    @FormUrlEncoded
    @POST("/account/onekeyReadMsg")
    Flowable<RespBase<String>> onekeyReadMsg(@Field("userId") String userId);
}
