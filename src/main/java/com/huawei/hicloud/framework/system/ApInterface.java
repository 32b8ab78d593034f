package com.huawei.hicloud.framework.system;

/**
 * The framework's name for {@link com.huawei.hicloud.system.ApInterface}.
 */
public final class ApInterface {
    private ApInterface() {
    }

    /**
     * @return the system interface for this API level
     */
    public static com.huawei.hicloud.system.ApInterface.Interface getInterf() {
        return com.huawei.hicloud.system.ApInterface.getInterf();
    }
}
