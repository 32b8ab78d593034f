/*
 * Runtime-retained annotation for types or methods holding a required string array; a single entry
 * may be written without braces.
 */
package com.huawei.hms.ads.tcf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Headers {
    String[] value();
}
