/*
 * Declares a Retrofit endpoint that form-posts an app-open record (device model, OS, network,
 * location and user id) to /account/postAppOpenRecord and emits the wrapped string reply as a
 * Flowable.
 */
package com.ixdabex.moneygovernor.welcome.service;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IWelcomeService {
    @FormUrlEncoded
    @POST("/account/postAppOpenRecord")
    Flowable<RespBase<String>> postAppOpenRecord(
            @Field("client_model") String client_model,
            @Field("client_os") String client_os,
            @Field("network") String network,
            @Field("location") String location,
            @Field("user_id") String user_id);
}
