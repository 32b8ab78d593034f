/*
 * Decides whether voice reading may start and runs its one-time initialization. initParams must
 * store the context, first credential, second-credential promise and country first; until then
 * initAsync stops on the null context. initAsync stops outside China, for Honor preset or cross
 * packages, below build P, or when the server AB config disables voice reading. Otherwise it
 * queues the callback, waits on the credential promise and submits initWithAuthSk to the network
 * executor. initWithAuthSk starts VoiceReaderManagerImpl only when it is neither initialized nor
 * initializing, and queued callbacks run once initialization completes.
 */
package com.huawei.feedskit.voiceread;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioABCfg;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioClientCfg;
import com.huawei.feedskit.data.model.readbroadcastconfig.VoiceBroadcastListConfig;
import com.huawei.feedskit.feedlist.display.DisplayModeManager;
import com.huawei.feedskit.grs.ServiceLocationManager;
import com.huawei.feedskit.network.FeedsNetWorkImpl;
import com.huawei.feedskit.nightmode.NightModeManager;
import com.huawei.feedskit.voice.VoiceReaderManager;
import com.huawei.feedskit.voice.data.VoiceReaderSharedPreferences;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VoiceReaderInitHelper {
    private static final String TAG = "VoiceReaderInitHelper";

    // 是否为海外
    @NonNull
    private String country = "";

    /**
     * Volatile because initParams writes these fields and initAsync reads them, possibly from
     * different threads.
     */
    @Nullable
    private volatile Context context;

    // 鉴权第一个字段
    @Nullable
    private volatile String authAk;

    /**
     * While this is null, initAsync still queues the callback but stops, so the callback waits for
     * a later call that has a promise.
     */
    @Nullable
    private volatile Promise<String> authSkPromise;

    /**
     * Concurrent queue: initAsync adds to it on the caller's thread while the init paths drain it
     * on the network thread or in the manager's completion callback.
     */
    @NonNull
    private final ConcurrentLinkedQueue<Action0> actions = new ConcurrentLinkedQueue<>();

    private VoiceReaderInitHelper() {
    }

    /**
     * Holder idiom: the instance is created lazily, and thread-safely through class
     * initialization, on the first instance() call.
     */
    private static class SingleInstance {
        private static final VoiceReaderInitHelper INSTANCE = new VoiceReaderInitHelper();
    }

    public static VoiceReaderInitHelper instance() {
        return VoiceReaderInitHelper.SingleInstance.INSTANCE;
    }

    /**
     * 异步初始化语音播报
     *
     * @param successAction 语音播报初始化之后的回调
     */
    public synchronized void initAsync(@Nullable Action0 successAction) {
        Logger.i(TAG, "init");
        boolean isInChina = ServiceLocationManager.getInstance().isInChina();
        if (!isInChina) {
            Logger.i(TAG, "not in China, not support voiceRead!");
            return;
        }
        // The volatile field is read into a local once, so every check and the deferred init use
        // the same context.
        Context thisContext = context;
        if (thisContext == null) {
            Logger.e(TAG, "context is null!");
            return;
        }
        if (ProductDataUtils.isHonorPresetPackage(thisContext)) {
            Logger.i(TAG, "is Honor, not support voiceRead!");
            return;
        }
        if (ProductDataUtils.isCrossPackage(thisContext)) {
            Logger.i(TAG, " is cross pkg, not support voiceRead!");
            return;
        }
        boolean isBuildAtLeastP = EmuiBuildVersion.isBuildAtLeastP();
        if (!isBuildAtLeastP)
        {
            Logger.i(TAG, "build version is under P, not support voiceRead!");
            return;
        }

        AudioABCfg audioABCfg = InfoFlowSelfCfgCache.instance().getAudioABCfg();
        if (audioABCfg == null || !audioABCfg.isSupportVoiceReader()) {
            Logger.i(TAG, "not support voiceRead from server config!");
            return;
        }

        // 以队列存储回调，在init完成后进行激活
        if (successAction != null && !actions.contains(successAction)) {
            Logger.i(TAG, "addSuccessCallBack");
            actions.add(successAction);
        }

        // Snapshots are taken here, so a later initParams does not change a credential exchange
        // already waiting.
        final String authAkFinal = authAk;
        final Promise<String> authSkPromiseFinal = authSkPromise;
        if (authSkPromiseFinal == null) {
            Logger.i(TAG, "sk is null!");
            return;
        }
        // A null wrapper ends the attempt. The inner value is passed on as-is and may still be
        // null.
        authSkPromiseFinal.thenAccept(result -> {
            Logger.i(TAG, "receive result");
            if (result == null) {
                Logger.e(TAG, "result is null!");
                return;
            }

            // 在网络线程中初始化
            FeedsKitExecutors.instance().networkIo().submit(
                () -> initWithAuthSk(thisContext, audioABCfg, authAkFinal, result.getResult(), country));

        });
    }

    /**
     * 使用鉴权信息初始化语音播报
     *
     * @param context 上下文
     * @param audioABCfg 音频AB实验配置，从配置中心获取
     * @param authAk 鉴权信息
     * @param authSk 鉴权信息
     * @param isOverSea 国家，CN为国内
     */
    private synchronized void initWithAuthSk(@NonNull Context context, AudioABCfg audioABCfg, @Nullable String authAk,
                                             @Nullable String authSk, @NonNull String isOverSea) {
        Logger.i(TAG, "init begin");
        // 未初始化时才执行，且初始化过程中不实行二次初始化
        if (VoiceReaderManagerImpl.instance().isInitialized() || VoiceReaderManagerImpl.instance().isInitializing()) {
            Logger.i(TAG, "is initializing or has initialized!");
            // While initialization is only in progress, nothing is drained; the completion
            // callback below runs the queue instead.
            if (VoiceReaderManagerImpl.instance().isInitialized()) {
                // 已初始化完成，直接执行排队的回调
                Action0 action;
                // poll removes each callback before it runs, so none runs twice here.
                while ((action = actions.poll()) != null) {
                    action.call();
                }
            }
            return;
        }
        final AudioClientCfg audioClientCfg = InfoFlowSelfCfgCache.instance().getAudioClientCfg();
        final VoiceReaderManager voiceReaderManager = VoiceReaderManagerImpl.instance();
        // The country string goes into the parameter named isOverSea. The completion callback
        // applies night mode now and on every display-mode change, and registers the detail-page
        // click listener. It then runs and clears the queued callbacks.
        voiceReaderManager.init(context, audioABCfg, audioClientCfg, authAk, authSk, new FeedsNetWorkImpl(null), () -> {
            voiceReaderManager.setNightMode(NightModeManager.isNightMode());
            DisplayModeManager.getInstance().addDisplayModeListener(childModeState ->
                voiceReaderManager.setNightMode(NightModeManager.isNightMode()));
            voiceReaderManager.addActionListener(VoiceReaderDetailPageHandler.VOICE_ACTION_LISTENER);
            // The supplier reads the config again on each call. It yields false when the client
            // config or its list config is missing.
            voiceReaderManager.setCleanVoiceBroadcastListEnableSupplier(() ->
                Optional.ofNullable(InfoFlowSelfCfgCache.instance().getAudioClientCfg())
                    .map(AudioClientCfg::getVoiceBroadcastListConfig)
                    .map(VoiceBroadcastListConfig::isEnableCleanVoiceBroadcastList).orElse(false));
            // 执行初始化成功后的回调
            for (Action0 action : actions) {
                Optional.ofNullable(action).ifPresent(Action0::call);
            }
            actions.clear();
            Logger.i(TAG, "init end");
        }, isOverSea);
    }

    /**
     * 保存相关参数。同步执行
     *
     * @param context 上下文
     * @param authAk 鉴权第一个字段
     * @param soboAuth 鉴权第二个字段，执行异步
     * @param country 是否为海外 CN为国内
     */
    public synchronized void initParams(@NonNull Context context, @Nullable String authAk,
                                        @Nullable Promise<String> soboAuth, @NonNull String country) {
        // Overwrites all four parameters on every call. It also initializes the voice reader
        // shared preferences with this context.
        Logger.i(TAG, "initParams");
        this.context = context;
        this.authAk = authAk;
        this.authSkPromise = soboAuth;
        this.country = country;
        VoiceReaderSharedPreferences.initSharedPreferences(context);
    }

}
