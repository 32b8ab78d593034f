/*
 * Checks that an Integer is not below the minimum taken from a KfsMin constraint. Null counts as
 * valid, and the constraint's message is kept for reporting.
 */
package minvalidation;

import com.huawei.wisesecurity.kfs.util.KfsUtil;
import com.huawei.wisesecurity.kfs.validation.constrains.KfsMin;
import com.huawei.wisesecurity.kfs.validation.constrains.validator.KfsConstraintValidator;

public class IntegerMinValidator implements KfsConstraintValidator<KfsMin, Integer> {
    private String message;
    private long minValue;

    @Override
    public void initialize(String str, KfsMin kfsMin) {
        this.message = KfsUtil.getMessage(kfsMin, str);
        this.minValue = kfsMin.value();
    }

    @Override
    public boolean isValid(Integer value) {
        if (value == null) {
            return true;
        }

        // A long minimum above the int range cannot be met, so every non-null value fails. With a
        // minimum of 5, 3 fails and 5 passes.
        if (this.minValue > Integer.MAX_VALUE) {
            return false;
        }

        if (value.compareTo(Integer.parseInt(minValue + "")) < 0) {
            return false;
        }

        return true;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
