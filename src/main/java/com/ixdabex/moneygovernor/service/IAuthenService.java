/*
 * Retrofit form POST declarations for the user's gender and identity checks, each keyed by userId
 * and returning a Flowable of RespBase.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.ZmxyBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IAuthenService {

    @FormUrlEncoded
    @POST("/account/modifyUserGender")
    Flowable<RespBase<ZmxyBean>> modifyUserGender (@Field("userId") String userId);

    /**
     * Sends userId, trueName and idcard as form fields; a null argument is left out of the body
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/credit/getZmxyTrueName")
    Flowable<RespBase<String>> getZmxyTrueName (@Field("userId") String userId,
                                                @Field("trueName") String trueName,
                                                @Field("idcard") String idcard);

    @FormUrlEncoded
    @POST("/credit/getZmxyAuthEngine")
    Flowable<RespBase<ZmxyBean>> getZmxyAuthEngine (@Field("userId") String userId);



}
