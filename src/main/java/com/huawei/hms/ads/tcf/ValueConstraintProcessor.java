/*
 * Enforces a ValueConstraint on one field of an object through reflection, replacing a value that
 * breaks it with the annotation's default. process returns at once when the constraint is
 * disabled. Otherwise, an allowedValuesClass other than Void selects a check against that class's
 * static values, and Void selects a two-bound range check. Values are read and written with
 * Field.get and Field.set, so an inaccessible field throws IllegalAccessException.
 */
package com.huawei.hms.ads.tcf;

import android.annotation.SuppressLint;
import android.util.Log;

import com.huawei.hms.ads.tcf.annotations.ValueConstraint;
import com.huawei.hms.ads.tcf.util.FieldUtils;

import java.lang.reflect.Field;

public class ValueConstraintProcessor implements ValueProcessor<ValueConstraint> {

    @SuppressLint("LongLogTag")
    private void checkAllowedValues(Object owner, Field field, ValueConstraint constraint, Class<?> allowedValuesClass)
            throws IllegalAccessException {
        // The allowed values are the fields FieldUtils returns for the class, each read with a
        // null owner as static fields require.
        Field[] allowedValueFields = FieldUtils.getStaticFields(allowedValuesClass);
        Object value = field.get(owner);
        boolean isValueAllowed = false;
        for (Field allowField : allowedValueFields) {
            Object allowValue = allowField.get(null);
            // Matches by identity or equals, and null matches null. For example, a field holding
            // Integer 2 matches a static int 2, since both are boxed and equals compares their
            // values.
            if ((allowValue != null && (allowValue == value || allowValue.equals(value))) || (allowValue == null
                    && value == null)) {
                isValueAllowed = true;
                break;
            }
        }
        if (!isValueAllowed) {
            Log.w(
                    "ValueConstraintProcessor",
                    owner.getClass()
                            .getSimpleName() + " - field " + field.getName()
                            + " not in constraint values, set default value");
            Object defaultValue = null;
            Class<?> type = field.getType();
            // Only String, int and Integer fields get a default. Any other type logs the warning
            // and keeps the disallowed value.
            if (String.class == type) {
                defaultValue = constraint.defaultStringValue();
            } else if (int.class == type || Integer.class == type) {
                defaultValue = constraint.defaultIntValue();
            } else {
                return;
            }
            field.set(owner, defaultValue);
        }
    }

    @SuppressLint("LongLogTag")
    private void checkRange(Object owner, Field field, ValueConstraint constraint) throws IllegalAccessException {
        int[] range = constraint.range();
        // The range must hold exactly two ints. Any other length only logs a warning and changes
        // nothing.
        if (range.length == 2) {
            int min = range[0];
            int max = range[1];
            // Reversed bounds are swapped, so {10, 0} acts like {0, 10}.
            if (max < min) {
                int temp = max;
                max = min;
                min = temp;
            }
            boolean isOutOfRange = false;
            Object value = field.get(owner);
            // Values that are not numbers, null among them, are left unchecked.
            if (value instanceof Number) {
                // intValue truncates, so a double 10.7 becomes 10 and passes the range {0, 10}.
                int num = ((Number) value).intValue();
                // Both bounds are inclusive: with {0, 10}, the value 10 stays and 11 is replaced
                // by defaultRangeValue.
                if (num < min || num > max) {
                    isOutOfRange = true;
                }
                if (isOutOfRange) {
                    Log.w(
                            "ValueConstraintProcessor",
                            owner.getClass()
                                    .getSimpleName() + " - field " + field.getName()
                                    + " not in constraint range, set default value");
                    field.set(owner, constraint.defaultRangeValue());
                }
            }
        } else {
            Log.w(
                    "ValueConstraintProcessor",
                    owner.getClass()
                            .getSimpleName() + " - field " + field.getName()
                            + " the length of range constraint must be 2");
        }
    }

    @Override
    public void process(Object owner, Field field, ValueConstraint constraint) throws IllegalAccessException {
        if (!constraint.enabled()) {
            return;
        }
        Class<?> allowedValuesClass = constraint.allowedValuesClass();
        if (allowedValuesClass != Void.class) {
            checkAllowedValues(owner, field, constraint, allowedValuesClass);
        } else {
            checkRange(owner, field, constraint);
        }
    }
}
