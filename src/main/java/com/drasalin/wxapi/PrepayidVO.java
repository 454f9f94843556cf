package com.drasalin.wxapi;

/**
 * The server's WeChat pay info for one order (the keys of its JSON, "package" read as
 * packagevalue), handed to WxPayUtil.sendPayReq.
 */
public class PrepayidVO {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packagevalue;
    public String sign;
}
