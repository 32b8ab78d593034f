/*
 * Coordinates one city change tip at a time through a mission object that records whether its tip
 * was shown and dismissed. Callers register a show consumer and a dismiss runnable. Show then
 * creates or reuses the mission, posts the consumer to the main thread and schedules a timeout.
 * Dismiss, whether from a caller or from that timeout, posts the dismiss runnable once and clears
 * the mission so the next show starts a new one. Both entry points return early while the
 * callbacks are unregistered.
 */
package com.huawei.feedskit.channels.citychangetip;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.LocalChannelLocationConfig;
import com.huawei.feedskit.data.log.Logger;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Implementation of {@link LocalCityTipManager}.
 */
class LocalCityTipManagerImpl implements LocalCityTipManager {
    private static final String TAG = "LocalCityTipManager";
    /**
     * Sole instance, handed out by LocalCityTipManager.getInstance; the constructor is private.
     */
    static final LocalCityTipManager INST = new LocalCityTipManagerImpl();

    // The current mission; show creates a new one when none is active.
    private final AtomicReference<ShowCityChangeTipMission> mMission = new AtomicReference<>();
    private final AtomicReference<Consumer<String>> mShowTipConsumer = new AtomicReference<>();
    private final AtomicReference<Runnable> mDismissTipRunnable = new AtomicReference<>();
    /**
     * Bound to the main looper, so both callbacks and the timeout run on the main thread whatever
     * thread calls show or dismiss.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one instance so removeCallbacks in accomplish cancels exactly the timeout that show
     * posted.
     */
    private final Runnable mTimeoutDismissRunnable = () -> dismiss(TipDismissPoint.TIMEOUT);

    private LocalCityTipManagerImpl() {
    }

    /**
     * Ends the current mission: the next show creates a fresh one, and a pending timeout no longer
     * fires for it.
     */
    private void accomplish() {
        mMission.set(null);
        mHandler.removeCallbacks(mTimeoutDismissRunnable);
    }

    private boolean isRegisterInfoValid() {
        return mShowTipConsumer.get() != null && mDismissTipRunnable.get() != null;
    }

    @Override
    public void dismiss(TipDismissPoint point) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "Dismiss city change tip for point: %s", point));
        if (!isRegisterInfoValid()) {
            Logger.i(TAG, "dismiss: Register info invalid! Please call register first!");
            // Without callbacks, only the timeout clears the mission; other dismiss points leave
            // it in place, so it can still be dismissed after register.
            if (point == TipDismissPoint.TIMEOUT) {
                accomplish();
            }
            return;
        }
        ShowCityChangeTipMission mission = mMission.get();
        if (mission == null) {
            Logger.i(TAG, "dismiss: Current mission is null! Please call start first!");
            return;
        }
        // A dismiss before the tip is shown is ignored and the mission stays open, so a later show
        // still displays the tip.
        if (!mission.isShown.get()) {
            Logger.e(TAG, "dismiss: Tip for current mission is not shown yet!");
            return;
        }
        // The listener may be set to null manually by other thread, but here we have the holding reference so we
        // should always dismiss tip.
        Runnable runnable = mDismissTipRunnable.get();
        if (runnable == null) {
            Logger.i(TAG, "dismiss: The holder of dismiss runnable is destroyed!");
            return;
        }

        // Do not dismiss duplicated.
        if (mission.isDismissed.compareAndSet(false, true)) {
            Logger.i(TAG, "dismiss: call dismiss runnable.");
            mHandler.post(runnable);
            accomplish();
        } else {
            Logger.i(TAG, "dismiss: Current mission is finished.");
        }
    }

    @Override
    public void register(@NonNull Consumer<String> showCityChangeTip, @NonNull Runnable dismissCityChangeTip) {
        Logger.i(TAG, "call register");
        mShowTipConsumer.set(showCityChangeTip);
        mDismissTipRunnable.set(dismissCityChangeTip);
    }

    @Override
    public void show(String channelCity) {
        Logger.i(TAG, "Show city change tip.");
        if (!isRegisterInfoValid()) {
            Logger.i(TAG, "show: Register info invalid! Please call register first!");
            return;
        }
        // Only one concurrent caller installs the new mission; the others keep whichever mission
        // is already set.
        if (mMission.compareAndSet(null, new ShowCityChangeTipMission())) {
            Logger.i(TAG, "show: Current mission is null! new show mission!");
        }
        // Read again because another thread may have installed the mission, or dismissed and
        // cleared it, after the compare-and-set.
        ShowCityChangeTipMission mission = mMission.get();
        if (mission == null) {
            Logger.e(TAG, "show: Current mission is still null!");
            return;
        }
        if (mission.isDismissed.get()) {
            Logger.i(TAG, "show: Current mission is finished.");
            return;
        }
        // The listener may be set to null manually by other thread, but here we have the holding reference so we
        // should always show tip.
        Consumer consumer = mShowTipConsumer.get();
        if (consumer == null) {
            Logger.i(TAG, "show: The holder of show runnable is destroyed!");
            return;
        }

        // Only the first show of a mission posts the consumer and starts the timer. With a
        // configured display time of 3000, the TIMEOUT dismiss runs about three seconds later
        // unless an earlier successful dismiss cancels it.
        if (mission.isShown.compareAndSet(false, true)) {
            mHandler.post(() -> consumer.accept(channelCity));
            mHandler.postDelayed(mTimeoutDismissRunnable,
                    LocalChannelLocationConfig.get().getFloatingWindowDisplayTimeInMillis());
        } else {
            Logger.i(TAG, "show: Tip for current mission is already shown!");
        }
    }

    /**
     * Leaves the current mission and its timeout in place; show and dismiss return early until
     * register is called again, except that the timeout still ends the mission.
     */
    @Override
    public void unregister() {
        Logger.i(TAG, "call unregister");
        mShowTipConsumer.set(null);
        mDismissTipRunnable.set(null);
    }

    private static class ShowCityChangeTipMission {
        @NonNull
        final AtomicBoolean isShown = new AtomicBoolean(false);
        @NonNull
        final AtomicBoolean isDismissed = new AtomicBoolean(false);
    }
}
