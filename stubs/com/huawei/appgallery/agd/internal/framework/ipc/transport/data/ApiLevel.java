// Stand-in for the unserved app-store SDK: plain stand-in for ApiLevel.
package com.huawei.appgallery.agd.internal.framework.ipc.transport.data;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface ApiLevel {
    long value();
}
