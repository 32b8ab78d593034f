/*
 * Immutable bundle of optional handlers for splash ad events, built through
 * SplashAdCallbacksBuilder. Each fire method calls its handler only when one was set; otherwise
 * the event is silently dropped. Four events end the splash view: dismissed, load failed,
 * exception and timeout. For these, a separate end callback, set after building through
 * setOnSplashViewEnd, runs right after the event handler. Handlers typed Consumer<Void> always
 * receive null.
 */
package com.huawei.browser.ad.splashad.config;

import androidx.annotation.Nullable;

import java.util.Optional;
import java.util.function.Consumer;

public class SplashAdCallbacks {

    @Nullable
    private Consumer<Void> splashViewEndCallback;
    @Nullable
    private final Consumer<Void> onAdLoaded;
    @Nullable
    private final Consumer<Integer> onAdLoadFailed;
    @Nullable
    private final Consumer<Void> onAdDismissed;
    @Nullable
    private final Consumer<Void> onAdShowed;
    @Nullable
    private final Consumer<Void> onAdClick;
    @Nullable
    private final Consumer<String> onSpiritualEyesPrepare;
    @Nullable
    private final Consumer<String> onSpiritualEyesShow;
    @Nullable
    private final Consumer<String> onSpiritualEyesClick;
    @Nullable
    private final Consumer<String> onSpiritualEyesDismiss;
    @Nullable
    private final Consumer<String> onSpiritualEyesFail;
    @Nullable
    private final Consumer<Void> onSpiritualEyesTimeout;
    @Nullable
    private final Consumer<Void> onTimeout;
    @Nullable
    private final Consumer<Void> onException;
    @Nullable
    private final Consumer<Void> onPauseFromAdClick;
    @Nullable
    private final Consumer<Void> onWaitTimeout;

    /**
     * Consumer<Void> carries no value, so null is the only argument passed.
     */
    private static void notifyEndAfterDismiss(Consumer consumer) {
        consumer.accept(null);
    }

    public void fireAdClick() {
        if (null != onAdClick) {
            onAdClick.accept(null);
        }
    }

    /**
     * The end callback is chained inside the null check. With onAdDismissed set and an end
     * callback set, both run in that order. With onAdDismissed null, neither runs, even if an end
     * callback exists.
     */
    public void fireAdDismissed() {
        if (null != onAdDismissed) {
            onAdDismissed.accept(null);
            Optional.ofNullable(splashViewEndCallback)
                    .ifPresent(consumer -> notifyEndAfterDismiss(consumer));
        }
    }

    private static void notifyEndAfterLoadFailed(Consumer consumer) {
        consumer.accept(null);
    }

    /**
     * The error code is forwarded unchanged and may be null because it is a boxed Integer. The end
     * callback runs only after a non-null onAdLoadFailed returns normally; if that handler throws,
     * the end callback is skipped.
     */
    public void fireAdLoadFailed(Integer errorCode) {
        if (null != onAdLoadFailed) {
            onAdLoadFailed.accept(errorCode);
            Optional.ofNullable(splashViewEndCallback)
                    .ifPresent(consumer -> notifyEndAfterLoadFailed(consumer));
        }
    }

    public void fireAdLoaded() {
        if (null != onAdLoaded) {
            onAdLoaded.accept(null);
        }
    }

    public void fireAdShowed() {
        if (null != onAdShowed) {
            onAdShowed.accept(null);
        }
    }

    private static void notifyEndAfterException(Consumer consumer) {
        consumer.accept(null);
    }

    /**
     * Same chaining rule as dismissal: the end callback runs only if onException is set.
     */
    public void fireException() {
        if (null != onException) {
            onException.accept(null);
            Optional.ofNullable(splashViewEndCallback)
                    .ifPresent(consumer -> notifyEndAfterException(consumer));
        }
    }

    public void firePauseFromAdClick() {
        if (null != onPauseFromAdClick) {
            onPauseFromAdClick.accept(null);
        }
    }

    public void fireSpiritualEyesClick(String packageName) {
        if (null != onSpiritualEyesClick) {
            onSpiritualEyesClick.accept(packageName);
        }
    }

    public void fireSpiritualEyesDismiss(String packageName) {
        if (null != onSpiritualEyesDismiss) {
            onSpiritualEyesDismiss.accept(packageName);
        }
    }

    /**
     * Forwards only the package name; no error code reaches the handler.
     */
    public void fireSpiritualEyesFail(String packageName) {
        if (null != onSpiritualEyesFail) {
            onSpiritualEyesFail.accept(packageName);
        }
    }

    public void fireSpiritualEyesPrepare(String packageName) {
        if (null != onSpiritualEyesPrepare) {
            onSpiritualEyesPrepare.accept(packageName);
        }
    }

    public void fireSpiritualEyesShow(String packageName) {
        if (null != onSpiritualEyesShow) {
            onSpiritualEyesShow.accept(packageName);
        }
    }

    public void fireSpiritualEyesTimeout() {
        if (null != onSpiritualEyesTimeout) {
            onSpiritualEyesTimeout.accept(null);
        }
    }

    private static void notifyEndAfterTimeout(Consumer consumer) {
        consumer.accept(null);
    }

    /**
     * Worked case: with onTimeout and an end callback both set, the call runs
     * onTimeout.accept(null) and then the end callback with null. With onTimeout unset, the call
     * does nothing at all.
     */
    public void fireTimeout() {
        if (null != onTimeout) {
            onTimeout.accept(null);
            Optional.ofNullable(splashViewEndCallback)
                    .ifPresent(consumer -> notifyEndAfterTimeout(consumer));
        }
    }

    /**
     * Unlike fireTimeout, this never triggers the end callback, so a wait timeout alone does not
     * end the splash view here.
     */
    public void fireWaitTimeout() {
        if (null != onWaitTimeout) {
            onWaitTimeout.accept(null);
        }
    }

    /**
     * Replaces any previous end callback; passing null turns chaining off for all four ending
     * events.
     */
    public void setOnSplashViewEnd(Consumer<Void> onSplashViewEnd) {
        this.splashViewEndCallback = onSplashViewEnd;
    }

    /**
     * Copies the builder's handler references once. Setter calls made on the builder after build()
     * do not change this instance.
     */
    private SplashAdCallbacks(SplashAdCallbacksBuilder builder) {
        this.onAdLoaded = builder.onAdLoaded;
        this.onAdLoadFailed = builder.onAdLoadFailed;
        this.onAdDismissed = builder.onAdDismissed;
        this.onAdShowed = builder.onAdShowed;
        this.onAdClick = builder.onAdClick;
        this.onSpiritualEyesPrepare = builder.onSpiritualEyesPrepare;
        this.onSpiritualEyesShow = builder.onSpiritualEyesShow;
        this.onSpiritualEyesClick = builder.onSpiritualEyesClick;
        this.onSpiritualEyesDismiss = builder.onSpiritualEyesDismiss;
        this.onSpiritualEyesFail = builder.onSpiritualEyesFail;
        this.onSpiritualEyesTimeout = builder.onSpiritualEyesTimeout;
        this.onTimeout = builder.onTimeout;
        this.onException = builder.onException;
        this.onPauseFromAdClick = builder.onPauseFromAdClick;
        this.onWaitTimeout = builder.onWaitTimeout;
    }

    /**
     * Every handler starts as null, so any event left unset is ignored by the matching fire
     * method.
     */
    public static final class SplashAdCallbacksBuilder {
        @Nullable
        private Consumer<Void> onAdLoaded;
        @Nullable
        private Consumer<Integer> onAdLoadFailed;
        @Nullable
        private Consumer<Void> onAdDismissed;
        @Nullable
        private Consumer<Void> onAdShowed;
        @Nullable
        private Consumer<Void> onAdClick;
        @Nullable
        private Consumer<String> onSpiritualEyesPrepare;
        @Nullable
        private Consumer<String> onSpiritualEyesShow;
        @Nullable
        private Consumer<String> onSpiritualEyesClick;
        @Nullable
        private Consumer<String> onSpiritualEyesDismiss;
        @Nullable
        private Consumer<String> onSpiritualEyesFail;
        @Nullable
        private Consumer<Void> onSpiritualEyesTimeout;
        @Nullable
        private Consumer<Void> onTimeout;
        @Nullable
        private Consumer<Void> onException;
        @Nullable
        private Consumer<Void> onPauseFromAdClick;
        @Nullable
        private Consumer<Void> onWaitTimeout;

        public SplashAdCallbacksBuilder() {}

        public SplashAdCallbacksBuilder setOnAdClick(Consumer<Void> onAdClick) {
            this.onAdClick = onAdClick;
            return this;
        }

        public SplashAdCallbacksBuilder setOnAdDismissed(Consumer<Void> onAdDismissed) {
            this.onAdDismissed = onAdDismissed;
            return this;
        }

        public SplashAdCallbacksBuilder setOnAdLoadFailed(Consumer<Integer> onAdLoadFailed) {
            this.onAdLoadFailed = onAdLoadFailed;
            return this;
        }

        public SplashAdCallbacksBuilder setOnAdLoaded(Consumer<Void> onAdLoaded) {
            this.onAdLoaded = onAdLoaded;
            return this;
        }

        public SplashAdCallbacksBuilder setOnAdShowed(Consumer<Void> onAdShowed) {
            this.onAdShowed = onAdShowed;
            return this;
        }

        public SplashAdCallbacksBuilder setOnException(Consumer<Void> onException) {
            this.onException = onException;
            return this;
        }

        public SplashAdCallbacksBuilder setOnPauseFromAdClick(@Nullable Consumer<Void> onPauseFromAdClick) {
            this.onPauseFromAdClick = onPauseFromAdClick;
            return this;
        }

        public SplashAdCallbacksBuilder setOnSpiritualEyesClick(Consumer<String> onSpiritualEyesClick) {
            this.onSpiritualEyesClick = onSpiritualEyesClick;
            return this;
        }

        public SplashAdCallbacksBuilder setOnSpiritualEyesDismiss(Consumer<String> onSpiritualEyesDismiss) {
            this.onSpiritualEyesDismiss = onSpiritualEyesDismiss;
            return this;
        }

        public SplashAdCallbacksBuilder setOnSpiritualEyesFail(Consumer<String> onSpiritualEyesFail) {
            this.onSpiritualEyesFail = onSpiritualEyesFail;
            return this;
        }

        public SplashAdCallbacksBuilder setOnSpiritualEyesPrepare(Consumer<String> onSpiritualEyesPrepare) {
            this.onSpiritualEyesPrepare = onSpiritualEyesPrepare;
            return this;
        }

        public SplashAdCallbacksBuilder setOnSpiritualEyesShow(Consumer<String> onSpiritualEyesShow) {
            this.onSpiritualEyesShow = onSpiritualEyesShow;
            return this;
        }

        public SplashAdCallbacksBuilder setOnSpiritualEyesTimeout(Consumer<Void> onSpiritualEyesTimeout) {
            this.onSpiritualEyesTimeout = onSpiritualEyesTimeout;
            return this;
        }

        public SplashAdCallbacksBuilder setOnTimeout(Consumer<Void> onTimeout) {
            this.onTimeout = onTimeout;
            return this;
        }

        public SplashAdCallbacksBuilder setOnWaitTimeout(@Nullable Consumer<Void> onWaitTimeout) {
            this.onWaitTimeout = onWaitTimeout;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new instance sharing the same handler
         * references but with its own end-callback slot.
         */
        public SplashAdCallbacks build() {
            return new SplashAdCallbacks(this);
        }
    }
}
