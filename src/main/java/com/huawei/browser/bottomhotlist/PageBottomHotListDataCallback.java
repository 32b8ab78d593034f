package com.huawei.browser.bottomhotlist;

import androidx.annotation.Nullable;

import com.huawei.feedskit.hotlist.repository.HotListRecord;

import java.util.List;

/**
 * Page bottom hotList data callback.
 */
public interface PageBottomHotListDataCallback {
    /**
     * Hot list received.
     *
     * @param hotListRecordList hot list records
     */
    void onHotListReceived(@Nullable List<HotListRecord> hotListRecordList);
}
