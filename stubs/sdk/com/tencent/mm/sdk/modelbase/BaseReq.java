// Stand-in for the WeChat SDK's BaseReq (not served by any registry): the members the app uses.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();

    public abstract boolean checkArgs();
}
