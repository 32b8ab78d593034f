/*
 * Keeps the download red dot state and passes download tips to the registered snack bars. A
 * download's ext2 flag in the download database records whether its tip was shown (1) or reset
 * (0). Database reads and writes run on the DB executor. The dot is on when at least one
 * shown-flag record counts against a three-day cutoff. setRedDotVisible is the one place the flag
 * changes, and it notifies dot listeners on the UI thread only when the value actually flips. The
 * singleton runs its first database refresh as soon as it is created.
 */
package com.huawei.browser.download.reddot;

import androidx.annotation.NonNull;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.download.database.DownloadProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Manages the download snack bar and the download red dot state.
 */

public class DownloadSnackBarAndRedDotManager {
    private static final String TAG = "DownloadSnackBarAndRedDotManager";
    /**
     * 默认标志，不需要显示红点
     */
    public static final int EXT2_DEFAULT_FLAG = 0;

    /**
     * 已显示下载提示，需要显示红点
     */
    public static final int EXT2_SHOWN_FLAG = 1;

    public static final int EXT2_MAX_FLAG = 5;

    /**
     * 最近3天 (单位是毫秒)
     */
    public static final long RECENT_WINDOW_MS = 1000 * 60 * 60 * 24 * 3;

    /**
     * Volatile because DB executor tasks write it and the UI thread reads it.
     */
    private volatile boolean redDotVisible;
    /**
     * Copy-on-write lists let notification loops iterate over a snapshot, so listeners can be
     * added or removed during a callback without a ConcurrentModificationException.
     */
    private List<DownloadRedDotListener> redDotListeners = new CopyOnWriteArrayList<>();
    private List<DownloadSnackBarListener> snackBarListeners = new CopyOnWriteArrayList<>();

    /**
     * 获取单例对象.
     * @return DownloadSnackBarAndRedDotManager
     */
    public static DownloadSnackBarAndRedDotManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private DownloadSnackBarAndRedDotManager() {
        // The first state comes from the database asynchronously, so isRedDotVisible returns false
        // until that task finishes.
        refreshRedDotAsync();
    }

    /**
     * Cutoff passed to countExt2: the current time minus three days.
     */
    private long getRecentTimeThreshold() {
        return System.currentTimeMillis() - RECENT_WINDOW_MS;
    }

    /**
     * 记录下载项的红点状态：<br />
     * 1.把ext2标志置为1 <br />
     * 2.让红点显示设置为true <br />
     * @param guid file guid
     */
    private static void markDownloadRead(String guid) {
        // Runs on the DB executor. It writes the shown flag for the guid and then turns the dot on
        // without recounting.
        DownloadProvider.getInstance().updateExt2(EXT2_SHOWN_FLAG, guid);
        getInstance().setRedDotVisible(true);
    }

    /**
     * Sends the field's value at the time the posted task runs, not the value that caused the
     * post.
     */
    private void notifyRedDotListeners() {
        for (DownloadRedDotListener redDotListener : redDotListeners) {
            redDotListener.refreshRedDot(redDotVisible);
        }
    }

    private void refreshRedDotFromDb() {
        // A count above zero turns the dot on; zero turns it off.
        boolean hasRecentDownloads = DownloadProvider.getInstance().countExt2(
            EXT2_SHOWN_FLAG, getRecentTimeThreshold()) > 0;
        setRedDotVisible(hasRecentDownloads);
    }

    private void updateItemRedDot(DownloadItem downloadItem) {
        String taskGuid = downloadItem.getGuid();
        // Resets this item's flag first, so the recount no longer includes it; the dot goes off
        // once no other recent shown item remains.
        DownloadProvider.getInstance().updateExt2(EXT2_DEFAULT_FLAG, taskGuid);
        setRedDotVisible(DownloadProvider.getInstance().countExt2(
            EXT2_SHOWN_FLAG, getRecentTimeThreshold()) > 0);
    }

    /**
     * close all SnackBars().
     */
    public void closeAllSnackBars() {
        // Every registered snack bar starts its own hide animation.
        for (DownloadSnackBarListener snackBarListener : snackBarListeners) {
            snackBarListener.closeSnackBar();
        }
    }

    /**
     * 提交任务到线程池 markDownloadRead <br />
     * 其实就是把downloadInfo的ext2改成1 <br />
     * 然后通知显示下载提示横幅 <br />
     * @param guid file guid
     * @param text string resource id of the tip to show
     */
    public void markReadAndShowSnackBar(@NonNull String guid, int text) {
        // The flag write is queued on the DB executor, while the snack bars are told right away on
        // the calling thread; each snack bar posts its own UI work.
        AppExecutors.getInstance().getDb().execute(() -> markDownloadRead(guid));
        notifySnackBarListeners(text);
    }

    /**
     * is RedDot Visible.
     * @return redDotVisible
     */
    public boolean isRedDotVisible() {
        return redDotVisible;
    }

    /**
     * set RedDot Visible.
     * @param isExistRedDot isExistRedDot
     */
    public void setRedDotVisible(boolean isExistRedDot) {
        // Equal values return early, so listeners hear only real changes.
        if (isExistRedDot == redDotVisible) {
            Logger.infoLog(TAG, "review state not changed, no need to refresh");
            return;
        }
        redDotVisible = isExistRedDot;
        // Listeners are called on the UI thread, whichever thread set the value.
        ThreadUtils.postOnUiThread(this::notifyRedDotListeners);
    }

    /**
     * 异步刷新红点状态
     */
    public final void refreshRedDotAsync() {
        AppExecutors.getInstance().getDb().execute(this::refreshRedDotFromDb);
    }

    /**
     * add redDotListener.
     * @param redDotListener redDotListener
     */
    public void addRedDotListener(DownloadRedDotListener redDotListener) {
        // Null listeners are ignored, so the notification loops never meet null.
        if (redDotListener != null) {
            redDotListeners.add(redDotListener);
        }
    }

    /**
     * add SnackBarListener.
     * @param snackBarListener snackBarListener
     */
    public void addSnackBarListener(DownloadSnackBarListener snackBarListener) {
        if (snackBarListener != null) {
            snackBarListeners.add(snackBarListener);
        }
    }

    /**
     * 把下载项的ext2置为0，并异步刷新红点状态.
     * @param downloadItem downloadItem
     */
    public void updateRedDotAsync(DownloadItem downloadItem) {
        // The database work happens off the caller's thread, and any visible change reaches
        // listeners later through setRedDotVisible.
        AppExecutors.getInstance().getDb().execute(() -> updateItemRedDot(downloadItem));
    }

    /**
     * 通知所有监听者显示下载提示横幅.
     * @param text string resource id of the tip to show
     */
    public void notifySnackBarListeners(int text) {
        for (DownloadSnackBarListener snackBarListener : snackBarListeners) {
            snackBarListener.showSnackBar(text);
        }
    }

    /**
     * removeRedDotListener method.
     * @param redDotListener redDotListener
     */
    public void removeRedDotListener(DownloadRedDotListener redDotListener) {
        // Removing a listener that was never added leaves the list unchanged.
        redDotListeners.remove(redDotListener);
    }

    /**
     * removeSnackBarListener method.
     * @param snackBarListener snackBarListener
     */
    public void removeSnackBarListener(DownloadSnackBarListener snackBarListener) {
        snackBarListeners.remove(snackBarListener);
    }

    /**
     * Holder of the singleton instance.
     */
    private static final class InstanceHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance and its
         * initial refresh are created lazily and only once.
         */
        private static final DownloadSnackBarAndRedDotManager INSTANCE = new DownloadSnackBarAndRedDotManager();
    }
}
