// Stand-in for the unserved code-value platform SDK: plain stand-in for Rule.
package com.huawei.codevalueplatform.coderule.bean.basebean;

public class Rule {

}
