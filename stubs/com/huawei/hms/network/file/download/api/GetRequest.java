// Stand-in for the unserved HMS network kit SDK: plain stand-in for GetRequest.
package com.huawei.hms.network.file.download.api;

public class GetRequest {

}
