/*
 * Wraps a PPSSplashView from the HiAd SDK for one view config: it builds the slot request, wires
 * SDK callbacks to a SplashAdLoadListener, and runs load timeouts. loadAd stores the listener in
 * listenerRef and sets three adapter listeners that forward SDK events. It then starts the load
 * and arms a 10-second timeout on timeoutHandler. Click, failure and dismiss events cancel timers.
 * A timeout, or a resume after a click, delivers one final callback and clears listenerRef so
 * later ones are dropped. Because the handler binds to the constructing thread's Looper,
 * construction needs a thread with a Looper, and timer work runs on that thread.
 */
package com.huawei.browser.ad.splashad.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.ad.splashad.api.SplashAdLoadListener;
import com.huawei.browser.ad.splashad.api.SplashAdSdkService;
import com.huawei.browser.ad.splashad.config.SplashAdViewConfig;
import com.huawei.browser.ad.splashad.helper.SplashAdHelper;
import com.huawei.browser.agreement.AdConsentModeManager;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.framework.utils.DeviceUtils;
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.beans.parameter.RequestOptions;
import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.listeners.AdActionListener;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.inter.listeners.ExtensionActionListener;
import com.huawei.openalliance.ad.views.PPSSplashView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * 关于PPSSplashView的所有操作的封装类，统一处理
 */
public class SplashAdSdkServiceImpl implements SplashAdSdkService {
    private static final String TAG = "SplashAdSdkServiceImpl";
    /**
     * Key under which cpIdCode is put into the per-slot extras Bundle.
     */
    private static final String CP_ID_CODE_KEY = "cpIdCode";
    /**
     * Key and value of the single entry passed to setUnsupportedTags when spiritual eyes is
     * disabled.
     */
    private static final String AD_TAG_VALUE = "1";
    private static final int DEVICE_TYPE_CHILD_PROTECTION = 1;
    /**
     * 10,000 ms, used for both the ad-load timer and the spiritual-eyes timer.
     */
    private static final int LOAD_TIMEOUT_MILLIS = 10 * 1000;
    /**
     * The two message codes let one handler run both timers and cancel each separately.
     */
    private static final int MSG_AD_TIMEOUT = 1001;
    private static final int MSG_SPIRITUAL_EYES_TIMEOUT = 1002;

    @NonNull
    private final Handler timeoutHandler;

    @NonNull
    private final Activity activity;

    @NonNull
    private final SplashAdViewConfig config;

    /**
     * Set on an SDK click and never reset, so every later resumeView ends the ad instead of
     * resuming it.
     */
    private boolean adClicked = false;

    /**
     * Holds the listener from the latest loadAd. Timeouts and click-then-resume read it and then
     * set it to null, so each of these paths notifies at most once per load.
     */
    private final AtomicReference<ListenerHolder> listenerRef = new AtomicReference<>(null);

    SplashAdSdkServiceImpl(@NonNull Activity activity, @NonNull SplashAdViewConfig config) {
        this.activity = activity;
        this.config = config;
        this.timeoutHandler = createTimeoutHandler(config);
    }

    /**
     * The flag comes from whoever built the config; when it is false the PPS view survives
     * destroyView.
     */
    private void destroyViewIfNeeded() {
        if (this.config.isDestroyPpsView()) {
            config.getSplashView().destroyView();
        } else {
            Logger.infoLog(TAG, "not to destroy view");
        }
    }

    @Override
    public void destroyView() {
        Logger.infoLog(TAG, "destroyView");
        destroyViewIfNeeded();
    }

    /**
     * Builds an extras map keyed by slot id. Example: adId "A" and cpIdCode "B" give {"A":
     * Bundle{cpIdCode="B"}}. The child-protection tag is fixed at 0.
     */
    private static RequestOptions buildRequestOptions(@Nullable String adId, @Nullable String cpIdCode) {
        Map<String, Bundle> extras = new HashMap<>();
        Bundle extra = new Bundle();
        extra.putString(CP_ID_CODE_KEY, cpIdCode);
        extras.put(adId, extra);
        Logger.infoLog(TAG, "enter getAdParam");

        // 生成广告请求参数
        RequestOptions requestOptions = AdConsentModeManager.getInstance().buildRequestOptions()
                .setTagForChildProtection(0)
                .setExtras(extras)
                .build();
        return requestOptions;
    }

    /**
     * Requests exactly one slot. Device type is 5 on a pad and 4 otherwise, and end mode is fixed
     * at 0. Unsupported tags are set only when spiritual eyes is off.
     */
    public static AdSlotParam buildAdSlotParam(
            @NonNull Context context, int orientation, @Nullable String adId, @Nullable String cpIdCode,
            boolean isSpiritualEyesEnable) {
        List<String> adIds = new ArrayList<>(1);
        adIds.add(adId);

        // 生成广告请求参数
        RequestOptions requestOptions = buildRequestOptions(adId, cpIdCode);
        AdSlotParam.Builder adSlotParamBuilder = new AdSlotParam.Builder();

        adSlotParamBuilder.setAdIds(adIds)
                .setDeviceType(DeviceUtils.isPadDevice(context) ? 5 : 4)
                .setOrientation(orientation)
                .setRequestOptions(requestOptions)
                .setEndMode(0);
        if (!isSpiritualEyesEnable) {
            Map<String, Integer> map = new HashMap<>();
            map.put(AD_TAG_VALUE, DEVICE_TYPE_CHILD_PROTECTION);
            // disable 广告标识
            adSlotParamBuilder.setUnsupportedTags(map);
        }
        return adSlotParamBuilder.build();
    }

    /**
     * Handler(Callback) uses the current thread's Looper, so messages and delayed tasks run on the
     * thread that built this service.
     */
    @NonNull
    private Handler createTimeoutHandler(@NonNull SplashAdViewConfig config) {
        // 设置广告加载超时
        return new Handler((message) -> this.handleTimeoutMessage(message));
    }

    private static SplashAdLoadListener getTimeoutListener(ListenerHolder holder) {
        return holder.listener;
    }

    private static SplashAdLoadListener getSpiritualEyesTimeoutListener(ListenerHolder holder) {
        return holder.listener;
    }

    /**
     * Only the two timer codes are acted on. Runnables posted by schedule bypass this callback
     * because Handler runs a message's own Runnable directly. Returning false lets
     * Handler.handleMessage run as well.
     */
    private boolean handleTimeoutMessage(Message message) {
        Logger.infoLog(TAG, "splash ad load time out: " + message.what);
        if (message.what == MSG_AD_TIMEOUT) {
            Optional.of(listenerRef)
                    .map(AtomicReference::get)
                    .map(holder -> getTimeoutListener(holder))
                    .ifPresent(SplashAdLoadListener::onTimeout);
            listenerRef.set(null);
        } else if (message.what == MSG_SPIRITUAL_EYES_TIMEOUT) {
            Optional.of(listenerRef)
                    .map(AtomicReference::get)
                    .map(holder -> getSpiritualEyesTimeoutListener(holder))
                    .ifPresent(SplashAdLoadListener::onSpiritualEyesTimeout);
            listenerRef.set(null);
        }
        return false;
    }

    /**
     * Order matters here. The listener is stored before the SDK can call back, and onAdPrepare
     * fires only after splashView.loadAd returns. Removing and then re-sending MSG_AD_TIMEOUT
     * means repeated calls leave a single pending load timeout, measured from the latest call.
     */
    @Override
    public void loadAd(@NonNull SplashAdLoadListener adLoadListener) {
        SplashAdHelper.initPpsSdk(this.activity);
        Logger.infoLog(TAG, "Load ad called. ad slot id: " + config.getAdId());
        listenerRef.set(new ListenerHolder(adLoadListener));
        PPSSplashView splashView = config.getSplashView();

        AdSlotParam adSlotParam = buildAdSlotParam(
                activity, config.getOrientation(), config.getAdId(),
                config.getCpIdCode(), config.isSpiritualEyesEnable());

        splashView.setAdSlotParam(adSlotParam);

        splashView.setAdActionListener(new SplashAdActionListener(adLoadListener, adClickedListener));
        splashView.setLogo(config.getLogoView());
        splashView.setSloganView(config.getSloganView());
        splashView.setAdListener(new SplashAdListener(adLoadListener, timeoutHandler));
        splashView.setAdShowListener(map -> reportAdShow(adLoadListener, map));
        // The extension listener is set on the HiAd instance returned for this activity rather
        // than on the view.
        HiAd.getInstance(activity).setExtensionActionListener(
                new SplashExtensionListener(adLoadListener, timeoutHandler));
        splashView.setLogoResId(R.drawable.browser_ads_icon);
        Logger.infoLog(TAG, "Begin call splashView.loadAd");
        splashView.loadAd();
        adLoadListener.onAdPrepare();
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, LOAD_TIMEOUT_MILLIS);
    }

    @Override
    public void pauseView() {
        Logger.infoLog(TAG, "pauseView");
        config.getSplashView().pauseView();
    }

    /**
     * After a click, returning to the activity ends the ad: the view may be destroyed and
     * onAdDismissed fires once. Example: click, leave for the landing page, come back, and
     * resumeView dismisses instead of resuming.
     */
    @Override
    public void resumeView() {
        Logger.infoLog(TAG, "resumeView");
        if (adClicked) {
            Logger.infoLog(TAG, "resumeView and hasClicked, so destroyView");
            destroyViewIfNeeded();
            Optional.of(listenerRef)
                    .map(AtomicReference::get)
                    .map(holder -> getDismissListener(holder))
                    .ifPresent(SplashAdLoadListener::onAdDismissed);
            listenerRef.set(null);
            return;
        }
        config.getSplashView().resumeView();
    }

    /**
     * Tasks posted here skip handleTimeoutMessage, and removeMessages calls for the timer codes do
     * not cancel them.
     */
    @Override
    public void schedule(long waitingTime, @NonNull Runnable task) {
        Logger.infoLog(TAG, "schedule a task after " + waitingTime + " millis.");
        timeoutHandler.postDelayed(task, waitingTime);
    }

    /**
     * Wrapping the listener lets listenerRef hold null once the listener has been consumed.
     */
    private static class ListenerHolder {
        private final SplashAdLoadListener listener;

        private ListenerHolder(SplashAdLoadListener listener) {
            this.listener = listener;
        }
    }

    /**
     * Only the load timer is cancelled; a pending spiritual-eyes timer keeps running.
     */
    private void markAdClicked(Void v) {
        adClicked = true;
        // 已点击广告，取消加载超时计时
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
    }

    private static void reportAdShow(SplashAdLoadListener listener, Map map) {
        listener.onAdShowReport(map);
    }

    private static SplashAdLoadListener getDismissListener(ListenerHolder holder) {
        return holder.listener;
    }

    private final Consumer<Void> adClickedListener = v -> markAdClicked(v);

    /**
     * The load listener sees the click before adClicked is set through clickConsumer.
     */
    private static class SplashAdActionListener implements AdActionListener {
        @NonNull
        private final SplashAdLoadListener listener;
        @NonNull
        private final Consumer<Void> clickConsumer;

        SplashAdActionListener(@NonNull SplashAdLoadListener listener, @NonNull Consumer<Void> clickConsumer) {
            this.listener = listener;
            this.clickConsumer = clickConsumer;
        }

        @Override
        public void onAdClick() {
            Logger.infoLog(TAG, "onAdClick");
            listener.onAdClick();
            this.clickConsumer.accept(null);
        }

        @Override
        public void onAdShowed() {
            Logger.infoLog(TAG, "onAdShowed");
            listener.onAdShowed();
        }
    }

    /**
     * Failure and dismissal cancel the load timer. onAdLoaded leaves it running; it is otherwise
     * cleared only by a click, or it fires.
     */
    private static class SplashAdListener implements AdListener {
        @NonNull
        private final SplashAdLoadListener listener;
        @NonNull
        private final Handler timeoutHandler;

        SplashAdListener(@NonNull SplashAdLoadListener listener, @NonNull Handler timeoutHandler) {
            this.listener = listener;
            this.timeoutHandler = timeoutHandler;
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            Logger.infoLog(TAG, "onAdFailedToLoad");
            listener.onAdLoadFailed(errorCode);
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        }

        @Override
        public void onAdDismissed() {
            Logger.infoLog(TAG, "onAdDismissed");
            listener.onAdDismissed();
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        }

        @Override
        public void onAdLoaded() {
            Logger.infoLog(TAG, "onAdLoaded");
            listener.onAdLoaded();
        }
    }

    /**
     * onPrepare restarts the spiritual-eyes timer, and onFail and onDismiss cancel it. onShow and
     * onClick leave it pending.
     */
    private static class SplashExtensionListener implements ExtensionActionListener {
        @NonNull
        private final SplashAdLoadListener listener;
        @NonNull
        private final Handler timeoutHandler;

        SplashExtensionListener(@NonNull SplashAdLoadListener listener, @NonNull Handler timeoutHandler) {
            this.listener = listener;
            this.timeoutHandler = timeoutHandler;
        }

        @Override
        public void onPrepare(String uniqueId) {
            Logger.infoLog(TAG, "onPrepare uniqueId: " + uniqueId);
            listener.onSpiritualEyesPrepare(uniqueId);
            this.timeoutHandler.removeMessages(MSG_SPIRITUAL_EYES_TIMEOUT);
            this.timeoutHandler.sendEmptyMessageDelayed(MSG_SPIRITUAL_EYES_TIMEOUT, LOAD_TIMEOUT_MILLIS);
        }

        @Override
        public void onFail(String uniqueId, int errorCode) {
            Logger.infoLog(TAG, "onFail uniqueId: " + uniqueId + " errorCode: " + errorCode);
            listener.onSpiritualEyesFail(uniqueId, errorCode);
            this.timeoutHandler.removeMessages(MSG_SPIRITUAL_EYES_TIMEOUT);
        }

        @Override
        public void onShow(String uniqueId) {
            Logger.infoLog(TAG, "onShow uniqueId: " + uniqueId);
            listener.onSpiritualEyesShow(uniqueId);
        }

        @Override
        public void onClick(String uniqueId) {
            Logger.infoLog(TAG, "onClick uniqueId: " + uniqueId);
            listener.onSpiritualEyesClick(uniqueId);
        }

        @Override
        public void onDismiss(String uniqueId) {
            Logger.infoLog(TAG, "onDismiss uniqueId: " + uniqueId);
            listener.onSpiritualEyesDismiss(uniqueId);
            this.timeoutHandler.removeMessages(MSG_SPIRITUAL_EYES_TIMEOUT);
        }
    }
}
