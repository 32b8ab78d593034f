/*
 * Declares two POST calls. Each takes a request bean marked with BodyParam plus a header map
 * marked with HeaderMap, and returns an HttpCall typed to the matching response bean.
 */
package com.huawei.hms.ads.tcf;

import com.huawei.hms.ads.tcf.beans.metadata.ConsentOpen;
import com.huawei.hms.ads.tcf.beans.metadata.TcReport;
import com.huawei.hms.ads.tcf.beans.rsp.ConsentOpenRsp;
import com.huawei.hms.ads.tcf.beans.rsp.TcReportRsp;
import com.huawei.hms.ads.tcf.net.http.HttpCall;

import java.util.Map;

public interface ConsentApi {
    @PostRequest
    HttpCall<ConsentOpenRsp> requestConsentOpen(@BodyParam ConsentOpen consentOpen, @HeaderMap Map<String, String> map);

    @PostRequest
    HttpCall<TcReportRsp> requestTcReport(@BodyParam TcReport tcReport, @HeaderMap Map<String, String> map);
}
