package com.huawei.browser.common.services;

import androidx.annotation.NonNull;

import com.huawei.hicloud.serviceregistry.core.DefaultServiceRegistry;
import com.huawei.hicloud.serviceregistry.core.Service;
import com.huawei.hicloud.serviceregistry.core.ServiceRegistry2;

/**
 * Service Locator
 *
 */
public class ServiceLocator implements ServiceRegistry2 {
    /**
     * All registration and lookup is delegated to this registry.
     */
    private final DefaultServiceRegistry registry;

    private ServiceLocator() {
        registry = new DefaultServiceRegistry();
    }

    /**
     * Get service locator singleton
     *
     * @return The ServiceLocator instance
     */
    public static ServiceLocator getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Register a service factory for a service
     *
     * @param serviceType The interface type of the service
     * @param factory The factory that produces instance of the service
     * @param <T> The interface type of the service
     */
    public <T extends Service> void registerFactory(
        @NonNull Class<T> serviceType, @NonNull DefaultServiceRegistry.Factory<T> factory) {
        // The factory is handed to the registry instead of an instance; creation is left to
        // DefaultServiceRegistry.
        registry.add(serviceType, factory);
    }

    /**
     * Register a service instance
     *
     * @param serviceType The serviceType interface type of the service
     * @param instance The fixed service instance
     * @param <T> The interface type of the service
     */
    public <T extends Service> void registerService(@NonNull Class<T> serviceType,
        @NonNull T instance) {
        // Registers a ready-made instance, which the registry returns as is.
        registry.add(serviceType, instance);
    }

    @Override
    @NonNull
    public <T extends Service> T get(Class<T> serviceType) {
        // Lookup is passed straight to the registry, with no checks of its own.
        return registry.get(serviceType);
    }

    /**
     * Holder class: the JVM creates INSTANCE lazily and once, on first getInstance.
     */
    private static class SingletonHolder {
        static final ServiceLocator INSTANCE = new ServiceLocator();
    }
}
