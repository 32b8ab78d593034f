// Stand-in for the unserved security kit SDK: plain stand-in for BaseReporter (the kit's report base;
// the analytics reporter it hands out only logs, no analytics service is reached).
package com.huawei.wisesecurity.ucs.common.report;

import android.content.Context;

import com.huawei.wisesecurity.kfs.ha.KfsHaImpl;
import com.huawei.wisesecurity.kfs.ha.b_2;

public abstract class BaseReporter {
    public BaseReporter() {
    }

    public BaseReporter(java.lang.Object p0, com.huawei.wisesecurity.ucs.common.report.ReportOption p1) {
    }

    public abstract String getReporterTag();

    public abstract String getLogTag();

    protected b_2 getInstance(Context context, String appId, String logTag) {
        try {
            return new KfsHaImpl(context, appId, logTag, null);
        } catch (Exception e) {
            return null;
        }
    }

    protected void setOobeCheck(b_2 reporter) {
    }
}
