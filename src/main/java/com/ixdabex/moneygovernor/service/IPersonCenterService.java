package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.UserInfoBean;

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
 * 个人中心
 */
public interface IPersonCenterService {

    /**
     * 用户认证 信用资料
     * @param userId    用户ID
     * @return
     */
    @FormUrlEncoded
    @POST("/account/findAppUserArchivesInfo")
    Flowable<RespBase<UserInfoBean>> findAppUserArchivesInfo(@Field("userId") String userId);

    /**
     * 修改用户头像
     * @param userId    用户ID
     * @param file      头像图片
     * @return
     */
    @Multipart
    @POST("/account/modifyUserHeadUrl")
    Flowable<RespBase<String>> modifyUserHeaderUrl(@Part("userId") RequestBody userId,
                                                   @Part MultipartBody.Part file);

    /**
     * 更改用户性别
     * @param userId    用户ID
     * @param gender    1 男, 2 女
     * @return
     */
    @FormUrlEncoded
    @POST("/account/modifyUserGender")
    Flowable<RespBase<String>> modifyUserGender(@Field("userId") String userId,
                                                @Field("gender") int gender);

    /**
     * 更改用户城市
     * @param userId    用户ID
     * @param city      省-市-区
     * @param address   详细地址
     * @param adCode    区域编码, may be ""
     * @return
     */
    @FormUrlEncoded
    @POST("/account/modifyUserCity")
    Flowable<RespBase<String>> modifyUserCity(@Field("userId") String userId,
                                              @Field("city") String city,
                                              @Field("address") String address,
                                              @Field("adcode") String adCode);

    /**
     * 更改用户姓名
     * @param userId    用户ID
     * @param user_name 昵称
     * @return
     */
    @FormUrlEncoded
    @POST("/account/modifyUserUserName")
    Flowable<RespBase<String>> modifyUserUserName(@Field("userId") String userId,
                                                  @Field("user_name") String user_name);
}
