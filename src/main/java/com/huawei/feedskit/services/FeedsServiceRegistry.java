package com.huawei.feedskit.services;

import androidx.annotation.NonNull;

import com.huawei.browser.common.services.ServiceLocator;
import com.huawei.hicloud.serviceregistry.core.CompositeServiceRegistry;
import com.huawei.hicloud.serviceregistry.core.DefaultServiceRegistry;
import com.huawei.hicloud.serviceregistry.core.Service;
import com.huawei.hicloud.serviceregistry.core.ServiceRegistry2;

/**
 * Service registry of the feeds kit, combining its own services with the shared browser services.
 */
public class FeedsServiceRegistry implements ServiceRegistry2 {
    /**
     * Services added through this class go only into this registry. Lookups go through the
     * composite below, which combines it with the shared ServiceLocator.
     */
    private final DefaultServiceRegistry ownServiceRegistry = new DefaultServiceRegistry();
    @NonNull
    private final CompositeServiceRegistry serviceRegistry = new CompositeServiceRegistry(ownServiceRegistry,
            ServiceLocator.getInstance());

    public static FeedsServiceRegistry instance() {
        return FeedsServiceRegistry.Holder.INST;
    }

    /**
     * Add service to Locator.
     *
     * @param tClass   Class type
     * @param instance Instance
     * @param <T>      Extends Service
     */
    public <T extends Service> void add(@NonNull Class<T> tClass, @NonNull T instance) {
        ownServiceRegistry.add(tClass, instance);
    }

    @Override
    @NonNull
    public <T extends Service> T get(Class<T> aClass) {
        return serviceRegistry.get(aClass);
    }

    private FeedsServiceRegistry() {
    }

    /**
     * Holder idiom: INST is created on the first instance() call, and JVM class initialization
     * makes that creation happen once across threads.
     */
    private static class Holder {
        static final FeedsServiceRegistry INST = new FeedsServiceRegistry();
    }

    /**
     * Add service Factory.
     *
     * @param tClass  Class type
     * @param factory Service Factory
     * @param <T>     Extends Service
     */
    public <T extends Service> void add(@NonNull Class<T> tClass, @NonNull DefaultServiceRegistry.Factory<T> factory) {
        // Registers a factory instead of a ready instance. Like the instance overload, it adds
        // only to the own registry.
        ownServiceRegistry.add(tClass, factory);
    }
}
