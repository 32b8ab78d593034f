// Stand-in for the unserved data and plugin SDK: types of a data service absent from this device.
package com.huawei.hiai.pdk.dataservice.kvsync;
import java.util.Map;

public class CommonKvBuilder {

    public static class SetSyncPropertiesBuilder {
        private String caller;
        private String packageName;
        private Map<String,Object> properties;
        private String requestId;
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SetSyncPropertiesBuilder setRequestId(String arg0) {
            requestId = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SetSyncPropertiesBuilder setProperties(Map<String,Object> arg0) {
            properties = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SetSyncPropertiesBuilder setCaller(String arg0) {
            caller = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SetSyncPropertiesBuilder.Build build() {
            return null;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SetSyncPropertiesBuilder setPackageName(String arg0) {
            packageName = arg0;
            return this;
        }

        public static class Build {
        }
    }

    public static class SyncBuilder {
        private String caller;
        private String packageName;
        private String requestId;
        private String syncId;
        private String syncIdType;
        private String tableName;
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SyncBuilder setRequestId(String arg0) {
            requestId = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SyncBuilder setCaller(String arg0) {
            caller = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SyncBuilder setPackageName(String arg0) {
            packageName = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SyncBuilder setTableName(String arg0) {
            tableName = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SyncBuilder setSyncIdType(String arg0) {
            syncIdType = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SyncBuilder setSyncId(String arg0) {
            syncId = arg0;
            return this;
        }
        public com.huawei.hiai.pdk.dataservice.kvsync.CommonKvBuilder.SyncBuilder.Build build() {
            return null;
        }

        public static class Build {
        }
    }
}
