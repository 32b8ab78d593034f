/*
 * Runtime-retained annotation for parameters, types and methods; both members have defaults, so a
 * bare @Flag means required false and an empty value.
 */
package com.huawei.hms.ads.tcf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Flag {
    boolean required() default false;

    String value() default "";
}
