package com.ixdabex.moneygovernor.bean;

import java.util.List;

/**
 * One page of search hits; the rows have the shape of the market list rows.
 */
public class SearchResultBean {
    private List<MarketListBean.RecordsBean> records;

    public List<MarketListBean.RecordsBean> getRecords() {
        return records;
    }
}
