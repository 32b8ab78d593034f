/*
 * Refreshes the shared ChangedCfgListCache singleton in response to dispatcher events. register
 * subscribes this handler to five event ids, and handleEvent picks how hard to refresh for each
 * id. The options are a plain update, an update after zeroing the last-updated time (which also
 * preloads ad request parameters again), an invalidate followed by forceUpdate, or an update only
 * when the event object reports the resumed state. Any other id only produces a warning log.
 */
package com.huawei.feedskit.data.event;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.data.cache.ChangedCfgListCache;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.feedskit.utils.PpsAdReqUtil;
import com.huawei.hicloud.event.Dispatcher;
import com.huawei.hicloud.event.Flow;

/**
 * 云端数据拉取事件处理
 *
 */
public class FetchServerDataFlow extends Flow implements Dispatcher.Handler {

    private static final String TAG = "FetchServerDataFlow";

    /**
     * Returns false for null or for any object that is not an ActivityState, so event 3287 with a
     * missing or foreign payload never triggers a refresh.
     */
    private boolean isActivityOnResume(Object obj) {
        if (!(obj instanceof ActivityUtils.ActivityState)) {
            return false;
        }
        ActivityUtils.ActivityState activityState = (ActivityUtils.ActivityState) obj;
        // 2: activity 处于 resume 状态
        return activityState.getState() == 2;
    }

    @Override
    public void handleEvent(int eventId, Object obj) {
        Logger.i(TAG, "handleEvent for: " + eventId);
        switch (eventId) {
            case 3001: {
                // 重新同步频道数据
                ChangedCfgListCache.instance().update();
                break;
            }
            case 3000: {
                Logger.i(TAG, "init, force update all Cache");
                // 重置更新时间，强制网络请求
                ChangedCfgListCache.instance().setLastUpdated(0);
                // Placed after setLastUpdated(0) so that this update call runs against the zeroed
                // timestamp rather than the previous one.
                ChangedCfgListCache.instance().update();
                // 重新预加载广告参数
                PpsAdReqUtil.getAdRequestParameters(ContextUtils.getApplicationContext());
                break;
            }
            case 3296: {
                // 重新同步频道数据
                ChangedCfgListCache.instance().update();
                break;
            }
            case 3015: {
                Logger.i(TAG, "force update all Cache");
                // 强制重新同步频道数据
                ChangedCfgListCache.instance().invalidate();
                ChangedCfgListCache.instance().forceUpdate();
                break;
            }

            case 3287: {
                // 重新同步频道数据
                if (isActivityOnResume(obj)) {
                    ChangedCfgListCache.instance().update();
                }
                break;
            }

            default: {
                Logger.w(TAG, "FetchServerDataFlow has not registered this event:" + eventId);
                break;

            }
        }
    }

    @Override
    public void register(Dispatcher dispatcher) {
        // Every id listed here has a matching case in handleEvent; an id added here without a case
        // would only reach the warning branch.
        dispatcher.register(this, 3000, 3001, 3287, 3296, 3015);
    }

}
