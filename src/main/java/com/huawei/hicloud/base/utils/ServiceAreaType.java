package com.huawei.hicloud.base.utils;

/**
 * Service area of an HMS package device.
 */
public enum ServiceAreaType {
    /**
     * Served as China.
     */
    FORCE_CHINA,

    /**
     * Served anywhere but the China branches.
     */
    EXCLUDE_CHINA_BRANCHES
}
