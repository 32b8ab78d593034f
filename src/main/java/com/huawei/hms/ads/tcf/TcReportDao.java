/*
 * Declares storage for TC-report records: read the latest rows, insert, and delete by expiry or by
 * time, with each call taking the record class it works on.
 */
package com.huawei.hms.ads.tcf;

import com.huawei.hms.ads.tcf.db.bean.TcReportRecord;

import java.util.List;

public interface TcReportDao {

    <T extends TcReportRecord> List<T> queryRecent(int count, Class<T> dao);

    void deleteExpired(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> expireTime);

    void insert(TcReportRecord record, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> dao);

    void deleteByTime(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> openTime);
}
