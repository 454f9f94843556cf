/*
 * Holds the counters shown for the logged-in user: result code and message, order count, count of
 * new replies, and the balance as text.
 */
package com.drasalin.entity;

/**
 * The user's counters (action userApp): orders, new replies and balance.
 */
public class UserMsgEntity {

    private int code;
    private String msg;
    private int orderCount;
    private int bbsCount;
    private String balance;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getBbsCount() {
        return bbsCount;
    }

    public void setBbsCount(int bbsCount) {
        this.bbsCount = bbsCount;
    }

    /**
     * Getter and setter are spelled getbalance and setbalance, with a lower-case b, so callers
     * must use these exact names.
     */
    public String getbalance() {
        return balance;
    }

    public void setbalance(String balance) {
        this.balance = balance;
    }
}
