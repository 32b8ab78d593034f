// Stand-in for the unserved security kit SDK: plain stand-in for ReportMsgBuilder.
package com.huawei.wisesecurity.kfs.ha.message;

public class ReportMsgBuilder {

}
