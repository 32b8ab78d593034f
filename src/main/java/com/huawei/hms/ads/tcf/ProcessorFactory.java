/*
 * Maps an annotation to the processor that enforces it. A ValueConstraint gets a new
 * ValueConstraintProcessor; any other annotation, or null, gets null.
 */
package com.huawei.hms.ads.tcf;

import com.huawei.hms.ads.tcf.annotations.ValueConstraint;

import java.lang.annotation.Annotation;

public class ProcessorFactory {

    public static ValueProcessor getProcessor(Annotation annotation) {
        if (annotation instanceof ValueConstraint) {
            return new ValueConstraintProcessor();
        }
        return null;
    }
}
