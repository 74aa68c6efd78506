/*
 * Retrofit form POST declarations for password login, SMS-code login, password change, SMS code
 * sending and openId verification, with account results decoded into Login2Bean. Every method is
 * @FormUrlEncoded, so each @Field is sent under its annotation name, not its Java parameter name.
 */
package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.Login2Bean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ILogin2Service {
    @FormUrlEncoded
    @POST("/account/loginByPassword")
    Flowable<RespBase<Login2Bean>> loginByPassword(@Field("phone") String phone,
                                                 @Field("login_pwd") String login_pwd);

    @FormUrlEncoded
    @POST("/account/modifyLoginPwd")
    Flowable<RespBase<Login2Bean>> modifyLoginPwd (@Field("phone") String phone,
                                                 @Field("sms_code") String sms_code,
                                                 @Field("new_login_pwd") String new_login_pwd);

    /**
     * code_type is sent as decimal text, so 2 becomes code_type=2. The reply is a bare String, not
     * a bean.
     */
    @FormUrlEncoded
    @POST("/account/sendSmsCodeForJSD")
    Flowable<RespBase<String>> sendSmsCodeForJSD (@Field("phone") String phone,
                                                  @Field("code_type") int code_type);

    @FormUrlEncoded
    @POST("/account/loginByVerificationCode")
    Flowable<RespBase<Login2Bean>> loginByVerificationCode(@Field("phone") String phone,
                                                           @Field("verifyCode") String verifyCode);

    @FormUrlEncoded
    @POST("/account/regverifyOpenId")
    Flowable<RespBase<Login2Bean>> regverifyOpenId(@Field("openId") String openId,
                                                   @Field("code") String code,
                                                   @Field("type") int type);
}
