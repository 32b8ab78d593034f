package com.huawei.wisesecurity.kfs.util;

import java.lang.annotation.Annotation;

/**
 * Messages of the kit's field constraints.
 */
public class KfsUtil {
    /**
     * Names the field and the constraint it fails, e.g. "count does not satisfy @KfsMin(value=1)".
     */
    public static String getMessage(Annotation constraint, String fieldName) {
        String rule = constraint == null ? "constraint" : constraint.toString();
        int dot = rule.lastIndexOf('.', rule.indexOf('(') < 0 ? rule.length() : rule.indexOf('('));
        if (rule.startsWith("@") && dot > 0) {
            rule = "@" + rule.substring(dot + 1);
        }
        return fieldName + " does not satisfy " + rule;
    }
}
