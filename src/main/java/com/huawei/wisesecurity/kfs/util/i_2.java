package com.huawei.wisesecurity.kfs.util;

import java.lang.annotation.Annotation;

/**
 * The constraint-message helper under the name the validators use; d is getMessage.
 */
public final class i_2 extends KfsUtil {
    private i_2() {
    }

    public static String d(Annotation constraint, String fieldName) {
        return getMessage(constraint, fieldName);
    }
}
