// Stand-in for the unserved mobile-services network kit SDK: plain stand-in for RequestBody.
package com.huawei.hms.network.httpclient;

public class RequestBody {

}
