package com.drasalin.entity;

/**
 * The plain answer of an action: code 1 done, 0 refused with msg.
 */
public class BaseMsgEntity {

    private int code;
    private String msg;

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
}
