/*
 * Declares an annotated service interface for the rest client, whose results are the response body
 * as a String. The annotations map each method to an HTTP verb, a target URL, a header map and a
 * per-call ClientConfiguration. Of the three methods, only the second POST overload carries a
 * request body.
 */
package com.huawei.hicloud.network.networkkit;

import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.network.httpclient.Submit;

import java.util.Map;

interface RestClientService {

    @GET
    Submit<String> get(@Url String url, @HeaderMap Map<String, String> headers,
        @ClientConfig ClientConfiguration configuration);

    @POST
    Submit<String> post(@Url String url, @HeaderMap Map<String, String> headers,
        @ClientConfig ClientConfiguration configuration);

    @POST
    Submit<String> post(@Url String url, @HeaderMap Map<String, String> headers, @Body String body,
        @ClientConfig ClientConfiguration configuration);
}
