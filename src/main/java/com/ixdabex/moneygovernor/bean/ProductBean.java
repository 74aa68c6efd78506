/*
 * Read-only detail record for one loan product. It covers identity and display fields, loan terms,
 * application text, listing flags with their sort keys, and activity banner data. Only getters
 * exist, so nothing here writes a field; unset strings read as null and unset numbers as 0.
 */
package com.ixdabex.moneygovernor.bean;

public class ProductBean {
    private long id;
    private String quick_loan;
    private String product_name;
    private String product_phone;
    private String payment_method;
    private String loan_time;
    private String product_feature;
    private String product_logo;
    private String success_rate;
    private String application_requirement;
    private String application_guidelines;
    /**
     * Star count is an int, unlike the many text-valued terms around it.
     */
    private int product_stars;
    private String product_applications;
    /**
     * The limits and deadlines are strings, so callers must parse them before comparing; only
     * zm_min_limit and zm_max_limit are doubles.
     */
    private String max_limit;
    private String min_limit;
    private String max_deadline;
    private String min_deadline;
    private String product_rate;
    private String product_url;
    private String advance_repay;
    private String face_crowd;
    private String approval_manner;
    private String account_manner;
    private String payment_way;
    /**
     * Both timestamps are raw long values that nothing in this class converts.
     */
    private long create_time;
    private long update_time;
    /**
     * Each int flag pairs with a sort field: is_interest with interst_sort, is_hot with hot_sort,
     * and is_recommend with recommend_sort. interst_sort is spelled as it stands, and its getter
     * matches that spelling.
     */
    private int is_interest;
    private int interst_sort;
    private int is_hot;
    private int hot_sort;
    private int is_recommend;
    private int recommend_sort;
    private String actual_amount;
    private String overdue_algorithm;
    private String product_explain;
    /**
     * is_carry_amount and is_credit are strings, unlike the int is_ flags around them, so they
     * cannot be tested the same way.
     */
    private String is_carry_amount;
    private String is_credit;
    private String product_activity_banner;
    private String product_activity_link;
    /**
     * is_zmf and is_real_name are int flags that read 0 when unset.
     */
    private int is_zmf;
    private int is_real_name;
    /**
     * Doubles, so these two limits can be compared directly without parsing.
     */
    private double zm_min_limit;
    private double zm_max_limit;

    public long getId() {
        return id;
    }

    public String getQuick_loan() {
        return quick_loan;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_phone() {
        return product_phone;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getLoan_time() {
        return loan_time;
    }

    public String getProduct_feature() {
        return product_feature;
    }

    public String getProduct_logo() {
        return product_logo;
    }

    public String getSuccess_rate() {
        return success_rate;
    }

    public String getApplication_requirement() {
        return application_requirement;
    }

    public String getApplication_guidelines() {
        return application_guidelines;
    }

    public int getProduct_stars() {
        return product_stars;
    }

    public String getProduct_applications() {
        return product_applications;
    }

    public String getMax_limit() {
        return max_limit;
    }

    public String getMin_limit() {
        return min_limit;
    }

    public String getMax_deadline() {
        return max_deadline;
    }

    public String getMin_deadline() {
        return min_deadline;
    }

    public String getProduct_rate() {
        return product_rate;
    }

    public String getProduct_url() {
        return product_url;
    }

    public String getAdvance_repay() {
        return advance_repay;
    }

    public String getFace_crowd() {
        return face_crowd;
    }

    public String getApproval_manner() {
        return approval_manner;
    }

    public String getAccount_manner() {
        return account_manner;
    }

    public String getPayment_way() {
        return payment_way;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public int getIs_interest() {
        return is_interest;
    }

    public int getInterst_sort() {
        return interst_sort;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getHot_sort() {
        return hot_sort;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getRecommend_sort() {
        return recommend_sort;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public String getOverdue_algorithm() {
        return overdue_algorithm;
    }

    public String getProduct_explain() {
        return product_explain;
    }

    public String getIs_carry_amount() {
        return is_carry_amount;
    }

    public String getIs_credit() {
        return is_credit;
    }

    public String getProduct_activity_banner() {
        return product_activity_banner;
    }

    public int getIs_zmf() {
        return is_zmf;
    }

    public int getIs_real_name() {
        return is_real_name;
    }

    public double getZm_min_limit() {
        return zm_min_limit;
    }

    public double getZm_max_limit() {
        return zm_max_limit;
    }

    /**
     * Returns the link that pairs with the banner field; its getter sits last, apart from the
     * banner getter.
     */
    public String getProduct_activity_link() {
        return product_activity_link;
    }
}
