/*
 * Declares the product-details contract. The view supplies the product id, type and user id that
 * the presenter's queries take as arguments. It receives the product, the user's info and the
 * ZmxyBean check result, each paired with a failure callback taking a message.
 */
package com.ixdabex.moneygovernor.ui.me.contract;

import com.ixdabex.moneygovernor.bean.ProductBean;
import com.ixdabex.moneygovernor.bean.UserInfoBean;
import com.ixdabex.moneygovernor.bean.ZmxyBean;

import me.melrenor.evderel.mvp.BaseView;

/**
 * ClassName: ProductContract
 * Description: 产品详情
 */

public interface ProductContract {
   //获取当前主键 和type
    interface  ProductView extends BaseView{
        //成功回调
        void onResult(ProductBean bean);

        //主键id
        long getProductId();

        //类型
        int getType();

        //用户的id
        String getUid();




        //获取用户信息
        void  onFindUserInfoSuccess(UserInfoBean user);
        void  onFindUserInfoFail(String msg);


        //芝麻信用检测
        void onZmfSuccess(ZmxyBean result);
        void onZmfFail(String msg);


    }

    /**
     * Besides loading details by product id and type, the presenter records a browsing-history
     * entry for a user id and product id pair.
     */
    interface ProductDetailsPresenter {
        //查询数据
        void  findProductInfoDetailsById(long prodId, int type);

        //添加浏览记录
        void insertBrowsingHistory(String userId, long productId);


        //查询用户信息
        void findAppUserArchivesInfo(String userId);


        //获取芝麻信用详情
        void getZmxyAuthEngine(String userId);
    }

}
