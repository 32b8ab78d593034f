// Stand-in for the unserved security kit SDK: plain stand-in for ReportOption.
package com.huawei.wisesecurity.ucs.common.report;

public class ReportOption {

}
