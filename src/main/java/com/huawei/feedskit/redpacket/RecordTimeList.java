/*
 * Holds display timestamps oldest first, capped at MAX_DISPLAY_COUNTS and round-tripped through
 * Gson JSON; checkDisplay uses them to decide whether another display is allowed.
 */
package com.huawei.feedskit.redpacket;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.LinkedList;

public class RecordTimeList extends LinkedList<Long> {
    private static final long serialVersionUID = 1L;

    private static final String TAG = "RecordTimeList";

    /**
     * Empty or null input gives a new empty list instead of being parsed.
     */
    @Nullable
    public static RecordTimeList fromJson(@Nullable String json) {
        RecordTimeList recordTimeList;
        if (StringUtils.isEmpty(json)) {
            Logger.i(TAG, "data is empty");
            recordTimeList = new RecordTimeList();
        } else {
            recordTimeList = GsonUtils.instance().fromJson(json, RecordTimeList.class);
        }
        return recordTimeList;
    }

    @Nullable
    public String toJson() {
        return GsonUtils.instance().toJson(this);
    }

    /**
     * At 99 entries the oldest is removed before appending, so the list never grows past the cap.
     */
    public boolean record(Long showTime) {
        if (size() == ProductInventoryManager.MAX_DISPLAY_COUNTS) {
            this.poll();
        }
        offer(showTime);
        return true;
    }

    /**
     * Compares against the displayTimes-th newest record: with records 10, 20, 30, displayTimes 2,
     * validTime 15 and currentTime 40, it reads 20, and 40 - 20 = 20 > 15 gives true. Fewer
     * records than displayTimes always allows a display.
     */
    public boolean checkDisplay(final long currentTime, final long validTime, final int displayTimes) {
        if (displayTimes <= 0) {
            Logger.e(TAG, "count invalid");
            return false;
        }
        if (displayTimes > size()) {
            Logger.i(TAG, "show times is smaller than count.");
            return true;
        }
        final boolean isValid = currentTime - this.get(size() - displayTimes) > validTime;
        Logger.i(TAG, "checkShow result: " + isValid);
        return isValid;
    }
}
