/*
 * Holds one page of money records as plain fields. The rows sit two levels down: the page field
 * holds a PageBean, whose own page field holds the list, so the rows are read with
 * getPage().getPage(). Balance, amounts, types and times stay strings, and a row's kind is told by
 * comparing its TransType text.
 */
package com.drasalin.entity;

import java.util.List;

/**
 * The user's money records (toMeCalanListApp), one page of them, with the balance and the date
 * it stands at.
 */
public class MoneyDetailEntity {

    private int code;
    private String msg;
    /**
     * The balance as a String; parse it before arithmetic.
     */
    private String money;
    private String date;
    /**
     * Null until set, so check it before reaching the rows.
     */
    private PageBean page;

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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        /**
         * The list of rows, with the same name as its holder; it is null until set.
         */
        private List<ListBean> page;
        /**
         * Stays 0 when never set.
         */
        private int totalPageNum;

        public List<ListBean> getPage() {
            return page;
        }

        public void setPage(List<ListBean> page) {
            this.page = page;
        }

        public int getTotalPageNum() {
            return totalPageNum;
        }

        public void setTotalPageNum(int totalPageNum) {
            this.totalPageNum = totalPageNum;
        }

        /**
         * One record: TransType 1-3 withdrawal, 4 recharge, 5-6 refund, 7 recharge not yet paid;
         * PayType "1" is money out.
         */
        public static class ListBean {
            /**
             * Compared as text, so "4" and 4 are not the same here.
             */
            private String TransType;
            private String MoneyRemark;
            private String PayType;
            /**
             * Held as a String; nothing here adds a sign or formats it.
             */
            private String Money;
            private String AddTime;

            public String getTransType() {
                return TransType;
            }

            public void setTransType(String TransType) {
                this.TransType = TransType;
            }

            public String getMoneyRemark() {
                return MoneyRemark;
            }

            public void setMoneyRemark(String MoneyRemark) {
                this.MoneyRemark = MoneyRemark;
            }

            public String getPayType() {
                return PayType;
            }

            public void setPayType(String PayType) {
                this.PayType = PayType;
            }

            public String getMoney() {
                return Money;
            }

            public void setMoney(String Money) {
                this.Money = Money;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }
        }
    }
}
