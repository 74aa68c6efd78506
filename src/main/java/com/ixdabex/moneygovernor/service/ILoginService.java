/*
 * Retrofit form POST declarations for password login, registration, password change and SMS code
 * sending, with account results decoded into LoginBean. loginByPassword, modifyLoginPwd and
 * sendSmsCodeForJSD use the same paths and field names as ILogin2Service and differ only in the
 * bean the reply is decoded into.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.LoginBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ILoginService {
    @FormUrlEncoded
    @POST("/account/loginByPassword")
    Flowable<RespBase<LoginBean>> loginByPassword(@Field("phone") String phone,
                                                 @Field("login_pwd") String login_pwd);
    /**
     * The SMS code travels with the phone and password in this single request.
     */
    @FormUrlEncoded
    @POST("/account/registerUser")
    Flowable<RespBase<LoginBean>>  registerUser(@Field("phone") String phone,
                                                @Field("sms_code") String sms_code,
                                                @Field("login_pwd") String login_pwd);
    @FormUrlEncoded
    @POST("/account/modifyLoginPwd")
    Flowable<RespBase<LoginBean>> modifyLoginPwd (@Field("phone") String phone,
                                                 @Field("sms_code") String sms_code,
                                                 @Field("new_login_pwd") String new_login_pwd);

    @FormUrlEncoded
    @POST("/account/sendSmsCodeForJSD")
    Flowable<RespBase<String>> sendSmsCodeForJSD (@Field("phone") String phone,
                                                  @Field("code_type") int code_type);

}
