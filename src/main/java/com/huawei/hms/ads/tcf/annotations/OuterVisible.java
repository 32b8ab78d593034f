package com.huawei.hms.ads.tcf.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * used for tag the classes and methods that are visible outside the SDK
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface OuterVisible {
}
