// Stand-in for the unserved ads recommendation SDK: plain stand-in for DsContentRelRecord.
package com.huawei.ads.adsrec.db.table;

public class DsContentRelRecord {

}
