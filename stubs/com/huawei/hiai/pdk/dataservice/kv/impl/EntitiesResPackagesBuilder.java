// Stand-in for the unserved data-service SDK: no data service runs on this device, so a
// register reports failure (-1) and a query finds no record.
package com.huawei.hiai.pdk.dataservice.kv.impl;

import android.content.Context;

import java.util.Collections;

public class EntitiesResPackagesBuilder {
    private static final int RESULT_NO_SERVICE = -1;

    private final boolean register;

    private EntitiesResPackagesBuilder(boolean register) {
        this.register = register;
    }

    /**
     * Runs the request: an int result for a register, a list of records for a query.
     */
    @SuppressWarnings("unchecked")
    public <T> T execute(Context context) {
        return (T) (register ? Integer.valueOf(RESULT_NO_SERVICE) : Collections.emptyList());
    }

    public static class LocalQueryBuilder {
        public LocalQueryBuilder setCallingUid(String callingUid) {
            return this;
        }

        public LocalQueryBuilder setResId(String resId) {
            return this;
        }

        public EntitiesResPackagesBuilder build() {
            return new EntitiesResPackagesBuilder(false);
        }
    }

    public static class LocalRegisterBuilder {
        public LocalRegisterBuilder setCallingUid(String callingUid) {
            return this;
        }

        public LocalRegisterBuilder setResId(String resId) {
            return this;
        }

        public LocalRegisterBuilder setDomain(String domain) {
            return this;
        }

        public LocalRegisterBuilder setValue(String value, int version) {
            return this;
        }

        public EntitiesResPackagesBuilder build() {
            return new EntitiesResPackagesBuilder(true);
        }
    }
}
