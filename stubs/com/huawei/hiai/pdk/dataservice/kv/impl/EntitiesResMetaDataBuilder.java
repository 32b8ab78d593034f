// Stand-in for the unserved data-service SDK: no data service runs on this device, so a query
// finds no resource.
package com.huawei.hiai.pdk.dataservice.kv.impl;

import android.content.Context;

import com.huawei.hiai.pdk.dataservice.kv.bean.ResMetaDataValues;

import java.util.Collections;
import java.util.List;

public class EntitiesResMetaDataBuilder {
    public List<ResMetaDataValues> execute(Context context) {
        return Collections.emptyList();
    }

    public static class LocalQueryBuilder {
        public LocalQueryBuilder setCallingUid(String callingUid) {
            return this;
        }

        public LocalQueryBuilder setResId(String resId) {
            return this;
        }

        public EntitiesResMetaDataBuilder build() {
            return new EntitiesResMetaDataBuilder();
        }
    }
}
