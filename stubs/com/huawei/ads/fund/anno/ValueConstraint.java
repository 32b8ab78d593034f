// Stand-in for the unserved ads recommendation SDK: plain stand-in for ValueConstraint.
package com.huawei.ads.fund.anno;

public class ValueConstraint {

}
