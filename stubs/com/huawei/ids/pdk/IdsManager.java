// Stand-in for the unserved data-service SDK: plain stand-in for IdsManager.
package com.huawei.ids.pdk;

public class IdsManager {
    public static com.huawei.ids.pdk.IdsManager getInstance() {
        return new com.huawei.ids.pdk.IdsManager();
    }

    public java.lang.Object getDataOperator() {
        return null;
    }

    public void init(com.huawei.ids.pdk.IdsContext p0, android.content.Context p1) {
        
    }
}
