/*
 * Receives activity state events from a dispatcher and forwards them to the detail view on the UI
 * thread. Events whose data is not an ActivityState, or whose hash code differs from the owning
 * activity, are ignored. States 2, 3 and 6 call onResume, onPause and destroy; others are only
 * logged.
 */
package com.huawei.feedskit.detailpage;

import android.app.Activity;

import com.huawei.feedskit.common.base.utils.ActivityUtils;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;

/**
 * 文章详情页Activity生命周期事件处理器（resume/pause/destroy）。
 */
class NewsFeedDetailActivityStateChangeHandler implements Dispatcher.Handler {

    private static final String TAG = "NewsFeedDetailView-ActivityStateChangeHandler";
    private final NewsFeedDetailView newsFeedDetailView;
    private final Activity activity;

    NewsFeedDetailActivityStateChangeHandler(NewsFeedDetailView newsFeedDetailView, Activity activity) {
        this.newsFeedDetailView = newsFeedDetailView;
        this.activity = activity;
    }

    /**
     * The type check runs on the dispatching thread; the match and the lifecycle call are posted
     * to the UI thread.
     */
    @Override
    public void handleEvent(int eventId, Object data) {
        if (!(data instanceof ActivityUtils.ActivityState)) {
            return;
        }

        ThreadUtils.postOnUiThread(() -> {
            ActivityUtils.ActivityState activityState = (ActivityUtils.ActivityState) data;
            // Comparing against this activity's hash code drops events meant for other activities
            // sharing the dispatcher.
            if (activityState.getHashCode() != activity.hashCode()) {
                Logger.w(TAG, "activity hash code is not match: " + activityState.getHashCode() + ", "
                        + activity.hashCode() + ", " + activityState.getState());
                return;
            }

            Logger.d(TAG, "activityState:" + activityState.getState());
            switch (activityState.getState()) {
                case 2:
                    newsFeedDetailView.onResume();
                    break;
                case 3:
                    newsFeedDetailView.onPause();
                    break;
                case 6:
                    Logger.i(TAG, "activity on destroy");
                    newsFeedDetailView.destroy();
                    break;
                default:
                    Logger.d(TAG, "no need to process");
            }
        });
    }
}
