/*
 * Binds each message record to an item_message_list row, showing title, publish time and content,
 * and colors the row by its read status.
 */
package com.ixdabex.moneygovernor.ui.message;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdabex.moneygovernor.R;
import com.ixdabex.moneygovernor.bean.MessageListBean;
import com.ixdabex.moneygovernor.utils.DateUtils;

import java.util.List;

/**
 * Package: com.ixdabex.moneygovernor.ui.message
 * ClassName: MessageAdapter
 * Description: 消息列表
 */

public class MessageAdapter extends BaseQuickAdapter<MessageListBean.RecordsBean, BaseViewHolder> {
    private Context mContext;

    public MessageAdapter(Context context, List<MessageListBean.RecordsBean> data) {
        super(R.layout.item_message_list, data);
        mContext = context;
    }

    /**
     * Colors are set in both branches because a recycled row may still carry the colors of an item
     * with the other status.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.RecordsBean item) {
        // A null title becomes an empty string, while content is set as returned.
        helper.setText(R.id.tvMsgTitle,item.getMsg_title()==null?"":item.getMsg_title());
        helper.setText(R.id.tvMsgTime,"发布时间 | "+DateUtils.getDateMonthOfDay(item.getCreate_time()));
        helper.setText(R.id.tvMsgContent,item.getMsg_content());
        // Only status 1 gets the dark unread colors; any other value, including the 2 that
        // MessageListActivity sets after a message is opened or all are marked read, is drawn in
        // gray.
        if (item.getMsg_status()==1){  //显示未读
            helper.setTextColor(R.id.tvMsgTitle,mContext.getResources().getColor(R.color.text_black));
            helper.setTextColor(R.id.tvMsgTime,mContext.getResources().getColor(R.color.colorTextDeepGray));
            helper.setTextColor(R.id.tvMsgContent,mContext.getResources().getColor(R.color.colorTextDeepGray));
        }else {
            helper.setTextColor(R.id.tvMsgTitle,mContext.getResources().getColor(R.color.colorTextGary));
            helper.setTextColor(R.id.tvMsgTime,mContext.getResources().getColor(R.color.colorTextGary));
            helper.setTextColor(R.id.tvMsgContent,mContext.getResources().getColor(R.color.colorTextGary));
        }
    }
}
