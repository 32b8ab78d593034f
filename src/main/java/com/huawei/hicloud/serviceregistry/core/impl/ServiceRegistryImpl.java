/*
 * Builds a registry that maps service classes to implementation classes, read once at construction
 * from a summary class loaded by reflection, and hands out lazily created, cached implementation
 * instances. find is the core lookup. It instantiates each registered implementation on first
 * request and reuses it afterwards. It then appends instances added at run time through publish.
 * findProbably and findSingleton take the first result of find, and withdraw removes published
 * instances. Locking on each service's Class object keeps publish, withdraw and the published part
 * of find consistent.
 */
package com.huawei.hicloud.serviceregistry.core.impl;

import com.huawei.hicloud.serviceregistry.core.ServiceRegistry;
import com.huawei.hicloud.serviceregistry.model.anno.NonNull;
import com.huawei.hicloud.serviceregistry.model.exp.ServiceRegistryRuntimeException;
import com.huawei.hicloud.serviceregistry.model.schema.ServiceInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Stream;

/**
 * Implementation of service registry
 * 跨组件 能力 注册表 实现
 */
public class ServiceRegistryImpl implements ServiceRegistry {

    /**
     * Service for registration bind info
     */
    private static final String REGISTRY_CLASS = "com.huawei.hicloud.serviceregistry.core.ServiceRegistrySummary";

    /**
     * Register get method
     */
    private static final String REGISTER_METHOD = "register";

    /**
     * Register list field
     */
    private static final String INFO_LIST_FIELD = "infoList";

    /**
     * service 和 具体实现的绑定信息
     * Bind map from com.huawei.hicloud.serviceregistry.core.ServiceRegistrySummary#register
     */
    private final Map<Class<?>, List<ServiceInfo>> serviceInfoMap = new HashMap<>();

    /**
     * 能力实现 引用缓存
     * Instance of service implement
     */
    private final Map<Class<?>, Object> serviceInstMap = new ConcurrentHashMap<>();

    /**
     * 动态注入的 能力实现 引用缓存
     * Instance of publish implement
     */
    private final Map<Class<?>, List<Object>> dynamicServiceInstMap = new ConcurrentHashMap<>();

    /**
     * 可用性检查标志位
     */
    private final AtomicBoolean hasCheckAvailability = new AtomicBoolean(false);

    /**
     * Initialize: load service info from generated class
     */
    public ServiceRegistryImpl() {
        // Every reflective failure below becomes a ServiceRegistryRuntimeException carrying only
        // the original message, so construction fails instead of leaving a partly filled registry.
        try {
            // 通过反射 拿到的具体对象 com.huawei.hicloud.serviceregistry.core.ServiceRegistrySummary
            Class<?> registryClass = Class.forName(REGISTRY_CLASS);
            Object registry = registryClass.newInstance();

            Method registerMethod = registryClass.getDeclaredMethod(REGISTER_METHOD);
            // register is invoked on the same instance whose infoList is read next, so whatever it
            // stores there is what gets loaded.
            registerMethod.invoke(registry); // 调用 com.huawei.hicloud.serviceregistry.core.ServiceRegistrySummary 的register 方法 获取到列表

            // 获取到 com.huawei.hicloud.serviceregistry.core.ServiceRegistrySummary 的 infoList 字段内容
            Field field = registryClass.getField(INFO_LIST_FIELD);
            ArrayList<?> list = (ArrayList<?>) field.get(registry);

            if (list == null) {
                throw new ServiceRegistryRuntimeException(INFO_LIST_FIELD + " from " + REGISTRY_CLASS + " is null!");
            }

            // Each element is expected to be a Class. Classes that do not extend ServiceInfo are
            // skipped, and a non-Class element fails the cast with a ClassCastException that is
            // not caught here.
            for (Object infoObj : list) {
                Class<ServiceInfo> serviceInfoClass = ServiceInfo.class;
                Class infoClass = (Class) infoObj;
                if (!serviceInfoClass.isAssignableFrom(infoClass)) {
                    continue;
                }

                // 把 service 和 impl列表hash绑定起来
                ServiceInfo info = (ServiceInfo) infoClass.newInstance();
                // Entries whose impl does not implement or extend their service are dropped, so
                // find never hands out an instance of an unrelated type.
                if (!info.isImplMatchService()) {
                    continue;
                }

                // Groups entries by service class in list order. For example, two entries for the
                // same service give one key with a two-element list, and that order is the order
                // find returns them in.
                List<ServiceInfo> infos = serviceInfoMap.get(info.getService());
                if (infos == null) {
                    List<ServiceInfo> values = new ArrayList<>();
                    values.add(info);
                    serviceInfoMap.put(info.getService(), values);
                } else {
                    infos.add(info);
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException
                 | InstantiationException | NoSuchMethodException
                 | InvocationTargetException | NoSuchFieldException exception) {
            throw new ServiceRegistryRuntimeException(getNonNullMessage(exception));
        }
    }

    @Override
    public void availabilityCheck() {
        // compareAndSet lets only the first call start the checker thread; later calls do nothing.
        if (this.hasCheckAvailability.compareAndSet(false, true)) {
            new Thread("ServiceRegistryChecker") {
                @Override
                public void run() {
                    // Calling find for every registered service forces each implementation to be
                    // created and cached ahead of use. The returned streams are discarded, and an
                    // instantiation failure ends this thread with the exception.
                    serviceInfoMap.keySet().forEach(ServiceRegistryImpl.this::find); // 实例化所有已注册的服务
                    this.interrupt();
                }
            }.start();
        }

    }

    @Override
    public <T> Stream<T> find(@NonNull Class<T> serviceClass) {
        // Only services from the summary pass this check, so a class that was only published
        // yields an empty stream.
        if (serviceClass == null || !this.serviceInfoMap.containsKey(serviceClass)) {
            return Stream.empty();
        }

        List<T> infoInstances = new ArrayList<>();
        List<ServiceInfo> serviceInfoList = serviceInfoMap.get(serviceClass);
        if (serviceInfoList == null) {
            return Stream.empty();
        }

        serviceInfoList.forEach(info -> {
            try {
                // The lock makes the cache check and insert atomic, so concurrent callers get one
                // shared instance per implementation class. An implementation listed under two
                // services is shared as well.
                synchronized (this.serviceInstMap) {
                    if (this.serviceInstMap.containsKey(info.getImpl())) {
                        infoInstances.add((T) this.serviceInstMap.get(info.getImpl()));
                    } else {
                        Object inst = info.getImpl().newInstance();
                        this.serviceInstMap.put(info.getImpl(), inst);
                        infoInstances.add((T) inst);
                    }
                }
            } catch (IllegalAccessException | InstantiationException exception) {
                throw new ServiceRegistryRuntimeException(getNonNullMessage(exception));
            }
        });

        // Published instances follow the registered ones, in publish order, under the same
        // per-class lock that publish and withdraw use.
        synchronized (serviceClass) {
            if (this.dynamicServiceInstMap.containsKey(serviceClass)) {
                infoInstances.addAll((List<T>) this.dynamicServiceInstMap.get(serviceClass));
            }
        }

        // The stream runs over a fresh list, so later publish or withdraw calls do not change a
        // stream already returned.
        return infoInstances.stream();
    }

    @Override
    public <T> Optional<T> findProbably(@NonNull Class<T> serviceClass) {
        // Because registered instances precede published ones, the first element is a registered
        // implementation whenever the service has one.
        return find(serviceClass).findFirst();
    }

    @Override
    public <T> T findSingleton(@NonNull Class<T> serviceClass) {
        return findSingletonInner(serviceClass);
    }

    @Override
    public <T> void publish(@NonNull Class<T> serviceClass, @NonNull T instance) {
        synchronized (serviceClass) {
            List<Object> servicePublishList;
            if (this.dynamicServiceInstMap.containsKey(serviceClass)) {
                servicePublishList = this.dynamicServiceInstMap.get(serviceClass);
            } else {
                servicePublishList = new ArrayList<>();
                this.dynamicServiceInstMap.put(serviceClass, servicePublishList);
            }

            // contains uses equals, so an instance equal to one already published is not added
            // twice.
            if (!servicePublishList.contains(instance)) {
                servicePublishList.add(instance);
            }
        }
    }

    @Override
    public <T> void withdraw(@NonNull Class<T> serviceClass, @NonNull T s) {
        // Returns without locking when nothing was published for this class; the null check below
        // covers a concurrent full withdraw.
        if (!this.dynamicServiceInstMap.containsKey(serviceClass)) {
            return;
        }

        synchronized (serviceClass) {
            List<Object> list = this.dynamicServiceInstMap.get(serviceClass);
            if (list != null) {
                // Removes only the first element equal to s. Registered implementations are never
                // affected.
                list.remove(s);
            }
        }
    }

    @Override
    public <T> void withdraw(@NonNull Class<T> serviceClass) {
        synchronized (serviceClass) {
            // Drops every published instance for the service, while cached registered instances
            // stay.
            this.dynamicServiceInstMap.remove(serviceClass);
        }
    }

    private <T> T findSingletonInner(@NonNull Class<T> serviceClass) {
        // Throws with the service's canonical name when find yields nothing, for example for a
        // service absent from the summary that has no published instance.
        return findProbably(serviceClass).orElseThrow(() -> new ServiceRegistryRuntimeException(String.format(Locale.ENGLISH, "Specified service for service %s not found!", serviceClass.getCanonicalName())));
    }

    private String getNonNullMessage(Throwable exception) {
        // Returns an empty string for a null exception or message; only the message text reaches
        // the wrapping exception.
        return exception != null && exception.getMessage() != null ? exception.getMessage() : "";
    }
}
