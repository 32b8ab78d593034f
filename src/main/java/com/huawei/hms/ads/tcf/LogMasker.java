package com.huawei.hms.ads.tcf;

/**
 * Logging code calls this so all masking follows the rules in StringUtils.maskValue.
 */
public abstract class LogMasker {

    public static String maskValue(String value) {
        return StringUtils.maskValue(value);
    }
}
