// Stand-in for the unserved mobile-services ads SDK: plain stand-in for HttpCall.
package com.huawei.hms.ads.tcf.net.http;

public class HttpCall<T> extends com.huawei.hms.ads.tcf.net.http.HttpResponse<T> {

}
