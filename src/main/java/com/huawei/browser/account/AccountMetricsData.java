/*
 * Holds two metric payloads for account failures, one for server-side errors and one for SDK-side
 * errors. Each keeps its values in final fields and turns them into an ordered string map through
 * the putNonNullToMap helper it gets from MetricsData. Both share the behavior key.
 */
package com.huawei.browser.account;

import com.huawei.directsearch.base.model.data.MetricsData;

import java.util.LinkedHashMap;

/**
 * AccountData
 *
 */
public class AccountMetricsData {
    /**
     * Shared by both payloads so that the behavior value is reported under the same name.
     */
    private static final String KEY_BEHAVIOR = "behavior";

    /**
     * AccountServerError Data
     *
     */
    public static class AccountServerErrorData implements MetricsData {

        private static final String KEY_CODE = "code";

        private static final String KEY_MESSAGE = "message";

        private static final String KEY_TOKEN_CODE = "tokenCode";

        private final int behavior;
        private final String code;
        private final String message;
        private final String tokenCode;

        public AccountServerErrorData(int behavior, String code, String message, String tokenCode) {
            this.behavior = behavior;
            this.code = code;
            this.message = message;
            this.tokenCode = tokenCode;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, KEY_BEHAVIOR, behavior);
            putNonNullToMap(map, KEY_CODE, code);
            putNonNullToMap(map, KEY_MESSAGE, message);
            putNonNullToMap(map, KEY_TOKEN_CODE, tokenCode);
            return map;
        }
    }

    /**
     * AccountError Data
     *
     */
    public static class AccountErrorData implements MetricsData {
        private static final String KEY_MAIN_ERROR_CODE = "mainErrorCode";

        private static final String KEY_SUB_ERROR_CODE = "subErrorCode";

        private static final String KEY_USER_ID = "userId";

        private static final String KEY_MESSAGE = "message";

        private final int behavior;
        private final int mainErrorCode;
        private final int subErrorCode;
        private final String userId;
        private final String message;

        public AccountErrorData(int behavior, int mainErrorCode, int subErrorCode, String userId, String message) {
            this.behavior = behavior;
            this.mainErrorCode = mainErrorCode;
            this.subErrorCode = subErrorCode;
            this.userId = userId;
            this.message = message;
        }

        @Override
        public LinkedHashMap<String, String> toMap() {
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            putNonNullToMap(map, KEY_BEHAVIOR, behavior);
            putNonNullToMap(map, KEY_MAIN_ERROR_CODE, mainErrorCode);
            putNonNullToMap(map, KEY_SUB_ERROR_CODE, subErrorCode);
            putNonNullToMap(map, KEY_USER_ID, userId);
            putNonNullToMap(map, KEY_MESSAGE, message);
            return map;
        }
    }
}
