// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for Builder.
package com.huawei.phoneservice.faq.base.entity;

public class Builder {
    private final java.util.Map<java.lang.String, java.lang.String> values = new java.util.HashMap<>();

    public com.huawei.phoneservice.faq.base.entity.Builder set(java.lang.String key, java.lang.String value) {
        values.put(key, value);
        return this;
    }
}
