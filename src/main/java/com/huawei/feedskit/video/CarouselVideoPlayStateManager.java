/*
 * Fans scroll, visibility, home-mode and auto-play-setting changes out to every registered
 * PlayStateListener as pause, resume-check, reset or reset-or-resume-check callbacks. A shared
 * instance is created through the holder class, and its constructor registers a dispatcher handler
 * for event 3373. That handler hops onto the UI thread and re-evaluates
 * VideoUtils.isSatisfyAutoPlaySetting to choose between a resume check and a NETWORK_CHANGE pause.
 * Listeners live in a concurrent queue and each notify method walks it in registration order. The
 * manager keeps no play state of its own; each listener decides what a callback means for its
 * player.
 */
package com.huawei.feedskit.video;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.video.utils.VideoUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 轮播视频播放状态管理器
 */
public class CarouselVideoPlayStateManager {
    private static final String TAG = "CarouselVideoPlayStateManager";

    /**
     * A concurrent queue, so the weakly consistent iteration in the notify methods does not throw
     * if a listener registers or unregisters during a callback.
     */
    private final ConcurrentLinkedQueue<PlayStateListener> listeners = new ConcurrentLinkedQueue<>();

    /**
     * Registration happens at construction, so the shared instance starts reacting to the setting
     * event as soon as getInstance is first called.
     */
    public CarouselVideoPlayStateManager() {
        registerAutoPlayChangeEvent();
    }

    /**
     * 获取实例
     *
     * @return CarouselVideoPlayStateManager
     */
    public static CarouselVideoPlayStateManager getInstance() {
        return CarouselVideoPlayStateManagerHolder.instance;
    }

    /**
     * Runs on the UI thread through the dispatcher handler. When the auto-play setting is
     * satisfied, listeners re-check whether to resume; otherwise they are paused with
     * NETWORK_CHANGE as the source.
     */
    private void handleAutoPlayChanged() {
        boolean isSatisfyAutoPlaySetting = VideoUtils.isSatisfyAutoPlaySetting();
        Logger.i(TAG, "handleAutoPlayChanged isSatisfyAutoPlaySetting=" + isSatisfyAutoPlaySetting);
        if (isSatisfyAutoPlaySetting) {
            notifyResumeCheck();
        } else {
            notifyPause(PlayStateFrom.NETWORK_CHANGE);
        }
    }

    private void notifyPause(PlayStateFrom from) {
        if (!listeners.isEmpty()) {
            for (PlayStateListener playStateListener : listeners) {
                playStateListener.onPause(from);
            }
        }
    }

    private void notifyResetOrResumeCheck() {
        if (!listeners.isEmpty()) {
            for (PlayStateListener playStateListener : listeners) {
                playStateListener.onResetOrResumeCheck();
            }
        }
    }

    private void notifyResetPlayer() {
        if (!listeners.isEmpty()) {
            for (PlayStateListener playStateListener : listeners) {
                playStateListener.onReset();
            }
        }
    }

    private void notifyResumeCheck() {
        if (!listeners.isEmpty()) {
            for (PlayStateListener playStateListener : listeners) {
                playStateListener.onResumeCheck();
            }
        }
    }

    private void registerAutoPlayChangeEvent() {
        // The handler ignores the event type and bundle and always posts to the UI thread, so
        // callbacks reached this way run on the main thread whichever thread dispatched the event.
        NewsDispatcher.instance()
                .register(
                        3373,
                        (eventType, bundle) ->
                                ThreadUtils.runOnUiThread(
                                        () -> {
                                            handleAutoPlayChanged();
                                        }));
    }

    /**
     * Dragging pauses with CHANNEL_SCROLL_STATE_CHANGE. Idle asks listeners to reset or
     * resume-check, unlike the news list, which only resume-checks. SCROLL_STATE_SETTLING (2)
     * produces no callback.
     */
    public void onChannelScrollStateChanged(@IntRange(from = 0, to = 2) int newState) {
        Logger.i(TAG, "onChannelScrollStateChanged newState=" + newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            notifyPause(CarouselVideoPlayStateManager.PlayStateFrom.CHANNEL_SCROLL_STATE_CHANGE);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyResetOrResumeCheck();
        }
    }

    public void onEnterHomeMode() {
        Logger.i(TAG, "onEnterHomeMode.");
        notifyResumeCheck();
    }

    /**
     * Same mapping as channel scrolling, except that idle sends a plain resume check. Settling is
     * ignored, so a fling pauses on drag and resumes only once the list stops.
     */
    public void onNewsListScrollStateChanged(@IntRange(from = 0, to = 2) int newState) {
        Logger.i(TAG, "onNewsListScrollStateChanged newState=" + newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            notifyPause(CarouselVideoPlayStateManager.PlayStateFrom.NEWS_LIST_SCROLL_STATE_CHANGE);
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyResumeCheck();
        }
    }

    /**
     * Hiding sends a pause and then a reset, in that order, so listeners see the pause source
     * before being reset. Showing only triggers a resume check.
     */
    public void onNewsfeedVisibilityChanged(boolean isVisible) {
        Logger.i(TAG, "onNewsfeedVisibilityChanged isVisible=" + isVisible);
        if (isVisible) {
            notifyResumeCheck();
        } else {
            notifyPause(PlayStateFrom.VISIBILITY_CHANGE);
            notifyResetPlayer();
        }
    }

    /**
     * Duplicate registrations are skipped by the equals-based contains check. The logged number is
     * the queue size after adding.
     */
    public void registerPlayStateListener(CarouselVideoPlayStateManager.PlayStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            Logger.i(TAG, "registerPlayStateListener" + listeners.size());
        }
    }

    /**
     * Removing a listener that was never registered leaves the queue unchanged.
     */
    public void unRegisterPlayStateListener(CarouselVideoPlayStateManager.PlayStateListener listener) {
        listeners.remove(listener);
        Logger.i(TAG, "unRegisterPlayStateListener" + listeners.size());
    }

    /**
     * 播放状态监听器
     */
    public interface PlayStateListener {
        /**
         * 暂停
         *
         * @param from 暂停事件来源
         */
        void onPause(CarouselVideoPlayStateManager.PlayStateFrom from);

        /**
         * 恢复检查
         */
        void onResumeCheck();

        /**
         * 重置
         */
        void onReset();

        /**
         * 重置或恢复检查
         */
        void onResetOrResumeCheck();
    }

    /**
     * 播放状态变化事件来源
     */
    public enum PlayStateFrom {
        /**
         * 网络状态变化
         */
        NETWORK_CHANGE,
        /**
         * 可见性变化
         */
        VISIBILITY_CHANGE,
        /**
         * 列表滚动状态变化
         */
        NEWS_LIST_SCROLL_STATE_CHANGE,
        /**
         * 频道滚动状态变化
         */
        CHANNEL_SCROLL_STATE_CHANGE;

        /**
         * 是否来源于滚动
         *
         * @param playStateFrom 播放状态变化事件来源
         * @return boolean
         */
        public static boolean isFromScroll(@NonNull PlayStateFrom playStateFrom) {
            // True only for the two scroll sources; NETWORK_CHANGE and VISIBILITY_CHANGE return
            // false.
            return playStateFrom == PlayStateFrom.NEWS_LIST_SCROLL_STATE_CHANGE || playStateFrom == PlayStateFrom.CHANNEL_SCROLL_STATE_CHANGE;
        }
    }

    /**
     * Holder idiom: the JVM initialises instance once, when getInstance first touches this class.
     */
    private static class CarouselVideoPlayStateManagerHolder {
        private static CarouselVideoPlayStateManager instance = new CarouselVideoPlayStateManager();
    }
}
