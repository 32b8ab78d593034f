/*
 * Declares storage for consent-open records: insert, read the latest rows, and delete by expiry or
 * by time, with each call taking the record class it works on.
 */
package com.huawei.hms.ads.tcf;

import com.huawei.hms.ads.tcf.db.bean.ConsentOpenRecord;

import java.util.List;

/**
 * Consent Open Dao
 */
public interface ConsentOpenDao {

    long insert(ConsentOpenRecord record, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> dao);

    <T extends ConsentOpenRecord> List<T> queryRecent(int count, Class<T> dao);

    void deleteExpired(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> expireTime);

    void deleteByTime(long time, Class<? extends com.huawei.hms.ads.tcf.db.bean.BaseRecord> openTime);
}
