/*
 * Measures how long an H5 tab page stays shown. Event 3379 carries a page name, a scene and a
 * timestamp, and a per-page H5TabStayBlock records them: scene 0 sets the show time and any other
 * scene sets the hide time. Once the block reports its times valid, the stay is reported under id
 * 10052 as whole seconds. The page's entry is then removed, so the next show starts a fresh block.
 */
package com.huawei.feedskit.data.event;

import androidx.annotation.Nullable;

import com.huawei.feedskit.block.config.H5TabStayBlock;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.H5TabStayInfo;
import com.huawei.feedskit.data.report.model.H5TabStayEvent;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class H5TabStayStaticsFlow extends Flow implements Dispatcher.Handler {

    private static final String TAG = "H5TabStayStaticsFlow";

    /**
     * Keyed by page name; it holds only pages whose show and hide times have not yet been reported
     * together.
     */
    private final Map<String, H5TabStayBlock> mDataShowPageMap = new HashMap<>();

    private void reportTabPageStayTime(@Nullable String pageName) {
        if (StringUtils.isEmpty(pageName)) {
            return;
        }
        H5TabStayBlock reportStayBlock = mDataShowPageMap.get(pageName);
        if (reportStayBlock == null) {
            Logger.w(TAG, "reportStayBlock is null");
            return;
        }
        long showTime = reportStayBlock.getShowTime();
        long hideTime = reportStayBlock.getHideTime();
        // Adding 500 ms before the integer division rounds to the nearest second, e.g. show 1000
        // and hide 3600 give (2600 + 500) / 1000 = 3.
        int hiddenDuringTime = (int) ((hideTime - showTime + 500) / 1000);
        Logger.i(TAG, String.format(Locale.ENGLISH, "H5TabStayData(pageName: %s, showTime: %s, hideTime: %s, duringTimeInSec: %s)",
                pageName, showTime, hideTime, hiddenDuringTime));
        NewsCylaVel.instance().doReport(10052, new H5TabStayEvent(
                pageName, hiddenDuringTime));
        // Dropping the entry after reporting keeps the same pair from being reported twice and
        // stops the map from keeping finished pages.
        mDataShowPageMap.remove(pageName);
    }

    @Override
    public void handleEvent(int eventId, @Nullable Object obj) {
        if (eventId != 3379) {
            Logger.w(TAG, "Unrecognized event: " + eventId);
            return;
        }
        if (!(obj instanceof H5TabStayInfo)) {
            Logger.w(TAG, "obj is not H5TabStayInfo");
            return;
        }
        H5TabStayInfo h5TabStayInfo = (H5TabStayInfo) obj;
        String pageName = h5TabStayInfo.getPageName();
        if (StringUtils.isEmpty(pageName)) {
            Logger.w(TAG, "pageName is empty");
            return;
        }

        // The first event for a page creates an empty block, whichever scene arrives first.
        H5TabStayBlock reportStayBlock = mDataShowPageMap.computeIfAbsent(pageName, key -> new H5TabStayBlock());
        // scene 0: tab 页显示
        if (h5TabStayInfo.getScene() == 0) {
            reportStayBlock.setShowTime(h5TabStayInfo.getCurrentTime());
        } else {
            reportStayBlock.setHideTime(h5TabStayInfo.getCurrentTime());
        }

        // Validity is decided by H5TabStayBlock; until it holds, the entry stays in the map
        // waiting for the other timestamp.
        if (reportStayBlock.isTimeFormatValid()) {
            reportTabPageStayTime(pageName);
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        dispatcher.register(this, 3379);
    }
}
