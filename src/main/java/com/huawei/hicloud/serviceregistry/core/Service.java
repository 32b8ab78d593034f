/*
 * Marker interface that bounds the types ServiceRegistry2 implementations accept and return.
 */
package com.huawei.hicloud.serviceregistry.core;

public interface Service {
}
