/*
 * Unchecked exception the service registry throws when loading, instantiating or finding a service
 * fails.
 */
package com.huawei.hicloud.serviceregistry.model.exp;

/**
 * Exception for service registry
 */
public class ServiceRegistryRuntimeException extends RuntimeException {
    public ServiceRegistryRuntimeException(String message) {
        super(message);
    }

    public ServiceRegistryRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
