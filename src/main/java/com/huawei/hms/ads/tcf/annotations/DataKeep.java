package com.huawei.hms.ads.tcf.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * used for keep class and methods of data beans, such as the ConfigBean and the request beans
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface DataKeep {
}
