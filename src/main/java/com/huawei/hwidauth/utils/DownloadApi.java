package com.huawei.hwidauth.utils;

import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;
import com.huawei.hms.framework.network.restclient.hwhttp.Submit;

/**
 * Plain GET of a file by its full URL.
 */
public interface DownloadApi {
    @GET
    Submit<ResponseBody> download(@Url String url);
}
