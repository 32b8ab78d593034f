/*
 * Contract for a class-keyed service registry: services are published and withdrawn per class, and
 * lookups return all matches as a stream, a single non-null instance, or an Optional. instance()
 * hands back the one ServiceRegistryImpl held by InstanceHolder.
 */
package com.huawei.hicloud.serviceregistry.core;

import com.huawei.hicloud.serviceregistry.model.anno.NonNull;

import java.util.Optional;
import java.util.stream.Stream;

public interface ServiceRegistry {
    @NonNull
    static ServiceRegistry instance() {
        return InstanceHolder.INST;
    }

    <T> void publish(@NonNull Class<T> klass, @NonNull final T service);

    <T> void withdraw(@NonNull Class<T> klass, @NonNull final T service);

    <T> void withdraw(@NonNull Class<T> klass);

    @NonNull
    <T> Stream<T> find(@NonNull final Class<T> klass);

    @NonNull
    <T> T findSingleton(@NonNull final Class<T> klass);

    @NonNull
    <T> Optional<T> findProbably(@NonNull final Class<T> klass);

    void availabilityCheck();

}
