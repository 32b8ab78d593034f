package com.huawei.browser.provider.backup;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 备份恢复上下文，用来存储备份恢复过程中的上下文信息.
 *
 */
public final class BackupContext {
    /**
     * skipped value.
     */
    public int skippedCount = 0;

    /**
     * insert count value. Such as favorite insert success count.
     */
    public int insertedCount = 0;

    /**
     * 该版本只有一个版本，未来功能需要升级需自行修改.
     */
    private static final int VERSION = 0;

    /**
     * 备份恢复相关行数据的归总，用来联动不同表上面的数据.
     */
    public final Map<String, Object> items = new ConcurrentHashMap<>();

    /**
     * website settings counter.
     */
    public final AtomicInteger websiteCount = new AtomicInteger(0);

    /**
     * reset.
     */
    public void reset() {
        // Only the shared map and the website counter are cleared; skippedCount and insertedCount
        // keep their values across a reset.
        items.clear();
        websiteCount.set(0);
    }
}
