/*
 * Collects the checks for one reflected field. Each annotation whose type is itself marked
 * KfsConstraint becomes a ConstraintMetaData, except KfsValid, which builds a nested BeanValidator
 * for the field's type. validate reads the field's value from an object and runs the plain
 * constraints first, then the nested bean check.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.validation.constrains.KfsConstraint;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsValid;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import credentialexception.StorageException;

/**
 * 字段校验器
 *
 */
public class FieldValidator {
    private final Field field;

    private final List<ConstraintMetaData> constraints = new ArrayList<>();

    private BeanValidator nestedValidator;

    private final String path;

    public FieldValidator(String path, Field field) throws StorageException {
        this.path = path;
        this.field = field;
        // Lets validate read private fields.
        field.setAccessible(true);
        for (Annotation annotation : field.getDeclaredAnnotations()) {
            KfsConstraint constraint = annotation.annotationType()
                .getAnnotation(KfsConstraint.class);
            if (constraint != null) {
                if (annotation.annotationType() == KfsValid.class) {
                    // The nested validator gets this path as its parent, so its name is the path
                    // plus the field type's simple name, not the field name.
                    nestedValidator = new BeanValidator(path, field.getType());
                } else {
                    constraints.add(new ConstraintMetaData(
                        getFieldPath(), annotation,
                        field.getType()));
                }
            }
        }
    }

    private String getFieldPath() {
        // E.g. path "User" and field email give "User.email", the name each constraint reports.
        return path + "." + field.getName();
    }

    public boolean hasValidation() {
        return constraints.size() > 0 || nestedValidator != null;
    }

    public <T> void validate(T object) throws StorageException {
        try {
            final Object value = field.get(object);
            for (ConstraintMetaData constraint : constraints) {
                constraint.validate(value);
            }
            if (nestedValidator != null) {
                nestedValidator.validate(value);
            }
        } catch (IllegalAccessException e) {
            throw new StorageException("field validate failed:" + e.getMessage());
        }
    }
}
