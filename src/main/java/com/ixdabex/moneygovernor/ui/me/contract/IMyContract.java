/*
 * Declares the callbacks between the profile-area screens and their presenters: loading user info,
 * posting feedback text with four file parameters, and paging browsing history. Each view
 * interface pairs a result callback with a failure callback that takes a message string.
 * BrowseLogPresenter takes the page size before the page number.
 */
package com.ixdabex.moneygovernor.ui.me.contract;

import com.ixdabex.moneygovernor.bean.BrowseLogBean;
import com.ixdabex.moneygovernor.bean.UserInfoBean;

import java.io.File;

/**
 * ClassName: IMyContract
 * Description: 我的
 */

public interface IMyContract {

    //获取用户信息
    interface  MyView{
        void onSuccess(UserInfoBean user);

        void onFail(String res);
    }

    // P层
     interface MyPresente {

        //查询用户信息
        void findAppUserArchivesInfo(String userId);
    }




    //反馈
    interface FeedBackView{
        //反馈成功
        void postFeedBackResult(String data);


        //失败
        void postFeedBackFail(String msg);
    }

    //反馈P层
    interface FeedBackPresenter{
        //反馈
        void  postFeedBack(String userId, String content,
                           File file1, File file2, File file3, File file4);
    }

    //浏览记录
    interface BrowseLogView{
        //查询成功
        void findBrowsingHistoryByUserIdResult(BrowseLogBean data);


        //失败
        void findBrowsingHistoryByUserIdFail(String msg);
    }

    //浏览记录P层
    interface  BrowseLogPresenter{
        //查询
        void findBrowsingHistoryByUserId(String userId, int pageSize, int pageNo);
    }
}
