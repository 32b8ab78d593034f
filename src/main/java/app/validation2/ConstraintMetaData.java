/*
 * Pairs one constraint annotation on a field with a validator created by reflection from the
 * registry class that matches the annotation type and the field type, and runs that check on a
 * value.
 */
package app.validation2;

import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;
import com.huawei.wisesecurity.kfs.validation.core.ValidatorRegistry;

import java.lang.annotation.Annotation;

import credentialexception.StorageException;

/**
 * 约束校验元数据
 *
 */
public class ConstraintMetaData {
    private final Annotation annotation;

    private final KfsConstraintValidator validator;

    private final String fieldName;

    public ConstraintMetaData(String name, Annotation annotation,
                              Class<?> fieldClazz) throws StorageException {
        try {
            this.fieldName = name;
            this.annotation = annotation;
            // A validator class that can't be instantiated is reported as a StorageException
            // naming the field.
            validator = (KfsConstraintValidator) ValidatorRegistry
                .getValidatorClass(annotation.annotationType(), fieldClazz)
                .newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new StorageException("create constraint meta data for field:"
                + name + " failed, " + e.getMessage());
        }
    }

    public KfsConstraintValidator getValidator() {
        return validator;
    }

    public <T> void validate(T value)
        throws StorageException {
        if (validator == null) {
            return;
        }
        // The validator is re-initialized with the field name and annotation before each check; a
        // failing value raises the validator's own message as a StorageException.
        validator.initialize(fieldName, annotation);
        if (!validator.isValid(value)) {
            throw new StorageException(validator.getMessage());
        }
    }
}
