// Stand-in for the unserved account SDK: plain stand-in for WhiteListManager.
package com.huawei.hwidauth.config;

public class WhiteListManager {
    public static java.util.ArrayList getInstance() {
        return null;
    }
}
