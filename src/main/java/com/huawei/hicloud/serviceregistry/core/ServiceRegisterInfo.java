/*
 * A list of ServiceInfo subclasses; the constructor ignores its config argument, so the list
 * starts empty.
 */
package com.huawei.hicloud.serviceregistry.core;

import com.huawei.hicloud.serviceregistry.model.schema.ServiceInfo;

import java.util.ArrayList;

public class ServiceRegisterInfo extends ArrayList<Class<? extends ServiceInfo>> {
    public ServiceRegisterInfo(Object config) {
    }
}
