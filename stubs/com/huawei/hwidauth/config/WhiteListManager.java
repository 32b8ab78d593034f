// Stand-in for the unserved account SDK: plain stand-in for WhiteListManager.
package com.huawei.hwidauth.config;

public class WhiteListManager {
    public static com.huawei.hwidauth.config.WhiteListManager getInstance() {
        return new com.huawei.hwidauth.config.WhiteListManager();
    }

    public java.util.ArrayList getWhiteList(android.content.Context p0) {
        return null;
    }
}
