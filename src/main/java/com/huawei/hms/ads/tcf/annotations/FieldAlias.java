package com.huawei.hms.ads.tcf.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * used for tag the field with an alias name
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldAlias {
    /**
     * Kept at runtime so it can be read by reflection; empty unless an alias is given.
     */
    String value() default "";
}
