/*
 * Looks services up in an own registry first and then in parent registries, in the order they were
 * passed. get asks each registry in turn and swallows ServiceNotFoundException. It returns the
 * first non-null result. When every registry fails, it throws.
 */
package com.huawei.hicloud.serviceregistry.core;

import com.huawei.hicloud.serviceregistry.model.anno.NonNull;

import java.util.ArrayList;
import java.util.Collections;

public class CompositeServiceRegistry implements ServiceRegistry2 {
    private final ArrayList<ServiceRegistry2> allServices = new ArrayList<>();

    protected final ArrayList<ServiceRegistry2> parentServices = new ArrayList<>();
    protected final ServiceRegistry2 ownService;

    public CompositeServiceRegistry(ServiceRegistry2 ownService, ServiceRegistry2... parentServices) {
        this.ownService = ownService;
        Collections.addAll(this.parentServices, parentServices);

        // The own registry goes first, so its services shadow any parent's service for the same
        // class.
        allServices.add(ownService);
        Collections.addAll(allServices, parentServices);
    }

    @NonNull
    @Override
    public <T extends Service> T get(Class<T> name) {
        for (final ServiceRegistry2 svc : allServices) {
            T result = null;
            try {
                // Only ServiceNotFoundException is swallowed; other runtime exceptions from a
                // registry propagate out of get.
                result = svc.get(name);
            } catch (ServiceNotFoundException ignored) {
            }
            if (result != null) {
                return result;
            }
        }
        throw new ServiceNotFoundException("service not found: " + name.getSimpleName());
    }
}
