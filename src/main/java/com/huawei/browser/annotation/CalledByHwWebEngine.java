package com.huawei.browser.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注由Web引擎侧调用的接口。开发者不要删除或重命名标注该注解的方法
 */
@Target(value = ElementType.METHOD)
@Retention(value = RetentionPolicy.SOURCE)
public @interface CalledByHwWebEngine {

}
