/*
 * Checks KfsNotEmpty on Object[] fields. initialize stores the result of i_2.d for the constraint
 * and field name, and getMessage returns it, so it is null until initialize runs.
 */
package validation.notempty;

import com.huawei.wisesecurity.kfs.util.i_2;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

/**
 * KfsNotEmpty annotation Validator for type<Object[]>
 *
 */
public class NotEmptyObjectArrayValidator implements
        KfsConstraintValidator<KfsNotEmpty, Object[]> {
    private String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty constraint) {
        this.message = i_2.d(constraint, fieldName);
    }

    @Override
    public boolean isValid(Object[] value) {
        if (value == null) {
            return true;
        }
        // Null passes; elements are not checked, so {null} passes and new Object[0] fails.
        return value.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
