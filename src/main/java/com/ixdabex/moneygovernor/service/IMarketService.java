package com.ixdabex.moneygovernor.service;

import com.ixdabex.moneygovernor.bean.MarketListBean;
import com.ixdabex.moneygovernor.bean.MarketPopupBean;
import com.ixdabex.moneygovernor.bean.MarketTagBean;

import io.reactivex.Flowable;

import java.util.List;

import me.melrenor.evderel.util.RespBase;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 超市列表
 */
public interface IMarketService {

    /**
     * 查询选中维度标签的产品列表
     * @param putaway           产品上下架标识
     * @param condition         筛选条件数据库字段名称
     * @param occupation_id     行业维度ID
     * @param limit             部分产品操作类型选择条件
     * @param deadline          部分产品还款周期选择条件
     * @param pageSize          每页显示条数
     * @param pageNo            第几页
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/product/findProductByLimitDeadlineOrderCondition")
    Flowable<RespBase<MarketListBean>> findProductByLimitDeadlineOrderCondition(@Field("putaway") String putaway,
                                                                                @Field("condition") String condition,
                                                                                @Field("occupation_id") long occupation_id,
                                                                                @Field("limit") String limit,
                                                                                @Field("deadline") String deadline,
                                                                                @Field("pageSize") int pageSize,
                                                                                @Field("pageNo") int pageNo);

    /**
     * 查询行业标签数据列表
     * @return
     */
    @POST("/product/findOccupationList")
    Flowable<RespBase<List<MarketTagBean>>> findOccupationList();


    /**
     * 查询管理员浏览筛选条件数据列表
     * @param screen_type   筛选维度分类
     * @return
     */
    @FormUrlEncoded
    @POST("/product/findScreeningList")
    Flowable<RespBase<List<MarketPopupBean>>> findScreeningList(@Field("screen_type") int screen_type);




}
