/*
 * Marker naming static-analysis warnings to ignore; kept in class files, not at runtime.
 */
package com.huawei.browser.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标注静态检查(FindBugs)需忽略的告警，value 为告警类型
 */
@Retention(value = RetentionPolicy.CLASS)
public @interface SuppressFBWarnings {
    String[] value() default {};
}
