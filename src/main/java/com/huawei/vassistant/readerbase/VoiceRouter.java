/*
 * A process-wide registry that maps string paths to InjectPath factories and hands out the objects
 * they resolve. Routes are keyed by pathHash. Enabled routes cache their resolved object in
 * instances, while other routes resolve anew on each lookup. createService wraps the object it
 * finds, or nothing, in a dynamic proxy driven by VoiceRouterProxy. Callers therefore get an
 * interface-typed object even when no route exists. Route updates, cache access and route lookups
 * share the instances lock.
 */
package com.huawei.vassistant.readerbase;

import android.text.TextUtils;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 小宝数据绑定
 *
 */
public class VoiceRouter {

    private static final String TAG = "VoiceRouter";

    private static final VoiceRouterProxy defaultHandler = new VoiceRouterProxy();

    private static final Map<Integer,InjectPath> routes= new ConcurrentHashMap<>();

    private static final Map<Integer, Object> instances = new ConcurrentHashMap<>();

    private static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Objects.hash of one value is 31 plus that value's hashCode, so pathHash("a") is 31 + 97 =
     * 128. Two paths with equal hash codes share one key and replace each other's route.
     */
    public static int pathHash(String path){
        return Objects.hash(path);
    }

    /**
     * 创建或重用path对应的实例
     * @param key 参数
     * @param path 地址
     * @return Object数据类型
     */
    private static Object getOrCreate(int key, InjectPath path,List<?> options) {
        Object value = null;
        synchronized (instances) {
            value = instances.get(key);
            // A null result is not cached, so resolve is tried again on the next lookup.
            if (value == null) {
                // 实例化并缓存
                value = path.resolve(options);
                // 不缓存null
                if (value != null) {
                    instances.put(key, value);
                }
            }
        }
        return value;
    }
    /**
     * 创建Service实例
     *
     * @param servicePath Service对应的接口类
     * @return T 模板对象
     */
    public static <T> T createService(Class<? extends T> servicePath) {
        Optional<?> service = findService(servicePath);
        if (service.isPresent()) {
            // 透传调用，加入接口检查
            return newProxy(servicePath, new VoiceRouterProxy(service.get()));
        } else {
            // With no target, every call through this proxy returns a default value instead of
            // reaching an implementation.
            return newProxy(servicePath, defaultHandler);
        }
    }

    /**
     * 生成代理对象
     *
     * @param servicePath 服务的class
     * @param handler 代理
     * @param <T> 实例
     * @return servicePath的一个实例
     */
    private static <T> T newProxy(Class<? extends T> servicePath, VoiceRouterProxy handler) {
        // For a class, the proxy implements only the interfaces that the class itself declares.
        Class<?>[] clazzs = servicePath.isInterface() ?
                new Class[] {servicePath} :
                servicePath.getInterfaces();
        Object proxy = Proxy.newProxyInstance(servicePath.getClassLoader(), clazzs, handler);
        return servicePath.cast(proxy);
    }

    /**
     * 查找路由
     *
     * @param key 参数
     */
    public static Optional<InjectPath> findRoute(int key){
        // Taken under the same lock that injectRoute holds while it swaps a route and drops the
        // route's cached instance.
        synchronized (instances){
            return Optional.ofNullable(routes.get(key));
        }
    }

    /**
     * 根据class创建（或绑定）实例
     * @param  path path参数
     * @param clazz 类类型
     * @return 模板对象
     */
    public static <T> Optional<T> navigate(String path, Class<T> clazz){
        if(clazz == null) {
            ReaderLog.warn(TAG,"navigate:Class is null");
            return Optional.empty();
        }
        // An object of another type yields an empty result rather than throwing.
        return getByPath(path)
                .filter(clazz::isInstance)
                .map(clazz::cast);
    }

    /**
     * 对象注册到路由表
     */
    public static void injectRoute(InjectPath injectPath){
        if(injectPath ==null){
            ReaderLog.warn(TAG,"inject:injectPath is null");
            return;
        }
        if(TextUtils.isEmpty(injectPath.getPath())){
            ReaderLog.warn(TAG,"inject:path is not vailable");
            return;
        }
        ReaderLog.debug(TAG,"inject:{}",injectPath);
        synchronized (instances){
            // Replacing a route drops its cached instance, so the next lookup resolves through the
            // new InjectPath.
            routes.put(injectPath.getId(),injectPath);
            instances.remove(injectPath.getId());
        }
        //预加载实例
        if(injectPath.isEnabled()&& !injectPath.isVisible()){
            getInstanceById(injectPath.getId());
        }
    }

    /**
     * 对已有的实例注册到路由表
     *
     * @param cls cls类
     * @param obj 注册对象
     */
    public static <T>void injectInstance(Class<T> cls,T obj){
        // A mismatch is only logged, and the object is still registered under cls's canonical
        // name.
        if(!cls.isAssignableFrom(obj.getClass())){
            ReaderLog.warn(TAG,"Add not inheritance relationship class");
        }
        injectRoute(new InjectPath(cls.getCanonicalName(),true,false) {
            @Override
            public T resolve(List<?> args) {
                return obj;
            }
        });
    }

    public static Optional<Object> getInstanceById(int id){
        Optional<InjectPath> opt = findRoute(id);
        if(!opt.isPresent()){
            ReaderLog.warn(TAG,"get:the path（{}） not injected",id);
            return Optional.empty();
        }else{
            // Lookups by id always pass null options to resolve.
            return instantiate(id,opt.get(),null);
        }
    }

    private static Optional<Object> instantiate(int id, InjectPath path,List<?> options){
        // Only enabled routes go through the cache; other routes call resolve on every lookup.
        Object ret = path.isEnabled() ?
                getOrCreate(id,path,options):
                path.resolve(options);
        if(ret == null){
            ReaderLog.warn(TAG,"create null: {}", path.getPath());
        }
        return Optional.ofNullable(ret);
    }

    /**
     * 根据服务接口类型进行查找服务对象，并创建实例
     */
    public static <T> Optional<T> findService(Class<T> servicePath){
        if(servicePath == null){
            return Optional.empty();
        }else{
            // The canonical name serves as the path, matching what injectInstance registers. A
            // class without a canonical name, such as an anonymous class, gives an empty path and
            // so an empty result.
            return navigate(servicePath.getCanonicalName(),servicePath);
        }
    }

    public static Optional<Object> getByPath(String path){
        if(TextUtils.isEmpty(path)){
            ReaderLog.warn(TAG,"get:path is empty");
            return Optional.empty();
        }else{
            return getInstanceById(pathHash(path));
        }
    }


}
