// Stand-in for the unserved security kit SDK: plain stand-in for BaseReporter.
package com.huawei.wisesecurity.ucs.common.report;

public class BaseReporter {
    public BaseReporter() {
    }

    public BaseReporter(java.lang.Object p0, com.huawei.wisesecurity.ucs.common.report.ReportOption p1) {
    }
}
