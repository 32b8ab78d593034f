// Stand-in for the unserved security kit SDK: plain stand-in for ValidatorRegistry.
package com.huawei.wisesecurity.kfs.validation.core;

public class ValidatorRegistry {
    /** No validators are registered in the stand-in. */
    public static java.lang.Class<?> getValidatorClass(java.lang.Class<?> annotationType, java.lang.Class<?> fieldType) {
        return null;
    }
}
