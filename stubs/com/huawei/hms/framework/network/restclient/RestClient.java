// Stand-in for the unserved HMS network framework SDK: plain stand-in for RestClient.
package com.huawei.hms.framework.network.restclient;

public class RestClient {

}
