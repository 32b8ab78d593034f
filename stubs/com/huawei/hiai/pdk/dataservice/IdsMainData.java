// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.dataservice;
public class IdsMainData {

    public static class IdsDataValues {
        private int dataVersion;
        private String value;
        public int getDataVersion() {
            return dataVersion;
        }
        public String getValue() {
            return value;
        }
    }
}
