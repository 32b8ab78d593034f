/*
 * Maps a constraint annotation to its validator; ValueConstraint gets a new
 * ValueConstraintValidator.
 */
package pps.task;

import com.huawei.ads.fund.ConstraintValidator;
import com.huawei.ads.fund.anno.ValueConstraint;

import java.lang.annotation.Annotation;

public class AnnotationConstraintMapper {
    public static ConstraintValidator toConstraint(Annotation annotation) {
        if (annotation instanceof ValueConstraint) {
            return new ValueConstraintValidator();
        }
        // Any other annotation, and null, yields null.
        return null;
    }
}
