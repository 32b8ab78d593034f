package com.huawei.feedskit.channels.citychangetip;

import androidx.annotation.NonNull;

import java.util.function.Consumer;

/**
 * Manager to manage showing and dismissing city change tip.
 */
public interface LocalCityTipManager {
    /**
     * Points passed to dismiss; the point is only logged, so every point dismisses the tip the
     * same way.
     */
    enum TipDismissPoint {
        MANUAL_REFRESH,
        SWITCH_TO_OTHER_CHANNEL,
        SWITCH_TO_OTHER_PAGE,
        TIMEOUT,
    }

    /**
     * Always returns the one shared instance, so registered callbacks and the current mission are
     * common to all callers.
     */
    static LocalCityTipManager getInstance() {
        return LocalCityTipManagerImpl.INST;
    }

    /**
     * Show the city change tip. Call register method first if you are not sure of that.
     */
    void show(String channelCity);

    /**
     * Dismiss the city change tip as soon as possible. Call show method before to start a mission.
     */
    void dismiss(TipDismissPoint point);

    /**
     * Registers the callbacks so manager can decide when to call them.
     *
     * @param showCityChangeTip The consumer that shows the tip.
     * @param dismissCityChangeTip The runnable that dismisses the tip.
     */
    void register(@NonNull Consumer<String> showCityChangeTip, @NonNull Runnable dismissCityChangeTip);

    /**
     * Clears the registered callbacks.
     */
    void unregister();
}
