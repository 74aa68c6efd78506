package com.ixdabex.moneygovernor.ui.message;

import android.content.Context;

import com.ixdabex.moneygovernor.bean.MessageListBean;

/**
 * Package: com.ixdabex.moneygovernor.ui.message
 * ClassName: MessageContract
 * Description: 消息中心
 */

public interface MessageContract {
    /**
     * The view supplies the paging values and user id, and receives results through the callbacks
     * below.
     */
    interface View {
        //页码
        int getPageNo();

        //返回用户id
        String getUid();

        //pagesize
        int getPageSize();

        //成功数据
        void onSuccess(MessageListBean data);

        //失败
        void onFail(String msg);

        //一键已读成功
        void oneKeySuccess();

        //失败
        void oneKeyFail(String msg);

        //详情
        void onDetailsSuccess();

        //失败
        void onDetailsFail(String msg);
    }


    /**
     * MessageListActivity passes a page number starting at 1 and a page size of 20.
     */
    interface MsgPresenter {
        //消息列表 userId 当前用户id
        void findUserMsgPageList(Context context, int pageNo, String userId, int pageSize);

        //一键已读
        void onekeyReadMsg(String userId);

        //消息详情
        void findwaitToReadMsgByid(long id);
    }
}
