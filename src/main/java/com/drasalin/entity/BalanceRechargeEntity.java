package com.drasalin.entity;

/**
 * Answer of appRecharge: the pay info of the recharge order (an Alipay order string or the WeChat
 * prepay JSON).
 */
public class BalanceRechargeEntity {

    private int code;
    private String msg;
    private String payInfo;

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

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }
}
