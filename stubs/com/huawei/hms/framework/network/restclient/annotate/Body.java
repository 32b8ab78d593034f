// Stand-in for the unserved mobile-services network framework SDK: plain stand-in for Body.
package com.huawei.hms.framework.network.restclient.annotate;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Body {

}
