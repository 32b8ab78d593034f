// Stand-in for the unserved data-service SDK: plain stand-in for IdsManager.
package com.huawei.ids.pdk;

public class IdsManager {
    public static com.huawei.ids.pdk.IdsManager getInstance() {
        return new com.huawei.ids.pdk.IdsManager();
    }

    public void init(com.huawei.ids.pdk.IdsContext p0, android.content.Context p1) {
        
    }

    public com.huawei.ids.pdk.IdsManager.DataOperator getDataOperator() {
        return new DataOperator();
    }

    public static class DataOperator {
        /** No data service exists here: there is no response. */
        public com.huawei.ids.pdk.operator.QueryCloudPublicDataResponse queryPublicData(com.huawei.ids.pdk.databean.outer.PublicDataInfo info) {
            return null;
        }
    }
}
