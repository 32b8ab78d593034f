package com.huawei.hms.ads.tcf;

public interface CachedValueHolder {
    /**
     * Boxed value; may be null when nothing has been cached.
     */
    Integer getCachedValue();

    void resetCount();
}
