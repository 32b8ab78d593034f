// Stand-in for the unserved quick-app engine SDK: plain stand-in for SwanSearchMsgCallback.
package com.huawei.fastengine.fastview.swanapp;

public interface SwanSearchMsgCallback {
    void onFail(int errorCode, java.lang.String errorMessage);

    void onSuccess(java.lang.String data);
}
