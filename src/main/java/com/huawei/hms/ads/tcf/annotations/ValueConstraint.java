package com.huawei.hms.ads.tcf.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Limits a field to the static constants of allowedValuesClass or, when that is Void, to an
 * inclusive two-value range; a value outside falls back to the matching default.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ValueConstraint {
    boolean enabled() default true;

    Class<?> allowedValuesClass() default Void.class;

    String defaultStringValue() default "";

    int defaultIntValue() default 0;

    int[] range() default {};

    int defaultRangeValue() default 0;
}
