/*
 * Runtime-retained method annotation with an optional string value; ConsentApi marks both of its
 * calls with it and leaves the value empty.
 */
package com.huawei.hms.ads.tcf;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PostRequest {
    String value() default "";
}
