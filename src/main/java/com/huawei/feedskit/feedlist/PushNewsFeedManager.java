package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.listener.PushNewsFeedListener;
import com.huawei.hicloud.framework.ui.BaseActivity;

/**
 * Manager to handle popup push pages.
 */
public class PushNewsFeedManager {
    /**
     * volatile is required for the double-checked locking in getInstance, so other threads never
     * see a partly built instance.
     */
    @Nullable
    private static volatile PushNewsFeedManager sPushNewsFeedManager;

    @Nullable
    private PushNewsFeedListener mPushNewsFeedListener;

    private PushNewsFeedManager() {
    }

    /**
     * Get singleton instance of PushNewsFeedManager
     *
     * @return PushNewsFeedManager instance
     */
    public static PushNewsFeedManager getInstance() {
        // The outer check avoids locking once the instance exists. The inner check stops two
        // threads from both creating one.
        if (sPushNewsFeedManager == null) {
            synchronized (PushNewsFeedManager.class) {
                if (sPushNewsFeedManager == null) {
                    sPushNewsFeedManager = new PushNewsFeedManager();
                }
            }
        }
        return sPushNewsFeedManager;
    }

    /**
     * Turn on a popup push page in the current Activity.
     *
     * @param activity       Activity
     * @param newsFeedInfo   News information
     */
    public static void startPopupPushActivity(@NonNull Activity activity, @NonNull NewsFeedInfo newsFeedInfo) {
        PushNewsFeedDetailActivity.startPushNewsFeedDetailActivity(activity, newsFeedInfo);
    }

    /**
     * Status bar is only displayed for non pop-up push pages.
     *
     * @param context    Context
     * @return Status bar is displayed
     */
    public static boolean shouldShowStatusBar(@Nullable Context context) {
        // A null context returns true, because instanceof is false for null.
        return !(context instanceof PushNewsFeedDetailActivity);
    }

    /**
     * It is a popup push page.
     *
     * @param context Context
     * @return It is a popup push page
     */
    public static boolean isPopupPushActivity(Context context) {
        return context instanceof PushNewsFeedDetailActivity;
    }

    /**
     * Lister to listen push back events
     *
     * @return Listen events
     */
    @Nullable
    public PushNewsFeedListener getPushNewsFeedListener() {
        return mPushNewsFeedListener;
    }

    /**
     * Determine whether to display the pop-up push page.
     *
     * @param context Context
     * @return Whether to display
     */
    public boolean isPopupPushShowing(Context context) {
        // Matched by class name, so any foreground instance of the popup activity counts.
        return BaseActivity.isForeground(context, PushNewsFeedDetailActivity.class.getName());
    }

    /**
     * Set lister to listen push back events
     *
     * @param pushNewsFeedListener Listen for events
     */
    public void setPushNewsFeedListener(PushNewsFeedListener pushNewsFeedListener) {
        // Only one listener is kept. Setting a new one replaces the old, and null clears it.
        mPushNewsFeedListener = pushNewsFeedListener;
    }
}
