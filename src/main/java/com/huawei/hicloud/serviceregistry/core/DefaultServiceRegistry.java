/*
 * Maps service classes to ready instances, or to factories that build an instance on first
 * request. get checks the instance map. If nothing is there, it removes the matching factory,
 * calls create, and caches a non-null result. A factory therefore runs at most once. get locks the
 * instance map and then the factory map; the add methods each lock only one map.
 */
package com.huawei.hicloud.serviceregistry.core;

import com.huawei.hicloud.serviceregistry.model.anno.NonNull;

import java.util.HashMap;
import java.util.Map;

public class DefaultServiceRegistry implements ServiceRegistry2 {
    private final Map<Class<?>, Object> classServiceMap = new HashMap<>();
    private final Map<Class<?>, Factory<?>> classFactoryMap = new HashMap<>();


    public <T extends Service> void add(@NonNull Class<T> serviceClass, @NonNull T service) {
        synchronized (classServiceMap) {
            classServiceMap.put(serviceClass, service);
        }
    }

    public <T extends Service> void add(@NonNull Class<T> serviceClass, @NonNull Factory<T> factory) {
        synchronized (classFactoryMap) {
            classFactoryMap.put(serviceClass, factory);
        }
    }

    @NonNull
    @Override
    public <T extends Service> T get(Class<T> name) {
        Object service = null;

        synchronized (classServiceMap) {
            // A registered instance wins over any factory for the same class, and that factory is
            // then never called.
            service = classServiceMap.getOrDefault(name, null);

            if (null == service) {
                // 服务对象还没创建，到工厂模式中看看是否可以创建，创建后就保存在classServiceMap中
                Factory<?> factory;
                // Removing the factory means that if create returns null, the factory is gone and
                // every later get for this class throws.
                synchronized (classFactoryMap) {
                    // 移除出一开始的引用，这样classFactoryMap中就不保存工厂的引用了
                    factory = classFactoryMap.remove(name);
                }

                if (null != factory) {
                    service = factory.create();
                }

                if (null != service) {
                    // 在classServiceMap中保存下了新创建的实例的引用
                    classServiceMap.put(name, service);
                }
            }
        }

        // isInstance is false for null, so a missing service, or a factory result of the wrong
        // type, throws here.
        if (!name.isInstance(service)) {
            throw new ServiceNotFoundException("default: no service was found: " + name.getSimpleName());
        }

        return name.cast(service);
    }

    public interface Factory<T> {
        T create();
    }
}
