// Stand-in for the unserved security kit SDK: plain stand-in for ValidatorRegistry.
package com.huawei.wisesecurity.kfs.validation.core;

public class ValidatorRegistry {
    public java.lang.Object getValidatorClass(java.lang.Object p0, java.lang.Object p1) {
        return null;
    }
}
