// Stand-in for the unserved data-service SDK: plain stand-in for IdsManager.
package com.huawei.ids.pdk;

public class IdsManager {
    public static java.lang.String getInstance() {
        return null;
    }
}
