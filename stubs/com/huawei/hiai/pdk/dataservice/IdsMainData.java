// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.dataservice;
public class IdsMainData {

    public static class IdsDataValues {
        private Object dataVersion;
        private String value;
        public Object getDataVersion() {
            return dataVersion;
        }
        public String getValue() {
            return value;
        }
    }
}
