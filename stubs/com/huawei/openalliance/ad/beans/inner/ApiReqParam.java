// Stand-in for the unserved ads (PPS) SDK: plain stand-in for ApiReqParam.
package com.huawei.openalliance.ad.beans.inner;

public class ApiReqParam {
    public static class Builder {
    
    }
}
