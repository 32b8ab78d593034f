// Stand-in for the unserved mobile-services GRS (service-address routing) SDK: plain stand-in for IQueryUrlsCallBack.
package com.huawei.hms.framework.network.grs;

public interface IQueryUrlsCallBack {
    void onCallBackSuccess(java.util.Map<java.lang.String, java.lang.String> urlParamMap);

    void onCallBackFail(int errorCode);
}
