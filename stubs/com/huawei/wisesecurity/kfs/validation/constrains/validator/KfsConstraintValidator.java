// Stand-in for the unserved security kit SDK: checks a field value against the constraint annotation it carries.
package com.huawei.wisesecurity.kfs.validation.constrains.validator;

import java.lang.annotation.Annotation;

public interface KfsConstraintValidator<A extends Annotation, T> {
    void initialize(String fieldName, A annotation);

    boolean isValid(T value);

    String getMessage();
}
