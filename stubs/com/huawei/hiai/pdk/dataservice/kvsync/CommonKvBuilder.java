// Stand-in for the unserved data-service SDK: no data service runs on this device, so a sync
// request gives no response.
package com.huawei.hiai.pdk.dataservice.kvsync;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.IdsCommonResponseData;

import java.util.Map;
import java.util.Optional;

public class CommonKvBuilder {
    /**
     * Runs the request.
     */
    public Optional<IdsCommonResponseData> execute(Context context) {
        // This is always empty, so callers never get a response, and the setters on both builders
        // ignore their arguments, while the real SDK sends the request to its data service.
        return Optional.empty();
    }

    public static class SetSyncPropertiesBuilder {
        public SetSyncPropertiesBuilder setRequestId(String requestId) {
            return this;
        }

        public SetSyncPropertiesBuilder setCaller(String caller) {
            return this;
        }

        public SetSyncPropertiesBuilder setPackageName(String packageName) {
            return this;
        }

        public SetSyncPropertiesBuilder setProperties(Map<String, Object> properties) {
            return this;
        }

        public CommonKvBuilder build() {
            return new CommonKvBuilder();
        }
    }

    public static class SyncBuilder {
        public SyncBuilder setRequestId(String requestId) {
            return this;
        }

        public SyncBuilder setCaller(String caller) {
            return this;
        }

        public SyncBuilder setPackageName(String packageName) {
            return this;
        }

        public SyncBuilder setTableName(String tableName) {
            return this;
        }

        public SyncBuilder setSyncIdType(String syncIdType) {
            return this;
        }

        public SyncBuilder setSyncId(String syncId) {
            return this;
        }

        public CommonKvBuilder build() {
            return new CommonKvBuilder();
        }
    }
}
