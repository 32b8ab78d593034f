package com.huawei.hms.ads.tcf;

/**
 * Tcf Instance
 */
public interface TcfInstance {
    /**
     * non-implementation class, only marker class.
     */
}
