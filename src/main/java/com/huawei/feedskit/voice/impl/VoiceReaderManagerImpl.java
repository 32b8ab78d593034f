/*
 * Wraps a voice reading SDK wrapper in a process-wide singleton that other feature code uses to
 * start, pause, resume and stop reading, and to show or hide its float ball and panel. init moves
 * an atomic status from not-initialized to initializing, builds the wrapper from optional A/B and
 * client configs with defaults, and finishes setup in the SDK's init callback (initSync), which
 * wires reporter, notification and doc-list helpers before publishing the wrapper. Nearly every
 * public method copies the wrapper into a local, logs and returns a fallback when it is null, and
 * otherwise delegates. A status listener registered at init keeps the current read status and
 * detail-data cache up to date on the database executor. It also stops playback once the last
 * queued document finishes.
 */
package com.huawei.feedskit.voice.impl;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;
import androidx.core.content.ContextCompat;

import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioABCfg;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioClientCfg;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.feedskit.voice.EmptyActionListener;
import com.huawei.feedskit.voice.R;
import com.huawei.feedskit.voice.VoiceReaderHelper;
import com.huawei.feedskit.voice.VoiceReaderManager;
import com.huawei.feedskit.voice.components.VoiceReaderDocListHandler;
import com.huawei.feedskit.voice.components.VoiceReaderNotificationHandler;
import com.huawei.feedskit.voice.components.VoiceReaderReporter;
import com.huawei.feedskit.voice.data.SourceReadInfoSetter;
import com.huawei.feedskit.voice.data.VoiceReaderSpProvider;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.ReadStatusInfo;
import com.huawei.feedskit.voice.database.VoiceDataProvider;
import com.huawei.feedskit.voice.database.entities.VoiceDataRecord;
import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.feedskit.voice.sdk.VoiceReaderWrapper;
import com.huawei.feedskit.voice.sdk.ballmachine.FloatBallStateManager;
import com.huawei.feedskit.voice.utils.TransFormUtils;
import com.huawei.feedskit.voice.utils.VoiceReaderUtils;
import com.huawei.hicloud.base.utils.ContextUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.constant.ResetParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Only one instance exists, reached through instance(); every field below is shared by all callers
 * and by the SDK callback threads.
 */
public class VoiceReaderManagerImpl implements VoiceReaderManager {
    private static final String TAG = "VoiceReaderManagerImpl";

    /**
     * Checked by isSupportRead; reading counts as supported only when this permission is granted
     * and init has completed.
     */
    private static final String HW_SIGNATURE_OR_SYSTEM_PERMISSION = "huawei.android.permission.HW_SIGNATURE_OR_SYSTEM";
    /**
     * These three float ball values are passed unchanged to the wrapper builder in initVoiceReader
     * and are not used anywhere else here.
     */
    private static final float FLOAT_BALL_DEFAULT_HEIGHT = 128.0f;
    private static final float FLOAT_BALL_DRAG_TOP_DISTANCE = 114.0f;
    private static final float FLOAT_BALL_DRAG_BOTTOM_DISTANCE = 56.0f;

    /**
     * Lifecycle: init moves NOT_INIT to INITIALIZING by compare-and-set, and initSync moves it to
     * INITIALIZED on success. A null context, a failed init result or release sets it back to
     * NOT_INIT, so init can be called again.
     */
    private static final int STATUS_NOT_INIT = 0;
    private static final int STATUS_INITIALIZING = 1;
    private static final int STATUS_INITIALIZED = 2;

    /**
     * Atomic so that the compare-and-set in init lets exactly one caller start initialization when
     * several race.
     */
    private final AtomicInteger status = new AtomicInteger(STATUS_NOT_INIT);

    /**
     * Assigned only in initSync after all helpers are wired, and cleared by release. Callers copy
     * it into a local first, so a release between the null check and the call cannot turn the
     * second read into null.
     */
    @Nullable
    private volatile VoiceReaderWrapper voiceReader;

    /**
     * Created once by the first successful initSync and never cleared by release, so a later
     * re-init reuses and re-inits the same handler.
     */
    @Nullable
    private VoiceReaderDocListHandler voiceReaderDocListHandler;

    /**
     * Set from the client config during init (false when absent) and passed into every ReadInfo
     * built by start.
     */
    private boolean isContentTimeVisible = false;

    /**
     * Package-private; if set before init completes, it runs once per successful init, right after
     * the status listener is registered against the new wrapper.
     */
    @Nullable
    Action0 addListenerAction;

    /**
     * Written under readStatusInfoLock by the status listener, by restoreReadStatusInfo and by the
     * lazy rebuild in getCurReadStatusInfo.
     */
    @Nullable
    private volatile ReadStatusInfo curReadStatusInfo;

    /**
     * Detail data for the document most recently reported with status 1. getVoiceDetailPageData
     * returns it without a database query when the doc id matches; it is not guarded by
     * readStatusInfoLock.
     */
    @Nullable
    private volatile BaseSourceReadInfo curSourceReadInfo;

    /**
     * Guards only the writes to, and the cached-value read of, curReadStatusInfo.
     */
    private final Object readStatusInfoLock = new Object();

    /**
     *音频数据更新时是否清空阅读列表的开关。
     */
    @Nullable
    private Supplier<Boolean> isEnableCleanVoiceBroadcastListSupplier = null;

    /**
     * Holder idiom: INSTANCE is created when instance() first loads SingleInstance, and class
     * initialization makes that creation thread-safe without explicit locking.
     */
    private VoiceReaderManagerImpl() {}

    private static class SingleInstance {
        private static final VoiceReaderManager INSTANCE = new VoiceReaderManagerImpl();
    }

    public static VoiceReaderManager instance() {
        return SingleInstance.INSTANCE;
    }

    @Override
    public void init(Context context, @Nullable AudioABCfg abConfig, @Nullable AudioClientCfg audioClientCfg,
            @Nullable String authAk, @Nullable String authSk, @Nullable FeedsNetwork network,
            @Nullable Action0 initSuccessAction, @NonNull String country) {
        // A repeated or concurrent init call is ignored once status has left NOT_INIT, so its
        // configs and its initSuccessAction are dropped.
        if (!status.compareAndSet(STATUS_NOT_INIT, STATUS_INITIALIZING)) {
            Logger.i(TAG, "sdk is initializing or initialized");
            return;
        }
        // The network is handed to the helper before the SDK starts, and only when one is given; a
        // null leaves any earlier network in place.
        if (network != null) {
            VoiceReaderHelper.instance().setFeedsNetwork(network);
        }
        initVoiceReader(context, abConfig, audioClientCfg, authAk, authSk, initSuccessAction, country);
    }

    /**
     * Finishes asynchronously: it returns as soon as the wrapper's init is requested, and status
     * stays INITIALIZING until the callback runs initSync.
     */
    private void initVoiceReader(@Nullable Context context, @Nullable AudioABCfg abConfig,
            @Nullable AudioClientCfg audioClientCfg, @Nullable String authAk, @Nullable String authSk,
            @Nullable Action0 initSuccessAction, @NonNull String country) {
        Logger.i(TAG, "initVoiceReader");
        // Resetting the status here lets a later init call retry instead of being rejected as
        // already initializing.
        if (context == null) {
            Logger.w(TAG, "context is null");
            status.set(STATUS_NOT_INIT);
            return;
        }

        // Missing configs fall back field by field: the person and person list become null, and
        // brand visibility becomes true. Each numeric setting is parsed from a string passed with
        // a default argument (2 for the switch mode, 8000 for the report period). A null
        // audioClientCfg gives the parser an empty string.
        final VoiceReaderWrapper voiceReaderWrapper = new VoiceReaderWrapper.Builder(context)
                .setAuthAk(authAk)
                .setAuthSk(authSk)
                .setPerson(
                        Optional.ofNullable(abConfig)
                                .map(AudioABCfg::getDefaultPerson)
                                .map(TransFormUtils::transformToPerson)
                                .orElse(null))
                .setPersonList(
                        Optional.ofNullable(abConfig)
                                .map(AudioABCfg::getPersonList)
                                .map(TransFormUtils::transformToPersonList)
                                .orElse(null))
                .setPersonSwitchMode(
                        StringUtils.parseInt(
                                Optional.ofNullable(audioClientCfg)
                                        .map(AudioClientCfg::getExperienceMode)
                                        .orElse(""),
                                2))
                .setReportPeriod(
                        StringUtils.parseLong(
                                Optional.ofNullable(audioClientCfg)
                                        .map(AudioClientCfg::getReadExposeIntervalTime)
                                        .orElse(""),
                                8000))
                .setVoiceBrandVisible(
                        Optional.ofNullable(audioClientCfg)
                                .map(AudioClientCfg::isBrandInfoVisible)
                                .orElse(true))
                .setPanelName(context.getString(R.string.voicesdk_listen_to_the_news))
                .setNotificationIcon(R.drawable.browser_notification_icon)
                .setNotificationName(PackageUtils.getAppNameByPkgName(context, context.getPackageName()))
                .setFloatBallDefaultHeight(FLOAT_BALL_DEFAULT_HEIGHT)
                .setFloatBallDefaultLocation("left")
                .setFloatBallDragTopDistance(FLOAT_BALL_DRAG_TOP_DISTANCE)
                .setFloatBallDragBottomDistance(FLOAT_BALL_DRAG_BOTTOM_DISTANCE)
                .setCountry(country)
                .build();
        // The float ball listener is attached before init starts, so float ball state changes are
        // persisted from the wrapper's first moments.
        voiceReaderWrapper.setFloatBallStateListener(floatBallStateListener);
        // The callback gets the local wrapper rather than the field, because the field is assigned
        // only once initSync has checked the result.
        voiceReaderWrapper.init(context, initResult -> {
            initSync(audioClientCfg, initSuccessAction, voiceReaderWrapper, initResult);
        });
    }

    @NonNull
    private final FloatBallStateManager.OnStateChangedListener floatBallStateListener = newState -> {
        Logger.i(TAG, "newState = " + newState);
        if (newState == 3 || newState == 2) {
            VoiceReaderSpProvider.getInstance().setSpFloatBallCanRestore(true);
        } else if (newState == 4 || newState == 5) {
            VoiceReaderSpProvider.getInstance().setSpFloatBallCanRestore(false);
        }
    };

    /**
     * Synchronized with release, so release cannot run halfway through this setup. Steps run in
     * order: check the result, check for a release during init, wire helpers, publish the wrapper,
     * add listeners, mark initialized, notify, then restore the last status.
     */
    private synchronized void initSync(@Nullable AudioClientCfg audioClientCfg, @Nullable Action0 initSuccessAction,
                                       VoiceReaderWrapper voiceReaderWrapper, Result result) {
        Logger.i(TAG, "init begin");
        // The failed wrapper is not stored and status returns to NOT_INIT, so the caller may call
        // init again.
        if (result == null || result.getCode() != 0) {
            Logger.w(TAG, "init failed!");
            status.set(STATUS_NOT_INIT);
            return;
        }

        if (status.get() == STATUS_NOT_INIT) {
            // 初始化过程中，sdk 已经被release，需要释放此次初始化过程创建的对象
            voiceReaderWrapper.release();
            return;
        }

        // Reporter and notification handler are new per init and are kept only through their
        // binding to this wrapper.
        new VoiceReaderReporter().init(voiceReaderWrapper);
        new VoiceReaderNotificationHandler().init(voiceReaderWrapper);
        // The null check keeps one handler across re-inits; its init is still called with the new
        // wrapper and the current config.
        if (null == voiceReaderDocListHandler) {
            voiceReaderDocListHandler = new VoiceReaderDocListHandler();
        }
        isContentTimeVisible = Optional.ofNullable(audioClientCfg)
                .map(AudioClientCfg::isContentTimeVisible)
                .orElse(Boolean.FALSE);
        // The list size limit defaults to 100 when the config or its max count is absent, the same
        // fallback getDocListMaxCount uses before init.
        voiceReaderDocListHandler.init(voiceReaderWrapper,
                Optional.ofNullable(audioClientCfg).map(AudioClientCfg::getMaxCount).orElse(100),
                isContentTimeVisible);
        // Publishing the wrapper must come before addStatusChangeListener, because that method
        // registers through addActionListener, which reads this field and silently drops the
        // listener while it is null.
        voiceReader = voiceReaderWrapper;
        addStatusChangeListener();
        if (addListenerAction != null) {
            addListenerAction.call();
        }
        // Status becomes INITIALIZED before the init result is forwarded and before
        // initSuccessAction runs, so both see isInitialized() return true.
        status.set(STATUS_INITIALIZED);
        Logger.i(TAG, "init success!");
        Optional.ofNullable(voiceReader).ifPresent(reader -> reader.notifyInitResult(result));
        Optional.ofNullable(initSuccessAction).ifPresent(Action0::call);
        // Seeds curReadStatusInfo from the SDK's last read status, so getCurReadStatusInfo has a
        // value right after init.
        restoreReadStatusInfo();
    }

    /**
     * Only scenes 1 and 2 are accepted; showFloatBall replaces any other stored scene with 1.
     */
    private boolean isValidScene(int scene) {
        return scene == 1 || scene == 2;
    }

    @Override
    public void addActionListener(ActionListener actionListener) {
        // The one-argument overloads use priority 1, the same priority the internal status
        // listener is registered with.
        addActionListener(actionListener, 1);
    }

    @Override
    public void addActionListener(@Nullable ActionListener actionListener, int priority) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "addActionListener: voiceReaderWrapper is null");
            return;
        }
        reader.addActionListener(actionListener, priority);
    }

    @Override
    public void removeActionListener(ActionListener actionListener) {
        removeActionListener(actionListener, 1);
    }

    @Override
    public void removeActionListener(@Nullable ActionListener actionListener, int priority) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "removeActionListener: voiceReaderWrapper is null");
            return;
        }
        reader.removeActionListener(actionListener, priority);
    }

    @UiThread
    @Override
    public void hideFloatBall() {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "hideFloatBall: voiceReaderWrapper is null");
            return;
        }
        reader.hideFloatBall();
    }

    /**
     * Non-blocking: a cached value is returned at once. Otherwise a rebuild from the SDK's last
     * read status is queued on the database executor and null is returned now. For example, the
     * first call after an empty cache returns null, and a later call returns the rebuilt info.
     */
    @Nullable
    @Override
    public ReadStatusInfo getCurReadStatusInfo() {
        synchronized (readStatusInfoLock) {
            if (curReadStatusInfo != null) {
                return curReadStatusInfo;
            }
        }

        // Runs off the caller's thread because queryLastReadStatus and the first-play-time lookup
        // are worker-thread calls.
        FeedsKitExecutors.instance().db().promise(() -> {
            // 重新获取最后播放记录的docId
            String docId;
            ReadStatus readStatus = queryLastReadStatus();

            if (null == readStatus) {
                Logger.i(TAG, "readStatus is null");
                return;
            }
            docId = VoiceReaderUtils.getDocId(readStatus.getId(), readStatus.getGroupId());
            int status = readStatus.getStatus();
            Logger.w(TAG, "curReadStatusInfo is null, retry get docId:" + docId + " status:" + status);
            if (StringUtils.isEmpty(docId)) {
                Logger.w(TAG, "docId is null");
                return;
            }

            // A missing first play time (0) is replaced with the current time for this cached
            // object only; unlike the status listener, it is not written back to the database.
            long firstPlayTime = queryFirstPlayTime(docId);
            if (firstPlayTime == 0) {
                firstPlayTime = System.currentTimeMillis();
            }
            synchronized (readStatusInfoLock) {
                curReadStatusInfo = new ReadStatusInfo(docId, firstPlayTime, status);
            }
        });
        return null;
    }

    /**
     * Called at the end of initSync. It prefers the group id over the item id, and it always
     * records status 2 with the first play time exactly as stored, which may be 0.
     */
    private void restoreReadStatusInfo() {
        ReadStatus readStatus = queryLastReadStatus();
        if (readStatus == null) {
            Logger.i(TAG, "readStatus is null");
            return;
        }
        // Example: group id "g1" with item id "a" gives "g1"; an empty group id gives "a".
        String docId = TextUtils.isEmpty(readStatus.getGroupId()) ? readStatus.getId() : readStatus.getGroupId();
        if (StringUtils.isEmpty(docId)) {
            Logger.i(TAG, "docId is null");
            return;
        }
        long firstPlayTime = VoiceDataProvider.instance().queryFirstPlayTime(docId);
        Logger.i(TAG, "restore docId:" + docId + ", firstPlayTime:" + firstPlayTime);
        synchronized (readStatusInfoLock) {
            curReadStatusInfo = new ReadStatusInfo(docId, firstPlayTime, 2);
        }
    }

    @Override
    public int getDocListMaxCount() {
        final VoiceReaderDocListHandler listHandler = voiceReaderDocListHandler;
        if (listHandler == null) {
            Logger.i(TAG, "getDocListMaxCount voiceReaderDocListHandler is null");
            // 100 matches the max-count default used in initSync, so callers see the same limit
            // before and after init when the config has none.
            return 100;
        }
        return listHandler.getMaxCount();
    }

    @Override
    public int getFloatBallState() {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "getFloatBallState: voiceReaderWrapper is null");
            // 0 is returned when there is no wrapper, not a state reported by the float ball
            // itself.
            return 0;
        }
        return reader.getFloatBallState();
    }

    @NonNull
    @Override
    public Promise<BaseSourceReadInfo> getVoiceDetailPageData(String docId) {
        if (StringUtils.isEmpty(docId)) {
            Logger.i(TAG, "docId is empty");
            return Promise.fail();
        }
        final BaseSourceReadInfo cachedInfo = curSourceReadInfo;
        if (cachedInfo != null && StringUtils.equals(docId, cachedInfo.getDocId())) {
            Logger.d(TAG, "got memory cache");
            return Promise.success(cachedInfo);
        }
        return FeedsKitExecutors.instance().db().promise(() -> queryVoiceDetailPageData(docId));
    }

    @UiThread
    @Override
    public void hidePanel() {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "hidePanel: voiceReaderWrapper is null");
            return;
        }
        reader.hidePanel();
    }

    @Override
    public boolean isInitialized() {
        return status.get() == STATUS_INITIALIZED;
    }

    @Override
    public boolean isInitializing() {
        return status.get() == STATUS_INITIALIZING;
    }

    @Override
    public boolean isSupportRead() {
        // Checked against the application context, so the answer does not depend on which activity
        // asks.
        boolean isGranted = ContextCompat.checkSelfPermission(ContextUtils.getApplicationContext(),
                HW_SIGNATURE_OR_SYSTEM_PERMISSION) == PackageManager.PERMISSION_GRANTED;
        boolean isInitialized = isInitialized();
        boolean result = (isInitialized && isGranted);
        Logger.i(TAG, "isSupportRead:" + result + ", hasPermission:" + isGranted + ", isInitialized:" + isInitialized);
        return result;
    }

    @Override
    public void onClickSystemNotification(@NonNull final Activity activity) {
        Logger.i(TAG, "onClickNotification");
        // The activity is recorded before the wrapper check, so it is stored even when the
        // notification is clicked without an initialized reader.
        ActivityManager.getInstance().setCurrentActivity(activity);
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "onClickNotification: voiceReaderWrapper is null");
            return;
        }
        reader.onClickSystemNotification();
    }

    @Nullable
    @Override
    public Result pauseRead() {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "pauseRead: voiceReaderWrapper is null");
            return null;
        }
        Result result = reader.pauseRead();
        if (result == null) {
            Logger.w(TAG, "pauseRead: result is null!");
            return null;
        }
        Logger.i(TAG, "pauseRead: code is " + result.getCode() + ", message is " + result.getMessage());
        return result;
    }

    @Override
    public long queryFirstPlayTime(String docId) {
        final VoiceReaderDocListHandler listHandler = voiceReaderDocListHandler;
        if (listHandler == null) {
            Logger.w(TAG, "voiceReaderDocListHandler is null");
            return 0;
        }
        return listHandler.queryFirstPlayTime(docId);
    }

    @WorkerThread
    @Nullable
    @Override
    public ReadStatus queryLastReadStatus() {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "queryLastReadStatus: voiceReaderWrapper is null");
            return null;
        }
        return reader.queryLastReadStatus();
    }

    @Nullable
    @Override
    public ReadStatus queryReadStatus(String docId) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "queryReadStatus: voiceReaderWrapper is null");
            return null;
        }
        ReadStatus status = reader.queryReadStatus(docId);
        Logger.i(TAG, "status is " + status.getStatus());
        return status;
    }

    @Nullable
    @Override
    public ReadStatus queryReadStatusByGroupId(String groupId) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "queryReadStatusByGroupId: voiceReaderWrapper is null");
            return null;
        }
        ReadStatus status = reader.queryReadStatusByGroupId(groupId);
        Logger.i(TAG, "queryReadStatusByGroupId status is " + status.getStatus());
        return status;
    }

    @Nullable
    @Override
    public BaseSourceReadInfo queryVoiceDetailPageData(String docId) {
        VoiceDataRecord voiceDataRecord = VoiceDataProvider.instance().queryVoiceDataRecordSync(docId);
        if (voiceDataRecord == null) {
            Logger.e(TAG, "queryVoiceDetailPageData: VoiceDataRecord is null");
            return null;
        }
        return SourceReadInfoSetter.convertToSourceReadInfo(voiceDataRecord);
    }

    @WorkerThread
    @Override
    public long queryVoiceDocInsertTime(String docId) {
        final VoiceReaderDocListHandler listHandler = voiceReaderDocListHandler;
        if (listHandler == null) {
            Logger.w(TAG, "voiceReaderDocListHandler is null");
            return 0;
        }
        return listHandler.queryVoiceDocInsertTime(docId);
    }

    @Override
    public int queryVoiceDocScene(String docId) {
        final VoiceReaderDocListHandler listHandler = voiceReaderDocListHandler;
        if (listHandler == null) {
            Logger.w(TAG, "voiceReaderDocListHandler is null");
            // Scene 1 is the fallback without a handler, the same scene showFloatBall uses for
            // invalid stored scenes.
            return 1;
        }
        return listHandler.queryVoiceDocScene(docId);
    }

    @Override
    public synchronized void release() {
        VoiceReaderSpProvider.getInstance().setSpFloatBallCanRestore(false);
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "release: voiceReaderWrapper is null");
            status.set(STATUS_NOT_INIT);
            return;
        }
        Logger.i(TAG, "release ");
        reader.release();
        voiceReader = null;
        status.set(STATUS_NOT_INIT);
    }

    @Override
    public synchronized void removeView() {
        Logger.i(TAG, "removeView");
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "resetParam: voiceReaderWrapper is null");
            return;
        }
        reader.removeView();
    }

    /**
     * Not part of the interface; the status listener posts it to the UI thread once the last
     * queued document has finished.
     */
    public synchronized void removeViewAndStop() {
        Logger.i(TAG, "removeViewAndStop");
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "resetParam: voiceReaderWrapper is null");
            return;
        }
        reader.removeView();
        reader.stopAction();
    }

    @Override
    public void resetParam(ResetParam rp) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "resetParam: voiceReaderWrapper is null");
            return;
        }
        Logger.i(TAG, "resetParam ");
        reader.resetParam(rp);
    }

    @Nullable
    @Override
    public Result resumeRead(String docId, @NonNull Activity callbackActivity) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "resumeRead: voiceReaderWrapper is null");
            return null;
        }
        Result result = reader.resumeRead(docId, callbackActivity);
        if (result == null) {
            Logger.w(TAG, "resumeRead: result is null!");
            return null;
        }
        Logger.i(TAG, "resumeRead: code is " + result.getCode() + ", message is " + result.getMessage());
        return result;
    }

    @Override
    public void setCleanVoiceBroadcastListEnableSupplier(Supplier<Boolean> isEnableCleanVoiceBroadcastListSupplier) {
        if (null != isEnableCleanVoiceBroadcastListSupplier) {
            Logger.d(TAG, "CleanVoiceBroadcastListEnable is: " + isEnableCleanVoiceBroadcastListSupplier.get());
        }
        this.isEnableCleanVoiceBroadcastListSupplier = isEnableCleanVoiceBroadcastListSupplier;
    }

    @Override
    public void setListenerAction(Action0 action) {
        this.addListenerAction = action;
    }

    @Override
    public void setNightMode(boolean isNightMode) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "setNightMode: voiceReaderWrapper is null");
            return;
        }
        Logger.i(TAG, "setNightMode " + isNightMode);
        reader.setNightMode(isNightMode);
    }

    @UiThread
    @Override
    public void showFloatBall(@NonNull final Activity activity, boolean hasMore) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "showFloatBall: voiceReaderWrapper is null");
            return;
        }

        if (!hasMore) {
            reader.showFloatBall(activity, false);
            return;
        }

        FeedsKitExecutors.instance().db().promise(() -> instance().queryLastReadStatus())
                .thenAcceptAsync(result -> {
                    // When there is no last read status, the id kept is an empty string.
                    String lastReadDocId = Optional.ofNullable(result.getResult())
                                                   .map(ReadStatus::getId).orElse("");
                    // 只保留最后一个记录
                    VoiceDataProvider.instance().deleteAllExceptId(lastReadDocId);
                    // 展示浮球
                    ThreadUtils.postOnUiThread(() -> { reader.showFloatBall(activity, true); });
                    // The scene is read after all other records were deleted, so it comes from the
                    // kept record.
                    int scene = VoiceDataProvider.instance().queryVoiceDocScene(lastReadDocId);
                    if (!isValidScene(scene)) {
                        scene = 1;
                    }
                    queryVoiceDataAndSave(scene);
                });
    }

    private void queryVoiceDataAndSave(int scene) {
        // A no-op before the first successful init, because no handler exists to fetch and save
        // data.
        final VoiceReaderDocListHandler listHandler = voiceReaderDocListHandler;
        if (listHandler == null) {
            Logger.w(TAG, "voiceReaderDocListHandler is null");
            return;
        }
        listHandler.queryAndSaveVoiceData(scene);
    }

    @UiThread
    @Override
    public void showPanel(Activity activity) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "showPanel: voiceReaderWrapper is null");
            return;
        }
        reader.showPanel(activity);
    }

    @Nullable
    @Override
    public Result start(@NonNull BaseSourceReadInfo sourceReadInfo, @NonNull Activity activity,
            @NonNull CustomPerson customPerson, int scene) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "start: voiceReaderWrapper is null");
            return null;
        }
        List<ReadInfo> readInfos = new ArrayList<>();
        ReadInfo readInfo = TransFormUtils.toReadInfo(sourceReadInfo, isContentTimeVisible, scene);
        // An invalid source yields null before anything is saved or started.
        if (readInfo == null) {
            Logger.w(TAG, "start: readInfo is invalid!");
            return null;
        }
        VoiceReaderSpProvider.getInstance().setFirstNewspaperDocId(readInfo.getId());
        readInfos.add(readInfo);
        clearAndSaveSourceReadInfo(sourceReadInfo, scene);
        Result result = reader.start(readInfos, ret -> {}, activity, customPerson, scene);
        if (result == null) {
            Logger.w(TAG, "start: result is null!");
            return null;
        }
        Logger.i(TAG, "start: code is " + result.getCode() + ", message is " + result.getMessage());
        return result;
    }

    @Nullable
    @Override
    public Result startGroupInfo(@NonNull BaseSourceReadInfo groupSourceReadInfo, @NonNull Activity activity,
                                 @NonNull CustomPerson customPerson, int scene) {
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "startGroupInfo: voiceReaderWrapper is null");
            return null;
        }
        List<ReadGroupInfo> groupInfos = new ArrayList<>();
        ReadGroupInfo groupInfo = TransFormUtils.toGroupReadInfo(groupSourceReadInfo);
        if (groupInfo == null) {
            Logger.w(TAG, "startGroupInfo: readInfo is invalid!");
            return null;
        }
        String docId = groupSourceReadInfo.getDocId();
        if (docId == null) {
            Logger.w(TAG, "startGroupInfo: docId is null!");
            return null;
        }
        VoiceReaderSpProvider.getInstance().setFirstNewspaperDocId(docId);
        groupInfos.add(groupInfo);
        clearAndSaveSourceReadInfo(groupSourceReadInfo, scene);
        Result result = reader.startGroupInfo(groupInfos, ret -> {}, activity, customPerson, scene);
        if (result == null) {
            Logger.w(TAG, "startGroupInfo: result is null!");
            return null;
        }
        Logger.i(TAG, "startGroupInfo: code is " + result.getCode() + ", message is " + result.getMessage());
        return result;
    }

    @Override
    public synchronized void stop() {
        Logger.i(TAG, "stop");
        final VoiceReaderWrapper reader = voiceReader;
        if (reader == null) {
            Logger.w(TAG, "resetParam: voiceReaderWrapper is null");
            return;
        }
        reader.stop();
    }

    /**
     * Registers one listener per successful init, at priority 1, through addActionListener; it
     * relies on voiceReader already being set.
     */
    private void addStatusChangeListener() {
        final EmptyActionListener actionListener = new EmptyActionListener() {
            @Override
            public void onStatusChanged(@NonNull String sourceDocId, int status, boolean isLastSource,
                    @Nullable String groupDocId) {
                // The combined id from source and group ids is used for every database key and
                // cached value below.
                final String id = VoiceReaderUtils.getDocId(sourceDocId, groupDocId);
                Logger.i(TAG, "onStatusChanged: id is " + sourceDocId + ", status is " + status +
                        ", groupId is " + groupDocId);
                // Status 1 stamps the first play time only when none is stored, then the read
                // status is replaced. Detail data is reloaded when status 1 arrives for a doc
                // other than the cached one. Example: status 1 for "d1" with 0 stored saves now,
                // and a later status 3 for "d1" reuses that stored time.
                FeedsKitExecutors.instance().db().promise(() -> {
                    long firstPlayTime = VoiceDataProvider.instance().queryFirstPlayTime(id);
                    if (status == 1 && firstPlayTime == 0) {
                        firstPlayTime = System.currentTimeMillis();
                        Logger.i(TAG, "update firstPlayTime: " + firstPlayTime + ", id:" + id);
                        VoiceDataProvider.instance().updateFirstPlayTime(id, firstPlayTime);
                    }
                    synchronized (readStatusInfoLock) {
                        curReadStatusInfo = new ReadStatusInfo(id, firstPlayTime, status);
                    }
                    boolean needQueryDetail = curSourceReadInfo == null ||
                            !StringUtils.equals(id, curSourceReadInfo.getDocId());
                    if (status == 1 && needQueryDetail) {
                        curSourceReadInfo = queryVoiceDetailPageData(id);
                    }
                });

                // Runs on the callback thread, not inside the database task above. A document
                // without a group id is always treated as its group's last source.
                tryStopWhenPlayCompleted(id, status, StringUtils.isEmpty(groupDocId) || isLastSource);
            }

            // 播放完成时stop任务
            private void tryStopWhenPlayCompleted(@NonNull String id, int status, boolean isLastSource) {
                // Only status 3 on the last source can stop reading; every other callback returns
                // here.
                if (status != 3 || !isLastSource) {
                    return;
                }
                List<String> transferDocIdList = VoiceDataProvider.instance().getAllTransferVoiceDataIdSync();
                // False for an empty list; otherwise the finished id must equal the final element
                // of the stored transfer list.
                boolean isInReaderDbLast = ArrayUtils.size(transferDocIdList) > 0
                        && id.equals(transferDocIdList.get(transferDocIdList.size() - 1));
                int maxCount = instance().getDocListMaxCount();

                int scene = VoiceDataProvider.instance().queryVoiceDocScene(id);
                final boolean spIsEnd = VoiceReaderSpProvider.getInstance().getSpRequestMoreIsEnd(scene);
                Logger.i(TAG, "isInReaderDbLast:" + isInReaderDbLast + ", " +
                        "transferDocIdList.size:" + ArrayUtils.size(transferDocIdList) + ", " +
                        "maxCount:" + maxCount + ", spIsEnd:" + spIsEnd);
                // Stops when the finished doc is the list's last and either the list reached
                // maxCount or no more can be requested for its scene. Example: maxCount 100 and
                // size 100 stops; size 40 with spIsEnd true stops; size 40 with spIsEnd false
                // keeps the reader alive.
                if (isInReaderDbLast && (ArrayUtils.size(transferDocIdList) >= maxCount || spIsEnd)) {
                    Logger.i(TAG, "last completed, stop voice reader");
                    // Posted to the UI thread because removeViewAndStop removes views.
                    ThreadUtils.postOnUiThread(() -> { removeViewAndStop(); });
                }
            }

            @Override
            public void onStop() {
                // With no supplier set, stopping never clears the reading list.
                if (null == isEnableCleanVoiceBroadcastListSupplier) return;
                boolean enableCleanVoiceBroadcastList = SafeUnbox.unbox(isEnableCleanVoiceBroadcastListSupplier.get());
                Logger.i(TAG, "onStop: enableCleanVoiceBroadcastList is " + enableCleanVoiceBroadcastList);

                if (enableCleanVoiceBroadcastList) {
                    // Clears only the SDK's reading list, through the same null-checked path as
                    // external resetParam calls.
                    resetParam(ResetParam.READ_LIST);
                }
            }
        };
        addActionListener(actionListener);
    }

    /**
     * Before the first successful init there is no handler, so the source is neither cleared nor
     * saved, yet start still goes ahead.
     */
    private void clearAndSaveSourceReadInfo(@NonNull BaseSourceReadInfo sourceReadInfo, int scene) {
        if (voiceReaderDocListHandler == null) {
            Logger.e(TAG, "voiceReaderDocListHandler is null");
            return;
        }
        voiceReaderDocListHandler.clearAndSaveSourceReadInfo(sourceReadInfo, scene);
    }
}
