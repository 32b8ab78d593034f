package pps.task;

import com.huawei.ads.fund.ConstraintValidator;

/**
 * Validator for fields marked with ValueConstraint; the checks come from the ads SDK's
 * ConstraintValidator.
 */
public class ValueConstraintValidator extends ConstraintValidator {
}
