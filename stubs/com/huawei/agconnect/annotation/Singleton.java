// Stand-in for the unserved app-connect SDK: plain stand-in for Singleton.
package com.huawei.agconnect.annotation;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Singleton {

}
