/*
 * One page of browse history: paging counters (total, size, pages, current) plus the record list.
 * It has getters only, so no code in this class writes a field; unset counters read as 0.
 */
package com.ixdabex.moneygovernor.bean;

import java.util.List;

public class BrowseLogBean {

    private int total;
    private int size;
    private int pages;
    private int current;
    /**
     * Stays null rather than empty unless it is filled from outside the class.
     */
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public int getPages() {
        return pages;
    }

    public int getCurrent() {
        return current;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * One browsed product entry with its id, name, logo, link, feature and applications text.
     */
    public static class Records {

        private long id;
        /**
         * Raw long timestamp; nothing in this class formats or converts it.
         */
        private long create_time;
        private String product_url;
        private String product_name;
        private String product_logo;
        private String product_feature;
        private String product_applications;

        public String getProduct_feature() {
            return product_feature;
        }

        public String getProduct_url() {
            return product_url;
        }

        public long getCreate_time() {
            return create_time;
        }

        public String getProduct_applications() {
            return product_applications;
        }

        public long getId() {
            return id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_logo() {
            return product_logo;
        }

    }
}
