/*
 * Contract for the two consent network calls; each takes a context and a payload and returns the
 * parsed response, which NetHandler gives as null on failure.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;

import com.huawei.hms.ads.tcf.beans.metadata.ConsentOpen;
import com.huawei.hms.ads.tcf.beans.metadata.TcReport;
import com.huawei.hms.ads.tcf.beans.rsp.ConsentOpenRsp;
import com.huawei.hms.ads.tcf.beans.rsp.TcReportRsp;

public interface NetHandlerApi {

    ConsentOpenRsp requestConsentOpen(Context context, ConsentOpen consentOpen);

    TcReportRsp requestTcReport(Context context, TcReport tcReport);
}
