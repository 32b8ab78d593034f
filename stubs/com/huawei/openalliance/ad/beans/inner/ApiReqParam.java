// Stand-in for the unserved ads (PPS) SDK: plain stand-in for ApiReqParam.
package com.huawei.openalliance.ad.beans.inner;

public class ApiReqParam {
    public static class Builder {
        public com.huawei.openalliance.ad.beans.inner.ApiReqParam.Builder setSupportTptAd(boolean p0) {
            return this;
        }
    
        public com.huawei.openalliance.ad.beans.inner.ApiReqParam build() {
            return new com.huawei.openalliance.ad.beans.inner.ApiReqParam();
        }
    }
}
