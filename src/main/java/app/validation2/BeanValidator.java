/*
 * Builds, by reflection over a class and its superclasses, the validators for fields that carry
 * constraints, then checks bean instances against them and throws StorageException on the first
 * failure.
 */
package app.validation2;

import credentialexception.StorageException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Bean校验器
 *
 */
public class BeanValidator<T> {
    private final List<FieldValidator> fieldValidators = new ArrayList<>();

    private final String beanName;

    public BeanValidator(Class<T> beanClazz) throws StorageException {
        this(null, beanClazz);
    }

    public BeanValidator(String parent, Class<?> beanClazz) throws StorageException {
        if (parent != null) {
            // Nested beans get a dotted name, e.g. parent "Order" and class Address give
            // "Order.Address"; beanName must be set before collectFields, which hands it to each
            // field validator as its path.
            beanName = parent + "." + beanClazz.getSimpleName();
        } else {
            beanName = beanClazz.getSimpleName();
        }
        collectFields(beanClazz);
    }

    private void collectFields(Class<?> beanClazz) throws StorageException {
        if (beanClazz == null) {
            return;
        }
        // Recursing to the superclass first puts inherited fields ahead of the class's own, so
        // they are checked first; the chain ends when getSuperclass returns null.
        collectFields(beanClazz.getSuperclass());
        for (Field field : beanClazz.getDeclaredFields()) {
            FieldValidator fieldValidator = new FieldValidator(beanName, field);
            if (fieldValidator.hasValidation()) {
                fieldValidators.add(fieldValidator);
            }
        }
    }

    public boolean hasConstraints() {
        return fieldValidators.size() > 0;
    }

    public void validate(T bean) throws StorageException {
        // A null bean passes with no check.
        if (bean == null) {
            return;
        }
        for (FieldValidator fieldValidator : fieldValidators) {
            if (fieldValidator.hasValidation()) {
                fieldValidator.validate(bean);
            }
        }
    }
}
