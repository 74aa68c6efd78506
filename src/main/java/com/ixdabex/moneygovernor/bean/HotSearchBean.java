package com.ixdabex.moneygovernor.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A search keyword: from the server's hot list, or stored locally as search history.
 */
@Entity
public class HotSearchBean {
    @Id(autoincrement = true)
    private Long id;
    private String product_name;

    @Generated(hash = 1329409047)
    public HotSearchBean(Long id, String product_name) {
        this.id = id;
        this.product_name = product_name;
    }

    @Generated(hash = 1536325335)
    public HotSearchBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProduct_name() {
        return this.product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
}
