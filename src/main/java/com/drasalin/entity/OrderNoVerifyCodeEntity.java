package com.drasalin.entity;

/**
 * The answer of getOrderNoVerifyCode: how many of the order's codes are still unused.
 */
public class OrderNoVerifyCodeEntity {

    private int code;
    private String msg;
    private int codenum;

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

    public int getCodenum() {
        return codenum;
    }

    public void setCodenum(int codenum) {
        this.codenum = codenum;
    }
}
