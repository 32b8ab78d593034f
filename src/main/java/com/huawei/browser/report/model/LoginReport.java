/*
 * Defines two login report payloads, one with request detail and one with only an error code. Each
 * converts its fields into an ordered map for the metrics reporter. Both put subappId first and
 * retCode last, so they use the same keys where their fields overlap.
 */
package com.huawei.browser.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

public class LoginReport {

    public static class LoginDetailData implements MetricsData {
        @Nullable
        private final String subappId;

        private final int loginType;

        @NonNull
        private final String httpCode;

        @NonNull
        private final String retCode;

        /**
         * httpCode and retCode are annotated non-null and subappId may be null. loginType is a
         * primitive, so it always has a value.
         */
        public LoginDetailData(
            @Nullable final String subappId,
            final int loginType,
            @NonNull final String httpCode,
            @NonNull final String retCode) {
            this.subappId = subappId;
            this.loginType = loginType;
            this.httpCode = httpCode;
            this.retCode = retCode;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, "subappId", subappId);
            // loginType is boxed with Integer.valueOf, so this call receives an Integer rather
            // than a String like the other calls.
            putNonNullToMap(map, "loginType", Integer.valueOf(loginType));
            putNonNullToMap(map, "httpCode", httpCode);
            putNonNullToMap(map, "retCode", retCode);
            return map;
        }
    }

    /**
     * This smaller failure payload carries only subappId and retCode, with no loginType or
     * httpCode.
     */
    public static class LoginErrorData implements MetricsData {
        @Nullable
        private final String subappId;

        @NonNull
        private final String retCode;

        public LoginErrorData(
            @Nullable final String subappId,
            @NonNull final String retCode) {
            this.subappId = subappId;
            this.retCode = retCode;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, "subappId", subappId);
            putNonNullToMap(map, "retCode", retCode);
            return map;
        }
    }
}
