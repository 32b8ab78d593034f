package com.huawei.browser.services;

import androidx.annotation.NonNull;

import com.huawei.browser.common.services.ServiceLocator;
import com.huawei.hicloud.serviceregistry.core.CompositeServiceRegistry;
import com.huawei.hicloud.serviceregistry.core.DefaultServiceRegistry;
import com.huawei.hicloud.serviceregistry.core.Service;
import com.huawei.hicloud.serviceregistry.core.ServiceRegistry2;

/**
 * Services manager, singleton
 *
 */
public class ServiceManager implements ServiceRegistry2 {
    /**
     * Holds only services registered through this class; ServiceLocator's services are reached
     * through the composite.
     */
    private final DefaultServiceRegistry defaultRegistry = new DefaultServiceRegistry();

    @NonNull
    private final CompositeServiceRegistry compositeRegistry = new CompositeServiceRegistry(
            defaultRegistry, ServiceLocator.getInstance());

    /**
     * The holder class is initialized on the first call, and JVM class initialization ensures one
     * instance without locking.
     */
    public static ServiceManager getInstance() {
        return ServiceManagerHolder.INSTANCE;
    }

    /**
     * Register a service instance constructed by the given factory into the service manager.
     * @param service The service class to register
     * @param factory The corresponding service factory
     * @param <T> The service type
     */
    public  <T extends Service> void registerFactory(
            @NonNull Class<T> service,
            @NonNull DefaultServiceRegistry.Factory<T> factory) {
        // The factory builds the instance; registration affects only the local registry.
        defaultRegistry.add(service, factory);
    }

    /**
     * Register a singleton service instance into the service manager.
     * @param service The service class to register
     * @param instance The service instance
     * @param <T>   The service type
     */
    public  <T extends Service> void registerService(
            @NonNull Class<T> service,
            @NonNull T instance) {
        // The same instance is handed to every caller that asks for this class.
        defaultRegistry.add(service, instance);
    }

    @Override
    @NonNull
    public <T extends Service> T get(Class<T> serviceClass) {
        // Looks the class up across both the local registry and ServiceLocator.
        return compositeRegistry.get(serviceClass);
    }

    private ServiceManager() {
    }

    private static class ServiceManagerHolder {
        static final ServiceManager INSTANCE = new ServiceManager();
    }
}
