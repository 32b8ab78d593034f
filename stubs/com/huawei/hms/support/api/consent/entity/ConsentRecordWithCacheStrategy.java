// Stand-in for the unserved mobile-services consent SDK: plain stand-in for ConsentRecordWithCacheStrategy.
package com.huawei.hms.support.api.consent.entity;

public class ConsentRecordWithCacheStrategy extends com.huawei.hms.support.api.consent.entity.ConsentRecord {

}
