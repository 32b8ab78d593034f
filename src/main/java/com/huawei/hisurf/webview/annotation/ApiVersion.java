package com.huawei.hisurf.webview.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The engine core API level that first offers the annotated method. Kept at run time, because
 * VersionUtils.checkCoreApiMatched reads it to decide whether the loaded core has the method.
 * A method without it is taken as level 1.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface ApiVersion {
    int value();
}
