/*
 * Paged product market list: total, size, pages and current counters plus a list of RecordsBean
 * entries. Each entry holds name, logo, link, rate, limits and a full flag. Unlike the
 * browse-history bean, every MarketListBean setter returns this, so values can be chained, e.g.
 * new MarketListBean().setCurrent(1).setSize(10).
 */
package com.ixdabex.moneygovernor.bean;

import java.util.List;

public class MarketListBean {

    private int total;
    private int size;
    private int pages;
    private int current;
    /**
     * Null until setRecords or outside population fills it. setRecords stores the given list
     * reference itself, so later changes to that list show through here.
     */
    private List<RecordsBean> records;

    public int getTotal() {
        return total;
    }

    public MarketListBean setTotal(int total) {
        this.total = total;
        return this;
    }

    public int getSize() {
        return size;
    }

    public MarketListBean setSize(int size) {
        this.size = size;
        return this;
    }

    public int getPages() {
        return pages;
    }

    public MarketListBean setPages(int pages) {
        this.pages = pages;
        return this;
    }

    public int getCurrent() {
        return current;
    }

    public MarketListBean setCurrent(int current) {
        this.current = current;
        return this;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Returns this so the call can sit in a chain with the counter setters.
     */
    public MarketListBean setRecords(List<RecordsBean> records) {
        this.records = records;
        return this;
    }

    /**
     * One entry of the records list. Its setters also return this for chaining, except setIs_full,
     * which returns void and so ends a chain.
     */
    public static class RecordsBean {

        private long id;
        private String product_url;
        private String product_name;
        private String product_logo;
        private String product_feature;
        private String product_applications;
        /**
         * Rate and both limits are strings with getters only, so callers must parse them before
         * any numeric comparison.
         */
        private String product_rate;
        private String max_limit;
        private String min_limit;
        /**
         * Plain int flag that reads 0 until setIs_full or outside population sets it.
         */
        private int is_full;

        public long getId() {
            return id;
        }

        public RecordsBean setId(long id) {
            this.id = id;
            return this;
        }

        public String getProduct_applications() {
            return product_applications;
        }

        public RecordsBean setProduct_applications(String product_applications) {
            this.product_applications = product_applications;
            return this;
        }

        public String getProduct_feature() {
            return product_feature;
        }

        public RecordsBean setProduct_feature(String product_feature) {
            this.product_feature = product_feature;
            return this;
        }

        public String getProduct_logo() {
            return product_logo;
        }

        public RecordsBean setProduct_logo(String product_logo) {
            this.product_logo = product_logo;
            return this;
        }

        public String getProduct_name() {
            return product_name;
        }

        public RecordsBean setProduct_name(String product_name) {
            this.product_name = product_name;
            return this;
        }

        public String getProduct_url() {
            return product_url;
        }

        public RecordsBean setProduct_url(String product_url) {
            this.product_url = product_url;
            return this;
        }

        public String getProduct_rate() {
            return product_rate;
        }

        public String getMax_limit() {
            return max_limit;
        }

        public String getMin_limit() {
            return min_limit;
        }

        public int getIs_full() {
            return is_full;
        }

        public void setIs_full(int is_full) {
            this.is_full = is_full;
        }
    }
}
