// Stand-in for the unserved quick-app SDK: plain stand-in for QuickMethod.
package com.huawei.fastapp.quickcard.ability.framework;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface QuickMethod {

}
