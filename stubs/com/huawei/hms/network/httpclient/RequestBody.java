// Stand-in for the unserved HMS network kit SDK: plain stand-in for RequestBody.
package com.huawei.hms.network.httpclient;

public class RequestBody {

}
