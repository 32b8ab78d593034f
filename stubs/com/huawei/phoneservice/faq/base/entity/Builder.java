// Stand-in for the unserved customer-service (FAQ/feedback) SDK: plain stand-in for Builder.
package com.huawei.phoneservice.faq.base.entity;

public class Builder {
    public java.lang.Object set(java.lang.String p0, java.lang.String p1) {
        return null;
    }
}
