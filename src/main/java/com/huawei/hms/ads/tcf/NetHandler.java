/*
 * Sends the consent-open and TC-report requests through one shared instance. Each call looks up
 * the ES base URL from SpHandler, appends a fixed path, and builds digest authentication headers
 * from a request bean that carries the server signature resource. It then creates a ConsentApi
 * client for that URL and returns the parsed body. A null payload, a missing base URL, a null
 * response or any exception gives null.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.ads.tcf.beans.ConsentOpenReqBean;
import com.huawei.hms.ads.tcf.beans.TcReportReqBean;
import com.huawei.hms.ads.tcf.beans.metadata.ConsentOpen;
import com.huawei.hms.ads.tcf.beans.metadata.TcReport;
import com.huawei.hms.ads.tcf.beans.rsp.ConsentOpenRsp;
import com.huawei.hms.ads.tcf.beans.rsp.TcReportRsp;
import com.huawei.hms.ads.tcf.net.http.HttpResponse;
import com.huawei.hms.ads.tcf.net.http.RestClient;

/**
 * CMP网络请求接口
 */
public class NetHandler implements NetHandlerApi {

    /**
     * Guards both singleton creation and client building, so those steps never run at the same
     * time on different threads.
     */
    private static final byte[] lock = new byte[0];
    private static NetHandlerApi instance;

    /**
     * 获取请求调用单例
     *
     * @return instance
     */
    public static NetHandlerApi getInstance() {
        return getOrCreateInstance();
    }

    private ConsentApi createRequest(Context context, String url) {
        synchronized (lock) {
            return buildRequest(context, url);
        }
    }

    private static NetHandlerApi getOrCreateInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new NetHandler();
            }
        }
        // Read outside the lock; once set, the field is never reassigned in this class.
        return instance;
    }

    /**
     * A fresh client is built for each call because each call has its own URL; the two loggers
     * print the outgoing data and the responses.
     */
    private ConsentApi buildRequest(Context context, String url) {
        return new RestClient.Builder(context).setCallType(1).setBaseUrl(url)
            .setRequestLogger(new RequestDataLogger())
            .setResponseLogger(new ResponseDataLogger()).build().create(ConsentApi.class);
    }

    @Override
    public ConsentOpenRsp requestConsentOpen(Context context, ConsentOpen consentOpen) {
        // A null payload returns null without any network work.
        if (consentOpen == null) {
            return null;
        }
        try {
            String esBaseUrl = SpHandler.getInstance(context).getServerUrl(context, "esBaseUrl");
            if (TextUtils.isEmpty(esBaseUrl)) {
                // 没有ES baseUrl无法请求网络
                Log.e("NetHandler", "get url failed");
                return null;
            }
            // For a base URL B, the request goes to B + "/contserver/cmpConsentOpen".
            String url = esBaseUrl + "/contserver/cmpConsentOpen";
            final DigestAuthHeaders digestAuthHeaders = new DigestAuthHeaders(context);
            ConsentOpenReqBean consentOpenReqBean = new ConsentOpenReqBean();
            // The bean only carries the signature used to compute the headers; consentOpen, not
            // the bean, is the payload that is sent.
            consentOpenReqBean.setServerSig(context.getResources().getString(R.string.hiad_cmp_content_server_sig));
            digestAuthHeaders.addAuthHeaders(consentOpenReqBean);
            ConsentApi consentApi = createRequest(context, url);
            HttpResponse<ConsentOpenRsp> response =
                    consentApi.requestConsentOpen(consentOpen, digestAuthHeaders.getHeaders());
            // A null response falls through to the final null.
            if (response != null) {
                return response.getBody();
            }
        } catch (Exception e) {
            Log.w("NetHandler", "reportAppDataCollection Exception");
        }
        return null;
    }

    @Override
    public TcReportRsp requestTcReport(Context context, TcReport tcReport) {
        if (tcReport == null) {
            return null;
        }
        try {
            String esBaseUrl = SpHandler.getInstance(context).getServerUrl(context, "esBaseUrl");
            if (TextUtils.isEmpty(esBaseUrl)) {
                Log.e("NetHandler", "get url failed");
                return null;
            }
            // Same flow as requestConsentOpen, but posting to the report path.
            String url = esBaseUrl + "/contserver/cmpTcstringReport";
            DigestAuthHeaders digestAuthHeaders = new DigestAuthHeaders(context);
            TcReportReqBean reqBean = new TcReportReqBean();
            reqBean.setServerSig(context.getResources().getString(R.string.hiad_cmp_content_server_sig));
            digestAuthHeaders.addAuthHeaders(reqBean);
            ConsentApi consentApi = createRequest(context, url);
            HttpResponse<TcReportRsp> tcReportRsp = consentApi.requestTcReport(tcReport, digestAuthHeaders.getHeaders());
            if (tcReportRsp != null) {
                return  tcReportRsp.getBody();
            }
        } catch (Exception e) {
            Log.w("NetHandler", "reportAppDataCollection Exception");
        }
        return null;
    }
}
