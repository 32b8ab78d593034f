/*
 * Shows the bookmark cloud-backup SnackBar in the news feed through a delegate set from outside,
 * using a lazily created singleton. showSnackBar declines and returns false when the context or
 * delegate is missing, or when a mute tip, personalized tip or weak dialog is already showing.
 * Otherwise it returns the delegate's own result.
 */
package com.huawei.feedskit.clouddisk;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.common.base.widget.SnackBarPopupDelegate;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.feedlist.widget.PersonalizedTipsManager;
import com.huawei.feedskit.framework.dialog.WeakDialogManager;
import com.huawei.feedskit.utils.MuteTipsManager;

/**
 * 收藏-添加收藏-引导云空间备份 在信息流展示SnackBar.
 */
public class NewsFeedBookmarkAddCloudSyncManager {
    private static final String TAG = "NewsFeedBookmarkAddCloudSyncManager";

    @Nullable
    private SnackBarPopupDelegate snackBarPopupDelegate;

    private boolean hasOtherWindowShowingInNewsFeed() {
        // True if any one of the three managers reports a window showing, which blocks the
        // SnackBar.
        return MuteTipsManager.getInstance().isShowing() || PersonalizedTipsManager.getInstance().isShowing() || WeakDialogManager.getInstance().checkAnyDialogShowing();
    }

    private NewsFeedBookmarkAddCloudSyncManager() {
    }

    /**
     * 静态内部类单例模式.
     */
    private static class NewsFeedBookmarkAddGuidesSyncManagerHolder {
        /**
         * Created on the first call to instance, when the JVM initializes the holder class; class
         * initialization makes this creation happen once across threads.
         */
        private static final NewsFeedBookmarkAddCloudSyncManager INSTANCE = new NewsFeedBookmarkAddCloudSyncManager();
    }

    /**
     * 单例类.
     *
     * @return Instance
     */
    public static NewsFeedBookmarkAddCloudSyncManager instance() {
        return NewsFeedBookmarkAddGuidesSyncManagerHolder.INSTANCE;
    }

    public void setSnackBarPopupDelegate(@Nullable SnackBarPopupDelegate snackBarPopupDelegate) {
        this.snackBarPopupDelegate = snackBarPopupDelegate;
    }

    /**
     * showSnackBar.
     *
     * @return true添加成功   false添加失败
     */
    @WorkerThread
    public boolean showSnackBar(@Nullable Context context) {
        Logger.i(TAG, "news feed show clod sync guide.");
        if (context == null) {
            Logger.i(TAG, "context is null");
            return false;
        }
        if (snackBarPopupDelegate == null) {
            Logger.i(TAG, "delegate is null");
            return false;
        }
        if (hasOtherWindowShowingInNewsFeed()) {
            Logger.i(TAG, "has other window in newsFeed.");
            return false;
        } else {
            // The delegate decides the final result; it is always called with true here.
            return snackBarPopupDelegate.showSnackBar(context, true);
        }
    }
}
