/*
 * Holds the process-wide registry that ServiceRegistry.instance() returns, created when this class
 * is first initialized.
 */
package com.huawei.hicloud.serviceregistry.core;

import com.huawei.hicloud.serviceregistry.core.impl.ServiceRegistryImpl;

class InstanceHolder {
    // 单例持有者
    static final com.huawei.hicloud.serviceregistry.core.ServiceRegistry
            INST = new ServiceRegistryImpl();
}
