/*
 * Runtime-retained parameter marker; ConsentApi places it on the Map<String, String> argument of
 * each call.
 */
package com.huawei.hms.ads.tcf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HeaderMap {
}
