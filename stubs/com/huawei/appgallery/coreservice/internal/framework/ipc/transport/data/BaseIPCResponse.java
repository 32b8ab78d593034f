// Stand-in for the unserved app-store SDK: plain stand-in for BaseIPCResponse.
package com.huawei.appgallery.coreservice.internal.framework.ipc.transport.data;

public class BaseIPCResponse {

}
