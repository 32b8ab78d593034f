// Stand-in for the unserved app-store SDK: plain stand-in for ProtocolRequest.
package com.huawei.appmarket.service.externalservice.distribution.protocol.request;

public class ProtocolRequest {

}
