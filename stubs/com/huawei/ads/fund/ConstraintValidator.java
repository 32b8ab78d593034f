// Stand-in for the unserved ads recommendation SDK: plain stand-in for ConstraintValidator.
package com.huawei.ads.fund;

public class ConstraintValidator {

}
