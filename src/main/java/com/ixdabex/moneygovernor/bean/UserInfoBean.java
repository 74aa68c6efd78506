/*
 * Holds a user's profile: avatar, name, phone, gender code, city and address, real-name details,
 * and Zhima status and score. There are getters only and no constructor, so the fields can only be
 * filled by something that writes them directly.
 */
package com.ixdabex.moneygovernor.bean;

/**
 * User archive. gender: 1 男, 2 女, anything else 保密. is_real_name and is_zmf: 2 means verified.
 * zmf is the Zhima credit score.
 */
public class UserInfoBean {
    private String head_url;
    private String user_name;
    private String phone;
    /**
     * Holds an int code, not text. An unset value stays 0, which falls under 保密.
     */
    private int gender;
    private String city;
    private String address;
    /**
     * An unset flag stays 0, which is not 2, so it reads as unverified; is_zmf behaves the same
     * way.
     */
    private int is_real_name;
    private String real_name;
    private String idcard;
    private int is_zmf;
    private int zmf;

    public String getHead_url() {
        return head_url;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getGender() {
        return gender;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_real_name() {
        return is_real_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIs_zmf() {
        return is_zmf;
    }

    public int getZmf() {
        return zmf;
    }
}
