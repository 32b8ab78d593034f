/*
 * Unchecked exception the shown registries throw when no matching service resolves.
 */
package com.huawei.hicloud.serviceregistry.core;

public class ServiceNotFoundException extends RuntimeException {
    public ServiceNotFoundException(String message) {
        super(message);
    }
}
