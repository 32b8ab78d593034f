/*
 * Checks KfsNotEmpty on long[] fields. initialize stores the result of i_2.d for the constraint
 * and field name, and getMessage returns it, so it is null until initialize runs.
 */
package validation.notempty;

import com.huawei.wisesecurity.kfs.util.i_2;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsNotEmpty;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

/**
 * KfsNotEmpty annotation Validator for type<long[]>
 *
 */
public class NotEmptyLongArrayValidator implements
        KfsConstraintValidator<KfsNotEmpty, long[]> {
    private String message;

    @Override
    public void initialize(String fieldName, KfsNotEmpty constraint) {
        this.message = i_2.d(constraint, fieldName);
    }

    @Override
    public boolean isValid(long[] value) {
        if (value == null) {
            return true;
        }
        // Null passes; contents are ignored, so {0L} passes and new long[0] fails.
        return value.length > 0;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
