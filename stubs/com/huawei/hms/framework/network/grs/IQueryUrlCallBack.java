// Stand-in for the unserved mobile-services GRS (service-address routing) SDK: plain stand-in for IQueryUrlCallBack.
package com.huawei.hms.framework.network.grs;

public interface IQueryUrlCallBack {
    void onCallBackFail(int errCode);

    void onCallBackSuccess(java.lang.String url);
}
