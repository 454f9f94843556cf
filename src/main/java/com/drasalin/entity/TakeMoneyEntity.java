package com.drasalin.entity;

/**
 * Answer of takeMoneyApp: the new balance, the amount taken and the card it went to;
 * payErrorType 2 with code 0 means a wrong pay password.
 */
public class TakeMoneyEntity {

    private int code;
    private String msg;
    private int payErrorType;
    private String balance;
    private String money;
    private String BankCartNo;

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

    public int getPayErrorType() {
        return payErrorType;
    }

    public void setPayErrorType(int payErrorType) {
        this.payErrorType = payErrorType;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getBankCartNo() {
        return BankCartNo;
    }

    public void setBankCartNo(String BankCartNo) {
        this.BankCartNo = BankCartNo;
    }
}
