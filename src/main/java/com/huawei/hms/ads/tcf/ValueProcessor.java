/*
 * Contract for enforcing annotation A on one field of an owner object.
 */
package com.huawei.hms.ads.tcf;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public interface ValueProcessor<A extends Annotation> {
    void process(Object owner, Field field, A annotation) throws IllegalAccessException;
}
