/*
 * Mirrors RestClientService, but types every result as Submit<ResponseBody>, so the caller gets
 * the body unread instead of as a String. HiCloudStreamRestClient creates the implementation with
 * RestClient.create. Its post chooses between the two POST overloads by whether the body string is
 * empty.
 */
package com.huawei.hicloud.network.networkkit.stream;

import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.ClientConfig;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ClientConfiguration;
import com.huawei.hms.network.httpclient.ResponseBody;
import com.huawei.hms.network.httpclient.Submit;

import java.util.Map;

interface StreamRestClientService {

    @GET
    Submit<ResponseBody> get(@Url String url, @HeaderMap Map<String, String> headers,
        @ClientConfig ClientConfiguration configuration);

    @POST
    Submit<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers,
        @ClientConfig ClientConfiguration configuration);

    @POST
    Submit<ResponseBody> post(@Url String url, @HeaderMap Map<String, String> headers, @Body String body,
        @ClientConfig ClientConfiguration configuration);
}
