/*
 * Keeps media notification state for each TabManager in static weak maps: a MediaNotifyHandler,
 * one EmptyTabModelListener registered on the manager, and a one-element array with the latest
 * player state. Player status updates create the handler and listener on demand, record the new
 * state and pass the tab and player ids to observeMediaStatus. The listener then hides a tab's
 * notification on cross-document navigation or tab removal, and updates the title while the stored
 * state means playing. A weakly held current manager decides which manager releaseTabManager may
 * clear.
 */
package com.huawei.browser.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.log.Logger;
import com.huawei.browser.tab.EmptyTabModelListener;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.tab.TabManager;
import com.huawei.browser.ui.notification.MediaNotifyHandler;
import com.huawei.hisurf.webview.LoadCommittedDetails;
import com.huawei.hisurf.webview.WebView;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Helper for media notification.
 */
public class MediaNotificationTabHelper {
    private static final String TAG = "MediaNotificationTabHelper";

    /**
     * Weak, so holding the current manager here does not keep it alive. It starts empty, so get()
     * returns null until setCurrentTabManager runs.
     */
    private static WeakReference<TabManager> currentTabManager = new WeakReference<>(null);

    /**
     * Keyed weakly by manager, so entries vanish once a manager is no longer strongly reachable.
     * These are plain maps with no locking.
     */
    private static final WeakHashMap<TabManager, MediaNotifyHandler> notificationControllers =
            new WeakHashMap<>();

    private static final WeakHashMap<TabManager, EmptyTabModelListener> tabModelListeners
            = new WeakHashMap<>();

    /**
     * A one-element array rather than an Integer, so that the listener created in
     * updatePlayerStatus, which captures the array, sees each later state written into it.
     */
    private static final WeakHashMap<TabManager, int[]> latestPlayerStates = new WeakHashMap<>();

    public static void releaseTabManager(@NonNull TabManager tabManager) {
        // Only the current manager is released, and any other call does nothing. Only the handler
        // entry is removed, so the next status update for this manager builds a new handler and
        // swaps in a new listener.
        if (tabManager.equals(currentTabManager.get())) {
            MediaNotifyHandler handler = notificationControllers.remove(tabManager);
            if (handler == null) {
                return;
            }
            handler.clearNotification();
        }
    }

    static void clearControllers() {
        // Listeners and stored states stay. With the handlers gone, the next update for each
        // manager replaces its listener.
        notificationControllers.clear();
    }

    @Nullable
    public static TabManager getCurrentTabManager() {
        return currentTabManager.get();
    }

    @UiThread
    public static void onPlayerAttached(
            @NonNull Tab tab, @NonNull TabManager tabManager, WebView webView, int routingId,
            int playerId, boolean isFrozen) {
        // Creates the handler if absent but registers no listener. Because the listener map has no
        // entry, the next status update still registers one.
        MediaNotifyHandler mediaNotifyHandler = notificationControllers.get(tabManager);
        if (mediaNotifyHandler == null) {
            mediaNotifyHandler = new MediaNotifyHandler();
            notificationControllers.put(tabManager, mediaNotifyHandler);
        }
        // A newly attached player hides any notification shown for this tab.
        mediaNotifyHandler.hideNotification(tab.getId());
    }

    @UiThread
    public static void notifyPlayerStatus(
            @NonNull TabManager tabManager,
            @NonNull Tab tab,
            int routingId,
            int playerId,
            String source,
            int oldPlayerState,
            int playerState) {
        // Same as updatePlayerStatus with no task id, custom tab URL or intent flags.
        updatePlayerStatus(tabManager, tab, routingId, playerId, source,
                null, null, null, oldPlayerState, playerState);
    }

    @UiThread
    public static void notifyPlayerStatusWithTaskId(
            @NonNull TabManager tabManager,
            @NonNull Tab tab,
            int routingId,
            int playerId,
            String source,
            @Nullable String taskIdOrCCTId,
            int oldPlayerState,
            int playerState) {
        updatePlayerStatus(tabManager, tab, routingId, playerId, source,
                taskIdOrCCTId, null, null, oldPlayerState, playerState);
    }

    @UiThread
    public static void updatePlayerStatus(
            @NonNull TabManager tabManager,
            @NonNull Tab tab,
            int routingId,
            int playerId,
            String source,
            @Nullable String taskIdOrCCTId,
            @Nullable String customTabUrl,
            @Nullable Integer intentFlags,
            final int oldPlayerState,
            final int playerState) {
        Logger.infoLog(TAG, "onMediaPlayerStatusChanged, from: " + source);
        int[] latestPlayerState = latestPlayerStates.get(tabManager);
        if (latestPlayerState == null) {
            latestPlayerState = new int[1];
            latestPlayerStates.put(tabManager, latestPlayerState);
        }
        // Written before the listener check, so a listener created in this call, or an earlier one
        // sharing this array, sees the new state.
        latestPlayerState[0] = playerState;
        // A listener is registered when a handler is first created for this manager, or when no
        // listener is registered for it yet. A listener left over for the manager is removed
        // first, so at most one stays attached.
        MediaNotifyHandler mediaNotifyHandler = notificationControllers.get(tabManager);
        if (mediaNotifyHandler == null || !tabModelListeners.containsKey(tabManager)) {
            if (mediaNotifyHandler == null) {
                mediaNotifyHandler = new MediaNotifyHandler();
            }
            notificationControllers.put(tabManager, mediaNotifyHandler);

            EmptyTabModelListener emptyTabModelListener = tabModelListeners.get(tabManager);
            if (emptyTabModelListener != null) {
                Logger.infoLog(TAG, "removeTabModelListener");
                tabManager.removeListener(emptyTabModelListener);
                tabModelListeners.remove(tabManager);
            }

            final MediaNotifyHandler handler = mediaNotifyHandler;
            final int[] currentPlayerState = latestPlayerState;
            emptyTabModelListener =
                    new EmptyTabModelListener() {
                        // Titles are forwarded only when the stored state equals this value.
                        private static final int STATUS_PLAYING = 1;

                        @Override
                        public void onReceivedTitle(
                                @NonNull Tab tab, @NonNull String title, int from) {
                            Logger.infoLog(TAG, "onReceivedTitle");
                            // currentPlayerState holds the state from the latest status update
                            // for this manager.
                            if (currentPlayerState[0] == STATUS_PLAYING) {
                                handler.updateTitle(tab, title);
                            }
                        }

                        @Override
                        public void onNavigationEntryCommitted(
                                Tab tab, LoadCommittedDetails loadCommittedDetails, int from) {
                            // Same-document navigations keep the notification; only a committed
                            // load of a new document hides it.
                            if (loadCommittedDetails != null
                                    && !loadCommittedDetails.isSameDocument()) {
                                Logger.infoLog(TAG, "onNavigationEntryCommitted");
                                handler.hideNotification(tab.getId());
                            }
                        }

                        @Override
                        public void didRemoveTab(
                                @NonNull Tab tab, boolean isRemoveCurrentTab) {
                            Logger.debugLog(TAG, "didRemoveTab");
                            handler.hideNotification(tab.getId());
                        }

                        @Override
                        public void didRemoveAllTab(@NonNull Tab tab) {
                            Logger.debugLog(TAG, "didRemoveAllTab");
                            handler.hideNotification(tab.getId());
                        }
                    };
            // Stored in the map alongside the addListener call so that a later pass can find and
            // remove exactly this listener.
            tabModelListeners.put(tabManager, emptyTabModelListener);
            tabManager.addListener(emptyTabModelListener);
        }
        // Runs on every update, on the existing or newly built handler, whether or not a listener
        // was registered in this call.
        mediaNotifyHandler.observeMediaStatus(
                tab, tabManager, routingId, playerId,
                source, taskIdOrCCTId, customTabUrl, intentFlags);
    }

    public static void setCurrentTabManager(TabManager tabManager) {
        // Replaces the reference each time. Passing null makes releaseTabManager a no-op for every
        // manager.
        currentTabManager = new WeakReference<>(tabManager);
    }
}
