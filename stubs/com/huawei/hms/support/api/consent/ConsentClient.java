// Stand-in for the unserved HMS consent SDK: plain stand-in for ConsentClient.
package com.huawei.hms.support.api.consent;

public class ConsentClient {
    public com.huawei.hmf.tasks.Task canSign() {
        return null;
    }

    public com.huawei.hmf.tasks.Task visitorQuery(java.lang.String p0, com.huawei.hms.support.api.consent.entity.req.VisitorQueryReq p1) {
        return null;
    }

    public com.huawei.hmf.tasks.Task visitorSign(java.lang.String p0, com.huawei.hms.support.api.consent.entity.req.VisitorSignReq p1) {
        return null;
    }
}
