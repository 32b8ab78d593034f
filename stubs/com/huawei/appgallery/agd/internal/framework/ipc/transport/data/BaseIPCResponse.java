// Stand-in for the unserved app-store SDK: plain stand-in for BaseIPCResponse.
package com.huawei.appgallery.agd.internal.framework.ipc.transport.data;

public class BaseIPCResponse {

}
