// Stand-in for the unserved ads recommendation SDK: plain stand-in for SlotRecord.
package com.huawei.ads.fund.db;

public class SlotRecord {

}
