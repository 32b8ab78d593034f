/*
 * Lookup-only contract; the shown implementations throw ServiceNotFoundException instead of
 * returning null.
 */
package com.huawei.hicloud.serviceregistry.core;

import com.huawei.hicloud.serviceregistry.model.anno.NonNull;

public interface ServiceRegistry2 {
    @NonNull
    <T extends Service> T get(@NonNull Class<T> serviceClass);
}
