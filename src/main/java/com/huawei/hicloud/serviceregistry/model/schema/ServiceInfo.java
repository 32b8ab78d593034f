package com.huawei.hicloud.serviceregistry.model.schema;

/**
 * Abstract class for service info
 */
public abstract class ServiceInfo {
    /**
     * Class of service
     */
    protected Class<?> service = Object.class;

    /**
     * Class of implementation for service
     */
    protected Class<?> impl = Object.class;

    /**
     * Get implementation
     */
    public Class<?> getImpl() {
        return impl;
    }

    /**
     * Get class of service
     */
    public Class<?> getService() {
        return service;
    }

    /**
     * Identify service is match with implementation
     */
    public boolean isImplMatchService() {
        // Both fields default to Object.class, so an info that sets neither one still matches and
        // is registered under Object.
        return this.service.isAssignableFrom(this.impl);
    }
}
