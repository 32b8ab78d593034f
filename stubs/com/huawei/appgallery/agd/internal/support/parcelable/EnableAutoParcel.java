// Stand-in for the unserved app-store SDK: plain stand-in for EnableAutoParcel.
package com.huawei.appgallery.agd.internal.support.parcelable;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EnableAutoParcel {
    long value();
}
