/*
 * Decides when the home page shows hot words by calling the supplied action with true to show them
 * or false to hide them. start() shows them at once unless the hint switch is on and the show-hint
 * time is positive; otherwise it listens for page mode changes. Entering the blank or news feed
 * mode hides hot words and schedules a delayed show. Either the timer or dispatcher event 6016,
 * whichever comes first, posts startShowHotWord to the UI thread, and that call tears everything
 * down through stop().
 */
package com.huawei.browser.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.PageModeManager;
import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.viewmodel.MainViewModel;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class HomePageShowHotWordManager {
    private static final String TAG = "HomePageShowHotWordManager";

    /**
     * Set on the first timer start and never cleared, so each instance hides and schedules hot
     * words at most once, even if the page mode changes again.
     */
    private final AtomicBoolean isTimerStarted = new AtomicBoolean(false);

    @Nullable
    private final MainViewModel mainViewModel;

    @NonNull
    private final Action1<Boolean> showHotWordAction;

    @Nullable
    private PageModeManager.PageModeChangeListener pageModeListener;

    @Nullable
    private ScheduledFuture<?> scheduledTask;

    @Nullable
    private Dispatcher.Handler eventHandler;

    public HomePageShowHotWordManager(@Nullable final MainViewModel mainViewModel, @NonNull final Action1<Boolean> setShowHotWord) {
        this.mainViewModel = mainViewModel;
        this.showHotWordAction = setShowHotWord;
    }

    /**
     * Example: with a show-hint time of 3000, entering the blank page hides hot words, and they
     * appear 3000 ms later unless event 6016 arrives first. Any other mode shows them right away.
     */
    private void onPageModeChanged(final int mode, final int newMode) {
        // 1073741838: blank page mode, 1090519042: home news feed mode
        if (newMode != 1073741838 && newMode != 1090519042) {
            this.showHotWordAction.call(true);
        } else {
            Logger.infoLog(TAG, "switchToMode blank or home newsFeed");
            startShowHotWordTimer();
        }
    }

    /**
     * Runs on the scheduler thread, so the show is posted to the UI thread that startShowHotWord
     * expects.
     */
    private void onTimerFired() {
        ThreadUtils.postOnUiThread(this::startShowHotWord);
    }

    /**
     * Any other event id reaching this handler is ignored.
     */
    private void onHotWordEvent(final int eventId, final Object data) {
        if (eventId == 6016) {
            ThreadUtils.postOnUiThread(this::startShowHotWord);
        }
    }

    /**
     * The delayed path needs both the switch and a positive show-hint time. If either check fails,
     * start() shows hot words immediately.
     */
    private boolean shouldShowHint() {
        if (!ClientDiversionUiConfigCache.getInstance().getHotwordDiversionConfig().isShowHintSwitchOpen()) {
            Logger.infoLog(TAG, "showHintSwitch is false");
            return false;
        } else if (ClientDiversionUiConfigCache.getInstance().getHotwordDiversionConfig().getShowHintTime() <= 0) {
            Logger.infoLog(TAG, "needShowHint no need delay due to time");
            return false;
        } else {
            return true;
        }
    }

    private synchronized void removePageModeListener() {
        if (mainViewModel == null) {
            return;
        }
        mainViewModel.getPageModeManager().removePageModeListener(pageModeListener);
        pageModeListener = null;
    }

    /**
     * The guard means repeated start() calls register a single listener, and nothing is registered
     * without a view model.
     */
    private void addPageModeListener() {
        if (pageModeListener != null) {
            Logger.warnLog(TAG, "addPageModeListener, no need reCreate");
            return;
        }
        if (mainViewModel == null) {
            Logger.warnLog(TAG, "addPageModeListener, mainViewModel is null");
            return;
        }
        Logger.infoLog(TAG, "addPageModeChangeListener");
        this.pageModeListener = this::onPageModeChanged;
        this.mainViewModel.getPageModeManager().addPageModeListener(this.pageModeListener);
    }

    /**
     * stop() runs first, so a pending timer, event handler or mode listener cannot cause a second
     * show.
     */
    @UiThread
    private void startShowHotWord() {
        Logger.infoLog(TAG, "startShowHotWord");
        stop();
        this.showHotWordAction.call(true);
    }

    @UiThread
    private synchronized void startShowHotWordTimer() {
        if (!isTimerStarted.compareAndSet(false, true)) {
            return;
        }
        // Hot words stay hidden until the timer or event fires.
        this.showHotWordAction.call(false);
        // Releases any leftover task or handler before the fields are replaced.
        cancelShowHotWordTimer();
        long delayTime = ClientDiversionUiConfigCache.getInstance().getHotwordDiversionConfig().getShowHintTime();
        Logger.infoLog(TAG, "startShowHotWordTimer, time: " + delayTime);
        this.scheduledTask = AppExecutors.getInstance().getScheduler().schedule(this::onTimerFired, delayTime, TimeUnit.MILLISECONDS);
        eventHandler = this::onHotWordEvent;
        // The handler is kept in a field so cancelShowHotWordTimer can unregister the same
        // instance.
        BrowserDispatcher.getInstance().register(6016, eventHandler);
    }

    private synchronized void cancelShowHotWordTimer() {
        if (scheduledTask != null) {
            scheduledTask.cancel(false);
            scheduledTask = null;
        }
        if (eventHandler != null) {
            BrowserDispatcher.getInstance().unregister(6016, eventHandler);
            eventHandler = null;
        }
    }

    public void stop() {
        cancelShowHotWordTimer();
        removePageModeListener();
    }

    @UiThread
    public void start() {
        if (!shouldShowHint()) {
            startShowHotWord();
            return;
        }
        addPageModeListener();
    }

}
