package com.ixdabex.moneygovernor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of site messages. pages is the page count, used to stop loading more.
 */
public class MessageListBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * One message. Serializable, because it is handed to MessageActivity in a Bundle.
     * msg_status: 1 unread, 2 read. create_time is in milliseconds.
     */
    public static class RecordsBean implements Serializable {
        private long id;
        private String msg_title;
        private String msg_content;
        private long create_time;
        private int msg_status;

        public long getId() {
            return id;
        }

        public String getMsg_title() {
            return msg_title;
        }

        public String getMsg_content() {
            return msg_content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public int getMsg_status() {
            return msg_status;
        }

        public void setMsg_status(int msg_status) {
            this.msg_status = msg_status;
        }
    }
}
