package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.ThreePartyBean;

import io.reactivex.Flowable;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface IThreePartyService {

    /**
     * 第三方注册验证手机号是否存在
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("/account/regverifyMobie")
    Flowable<RespBase<String>> regverifyMobie (@Field("phone") String phone);

    /**
     * 第三方登录
     * @param accessToken   openId 或 access_token
     * @param phone
     * @param openId        第三方 openId
     * @param loginSource   登录方式
     * @param code          验证码
     * @param pwd           密码
     * @return
     */
    @FormUrlEncoded
    @POST("/account/loginOtherByPhone")
    Flowable<RespBase<ThreePartyBean>> loginOtherByPhone (@Field("accessToken") String accessToken,
                                                          @Field("phone") String phone,
                                                          @Field("openId") String openId,
                                                          @Field("loginSource") int loginSource,
                                                          @Field("code") String code,
                                                          @Field("pwd") String pwd);

}
