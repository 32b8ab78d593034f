/*
 * Connects the Reader SDK to the feed's voice features: init registers one event listener and one
 * action listener with ReaderSdk before initialising it, and most other public methods forward to
 * ReaderSdk static calls. Exposure and click events from the SDK are passed to a concurrent queue
 * of EventListener objects. Clicks, panel visibility, read status and stop are passed to a
 * PriorityActionListener, and float-ball changes go to a FloatBallStateManager. When the SDK asks
 * for more items, requestMore takes a page from the action listeners, marks its ids as transferred
 * in VoiceDataProvider, drops ids no longer stored, and ends the list once the transfer count
 * reaches the configured maximum.
 */
package com.huawei.feedskit.voice.sdk.impl;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.voice.data.model.RequestMoreData;
import com.huawei.feedskit.voice.database.VoiceDataProvider;
import com.huawei.feedskit.voice.impl.PriorityActionListener;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.feedskit.voice.listener.EventListener;
import com.huawei.feedskit.voice.sdk.VoiceReader;
import com.huawei.feedskit.voice.sdk.ballmachine.FloatBallStateManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.concurrent.utils.FuncUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.vassistant.readersdk.ReaderSdk;
import com.huawei.vassistant.readersdk.api.ReaderActionListener;
import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.api.ReaderEventListener;
import com.huawei.vassistant.readersdk.bean.callback.LoadResult;
import com.huawei.vassistant.readersdk.bean.callback.ReadProgress;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.bean.event.FloatBallEvent;
import com.huawei.vassistant.readersdk.bean.event.NotificationEvent;
import com.huawei.vassistant.readersdk.bean.event.PanelEvent;
import com.huawei.vassistant.readersdk.bean.event.ReadListEvent;
import com.huawei.vassistant.readersdk.constant.ResetParam;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The listener queue, the action listeners and the float-ball manager are shared by the SDK
 * callbacks and the public methods; the two listener collections are emptied only by the
 * remove-all methods and by release.
 */
public class XiaoyiVoiceReader implements VoiceReader {
    private static final String TAG = "XiaoyiVoiceReader";

    /**
     * A ConcurrentLinkedQueue lets callbacks iterate while listeners are added or removed, because
     * its iterators are weakly consistent and never throw ConcurrentModificationException.
     */
    @NonNull
    private final ConcurrentLinkedQueue<EventListener> eventListeners =
            new ConcurrentLinkedQueue<>();

    /**
     * Listeners are stored with a priority; the add and remove overloads without a priority both
     * use 1, so paired calls match.
     */
    @NonNull
    private final PriorityActionListener actionListeners = new PriorityActionListener();

    /**
     * Receives numeric events: init success passes 0, onShowBall 2, onHideBall 3, stopAction 4 and
     * onRelease 5.
     */
    @NonNull
    private final FloatBallStateManager floatBallStateManager = new FloatBallStateManager();

    /**
     * Called from init before ReaderSdk.init, so both listeners are set before the SDK can report
     * anything.
     */
    private void initListener() {
        ReaderSdk.setEventListener(new ReaderEventListener() {
            @Override
            public void onEventFloatBall(@NonNull FloatBallEvent floatBallEvent) {
                // The float ball's click value is held in expose and forwarded as a click, not as
                // an exposure.
                String expose = floatBallEvent.getClick();
                String id = floatBallEvent.getId();
                String groupId = floatBallEvent.getGroupId();
                Logger.i(TAG, "on event float ball, click:" + expose
                        + ", id:" + id + ", groupId:" + groupId);
                // Both id and click must be non-empty; otherwise the event is only logged and no
                // listener is called.
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(expose)) {
                    for (EventListener listener : eventListeners) {
                        listener.onEventClick(expose, id, groupId);
                    }
                } else {
                    Logger.i(TAG, "id or click ir empty");
                }
            }

            @Override
            public void onEventNotification(@NonNull NotificationEvent notificationEvent) {
                String expose = notificationEvent.getClick();
                String id = notificationEvent.getId();
                String groupId = notificationEvent.getGroupId();
                Logger.i(TAG, "on event notification, click:"
                        + expose + ", id:" + id + ", groupId:" + groupId);
                // Same rule as the float ball: a notification event reaches listeners only when
                // both id and click are non-empty.
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(expose)) {
                    for (EventListener listener : eventListeners) {
                        listener.onEventClick(expose, id, groupId);
                    }
                } else {
                    Logger.i(TAG, "id or click ir empty");
                }
            }

            @Override
            public void onEventPanel(@NonNull PanelEvent panelEvent) {
                // A panel event can carry both an exposure and a click, and the two are checked
                // separately below.
                String expose = panelEvent.getExpose();
                String click = panelEvent.getClick();
                String id = panelEvent.getId();
                String groupId = panelEvent.getGroupId();
                Logger.i(TAG, "on event panel, expose:" + expose + ", click:" + click
                        + ", id:" + id + ", groupId:" + groupId);
                // An empty id drops the whole event, exposure included.
                if (StringUtils.isEmpty(id)) {
                    return;
                }
                // Only the exposure value "BPE_01" is forwarded; any other exposure value is
                // ignored, and the click is still handled below.
                if (StringUtils.equals(expose, "BPE_01")) {
                    for (EventListener listener : eventListeners) {
                        listener.onEventExpose("BPE_01", id, groupId);
                    }
                }
                // A panel event with an exposure but no click stops here, after the exposure has
                // been forwarded.
                if (StringUtils.isEmpty(click)) {
                    return;
                }
                for (EventListener listener : eventListeners) {
                    listener.onEventClick(click, id, groupId);
                }
            }

            @Override
            public void onEventProgress(@NonNull ReadProgress readProgress) {
                Logger.i(TAG, "on event progress");
                // Progress is forwarded unconditionally to every registered event listener, with
                // no id check.
                for (EventListener listener : eventListeners) {
                    listener.onEventProgress(readProgress);
                }
            }

            @Override
            public void onEventReadList(@NonNull List<ReadListEvent> readListEvents) {
                // A null or empty batch forwards nothing and is not logged.
                if (ArrayUtils.isEmpty(readListEvents)) {
                    return;
                }
                Logger.i(TAG, "read list expose, size:" + ArrayUtils.size(readListEvents));
                for (ReadListEvent readListEvent : readListEvents) {
                    String id = readListEvent.getId();
                    String expose = readListEvent.getExpose();
                    String groupId = readListEvent.getGroupId();
                    // An entry with an empty id or expose returns from the whole callback, so
                    // later entries in the same batch are not forwarded either.
                    if (StringUtils.isEmpty(id) || StringUtils.isEmpty(expose)) {
                        return;
                    }
                    for (EventListener listener : eventListeners) {
                        listener.onEventExpose(expose, readListEvent.getId(), groupId);
                    }
                }
            }
        });

        ReaderSdk.setActionListener(new ReaderActionListener() {
            @Override
            public void onClickArticle(@NonNull String id) {
                Logger.i(TAG, "on click article, id:" + id);
                // User clicks are passed on with a numeric kind: article 0, author 1, notification
                // 2.
                actionListeners.onClick(id, 0);
            }

            @Override
            public void onClickAuthor(@NonNull String id) {
                Logger.i(TAG, "on click author, id:" + id);
                actionListeners.onClick(id, 1);
            }

            @Override
            public void onClickNotification(@NonNull String id) {
                Logger.i(TAG, "on click notification, id:" + id);
                actionListeners.onClick(id, 2);
            }


            @Override
            public void onError(int code, @NonNull String message) {
                // Errors are only logged; the message text is not logged and no listener is told.
                Logger.i(TAG, "on error, code:" + code);
            }

            @Override
            public void onHideBall() {
                Logger.i(TAG, "on hide ball");
                floatBallStateManager.handleFloatBallEvent(3);
            }

            @Override
            public void onHidePanel() {
                Logger.i(TAG, "on hide panel");
                // Panel visibility is passed on as 0 for shown and 1 for hidden.
                actionListeners.onViewChanged(1);
            }

            @Override
            public void onRelease() {
                Logger.i(TAG, "on release");
                floatBallStateManager.handleFloatBallEvent(5);
            }

            @Override
            @NonNull
            public LoadResult onRequestMore(int scene) {
                Logger.i(TAG, "on request more");
                int newValue = scene;
                // The SDK's scene -1 is replaced by 1, so a request with -1 is served exactly like
                // scene 1; for example scene 2 stays 2.
                if (scene == -1) {
                    newValue = 1;
                }
                LoadResult loadResult = requestMore(newValue);
                List<ReadInfo> readInfo = loadResult.getReadInfos();
                List<ReadGroupInfo> readGroupInfo = loadResult.getReadGroupInfos();
                // Null lists are logged as size 0; the result is returned to the SDK unchanged.
                Logger.i(TAG, "result readInfoSize: " + (ListUtil.isEmpty(readInfo) ? 0 : readInfo.size()) + ", readGroupInfoSize: " + (ListUtil.isEmpty(readGroupInfo) ? 0 : readGroupInfo.size()) + ", isEnd " + loadResult.isEnd());
                return loadResult;
            }

            @Override
            public void onShowBall() {
                Logger.i(TAG, "on show ball");
                floatBallStateManager.handleFloatBallEvent(2);
            }

            @Override
            public void onShowPanel() {
                Logger.i(TAG, "on show panel");
                actionListeners.onViewChanged(0);
            }

            @Override
            public void onStatusChanged(@NonNull ReadStatus readStatus) {
                Logger.i(TAG, "on status changed, id:" + readStatus.getId() + ", status:"
                        + readStatus.getStatus() + ", isLast:" + readStatus.isLast()
                        + ", groupId:" + readStatus.getGroupId());
                // The read status is split into its id, status, last flag and group id before it
                // is passed on.
                actionListeners.onStatusChanged(readStatus.getId(), readStatus.getStatus(),
                        readStatus.isLast(), readStatus.getGroupId());
            }

            @Override
            public void onStop() {
                Logger.i(TAG, "on stop");
                // A stop from the SDK runs the same stopAction that callers can invoke, so the
                // float ball and the action listeners are handled identically in both cases.
                stopAction();
            }
        });
    }

    /**
     * 从数据库请求更多
     *
     * @param scene 场景值
     * @return LoadResult
     */
    @NonNull
    private LoadResult requestMore(int scene) {
        Logger.i(TAG, "scene is " + scene);
        // The wait on the promise below would block the caller, so on the UI thread an empty list
        // marked as ended is returned before any database work.
        if (ThreadUtils.runningOnUiThread()) {
            Logger.e(TAG, "onRequestMore can not be called on UI thread!");
            return new LoadResult(true, Collections.emptyList());
        }
        // Only scenes 1, 2 and -1 pass; any other scene gets an empty, ended result.
        if (!isValidScene(scene)) {
            Logger.i(TAG, "is invalid scene " + scene);
            return new LoadResult(true, Collections.emptyList());
        }
        // The page comes from the action listeners; isGroup decides whether the item list or the
        // group list is used.
        RequestMoreData requestMoreData = actionListeners.onRequestMore(scene);
        List<ReadInfo> readInfoList = requestMoreData.getReadInfos();
        boolean spIsEnd = requestMoreData.isEnd();
        // Group pages take a separate path and return early; readInfoList is not used for them.
        if (requestMoreData.isGroup()) {
            List<ReadGroupInfo> readGroupInfoList = requestMoreData.getReadGroupInfos();
            return requestMoreGroup(readGroupInfoList, scene, spIsEnd);
        }
        int size = ArrayUtils.size(readInfoList);
        Logger.i(TAG, "readInfoList.size " + size + ", spIsEnd:" + spIsEnd);
        // Only an empty page that is also marked as ended returns at once; an empty page that is
        // not ended still goes through the steps below with no ids.
        if (size <= 0) {
            if (spIsEnd) {
                return new LoadResult(true, readInfoList);
            }
        }

        // The page's ids are marked as transferred synchronously before the count is read, so the
        // count already includes this page.
        List<String> docIds = FuncUtil.map(readInfoList, ReadInfo::getId);
        Logger.i(TAG, "update transfer status: " + docIds.size());
        VoiceDataProvider.instance().updateTransferStatusByDocIdsSync(docIds, true);

        // The maximum caps how many documents can be handed over in total; the comparison is made
        // in the callback below.
        int maxCount = VoiceReaderManagerImpl.instance().getDocListMaxCount();
        Promise<LoadResult> promise =
                new Promise<>();
        boolean finalSpIsEnd = spIsEnd;
        VoiceDataProvider.instance()
                .getAllTransferNum(scene)
                .thenAcceptAsync(result -> {
                    // Items whose id is no longer stored are removed in place from the list that
                    // onRequestMore returned; when the stored id list is empty no filtering
                    // happens and every item is kept.
                    List<String> docIdList = VoiceDataProvider.instance().getAllVoiceDataIdSync();
                    if (!ListUtil.isEmpty(docIdList)) {
                        readInfoList.removeIf(
                                readInfo -> !docIdList.contains(readInfo.getId()));
                    }
                    // Without a count the provider's own end flag is kept.
                    if (result == null || result.getResult() == null) {
                        promise.complete(0, new LoadResult(finalSpIsEnd, readInfoList));
                    } else {
                        int totalNumber = result.getResult();
                        Logger.i(TAG, "maxCount:" + maxCount + ", totalNumber:" + totalNumber);
                        // With maxCount 100, a totalNumber of 100 or more ends the list even if
                        // the provider had more, while a totalNumber of 40 keeps the provider's
                        // flag.
                        if (totalNumber >= maxCount) {
                            promise.complete(0, new LoadResult(true, readInfoList));
                        } else {
                            promise.complete(0, new LoadResult(finalSpIsEnd, readInfoList));
                        }
                    }
                });

        // getFinalResult waits until the filtering above has completed the promise; only a null
        // value falls back to the provider's end flag and the list.
        if (promise.getFinalResult() == null) {
            return new LoadResult(finalSpIsEnd, readInfoList);
        }
        return promise.getFinalResult();
    }

    /**
     * Mirrors requestMore for grouped pages: group ids take the place of document ids, the item
     * list in the result is always empty and the filtered group list is attached with
     * setReadGroupInfos.
     */
    private LoadResult requestMoreGroup(@NonNull List<ReadGroupInfo> readGroupInfoList, int scene, boolean spIsEnd) {
        int size = ArrayUtils.size(readGroupInfoList);
        Logger.i(TAG, "requestGroupMore readInfoList.size " + size + ", spIsEnd:" + spIsEnd);
        // As in requestMore, only an empty page that is also ended skips the database steps; the
        // returned list is the provider's own.
        if (size <= 0 && spIsEnd) {
            LoadResult loadResult = new LoadResult(true, Collections.emptyList());
            loadResult.setReadGroupInfos(readGroupInfoList);
            return loadResult;
        }
        // Group ids are used as document ids, both to mark transfer status and to filter against
        // the stored ids.
        List<String> docIds = FuncUtil.map(readGroupInfoList, ReadGroupInfo::getGroupId);
        Logger.i(TAG, "requestGroupMore update transfer status: " + docIds.size());
        VoiceDataProvider.instance().updateTransferStatusByDocIdsSync(docIds, true);

        int maxCount = VoiceReaderManagerImpl.instance().getDocListMaxCount();
        Promise<LoadResult> promise = new Promise<>();
        boolean finalSpIsEnd = spIsEnd;
        VoiceDataProvider.instance().getAllTransferNum(scene).thenAcceptAsync(result -> {
            List<String> docIdList = VoiceDataProvider.instance().getAllVoiceDataIdSync();
            if (!ListUtil.isEmpty(docIdList)) {
                // Groups whose id is not among the stored ids are removed in place; an empty
                // stored list leaves all groups.
                readGroupInfoList.removeIf(readGroupInfo -> !docIdList.contains(readGroupInfo.getGroupId()));
            }
            if (result != null && result.getResult() != null) {
                int totalNumber = result.getResult();
                Logger.i(TAG, "requestGroupMore maxCount:" + maxCount + ", totalNumber:" + totalNumber);
                LoadResult loadResult;
                // Same cap rule as requestMore: a count at or above the maximum ends the list,
                // otherwise the provider's flag is used.
                if (totalNumber >= maxCount) {
                    loadResult = new LoadResult(true, Collections.emptyList());
                } else {
                    loadResult = new LoadResult(finalSpIsEnd, Collections.emptyList());
                }
                loadResult.setReadGroupInfos(readGroupInfoList);
                promise.complete(0, loadResult);
            } else {
                LoadResult loadResult = new LoadResult(finalSpIsEnd, Collections.emptyList());
                loadResult.setReadGroupInfos(readGroupInfoList);
                promise.complete(0, loadResult);
            }
        });

        // If the promise holds no value, the provider's end flag is used with the group list as it
        // now stands.
        if (promise.getFinalResult() == null) {
            LoadResult loadResult = new LoadResult(finalSpIsEnd, Collections.emptyList());
            loadResult.setReadGroupInfos(readGroupInfoList);
            return loadResult;
        }
        return promise.getFinalResult();
    }

    @Override
    public void addActionListener(@Nullable ActionListener actionListener) {
        // Uses the default priority 1, matching the single-argument removeActionListener.
        addActionListener(actionListener, 1);
    }

    /**
     * 增加Event Listener
     *
     * @param eventListener 回调接口
     */
    @Override
    public void addEventListener(@Nullable EventListener eventListener) {
        // Null and already-present listeners are ignored; contains compares with equals, so an
        // equal instance counts as already added.
        if (eventListener == null || eventListeners.contains(eventListener)) {
            Logger.w(TAG, "addEventListener, eventListener is null or has added listener");
        } else {
            Logger.i(TAG, "addEventListener, before size: " + eventListeners.size());
            eventListeners.add(eventListener);
        }
    }

    /**
     * 获取小艺听新闻浮窗状态
     *
     * @return 浮窗状态
     */
    @Override
    public int getFloatBallState() {
        return floatBallStateManager.getFloatBallState();
    }

    @UiThread
    @Override
    public Result hideFloatBall() {
        Logger.i(TAG, "hideFloatBall");
        // Marked UiThread, like the other view calls: hidePanel, setNightMode, showFloatBall and
        // showPanel.
        return ReaderSdk.hideFloatBall();
    }

    @UiThread
    @Override
    public Result hidePanel() {
        Logger.i(TAG, "hidePanel");
        return ReaderSdk.hidePanel();
    }

    @Override
    public Result init(@NonNull Context context, @NonNull ReaderParam readerParam,
            @NonNull ReaderCallBack readerCallBack) {
        Logger.i(TAG, "init");
        // The float ball is moved to its initial state only when the SDK returns code 0; a failed
        // init is logged and its result still returned.
        initListener();
        Result result = ReaderSdk.init(context, readerParam, readerCallBack);
        if (result.getCode() != 0) {
            Logger.w(TAG, "init failed " + result.getMessage());
        } else {
            floatBallStateManager.handleFloatBallEvent(0);
        }
        return result;
    }

    @Override
    public void notifyInitResult(@NonNull Result result) {
        // The init outcome reaches the action listeners only through this call, not from init
        // itself.
        actionListeners.onInitialized(result);
    }

    @Override
    public void onClickSystemNotification() {
        Logger.i(TAG, "on click system notification");
        // A system notification click uses kind 2 like onClickNotification, but with an empty id.
        actionListeners.onClick("", 2);
    }

    @Override
    public Result pauseRead() {
        Logger.i(TAG, "pauseRead");
        return ReaderSdk.pauseRead();
    }

    @NonNull
    @Override
    public ReadStatus queryLastReadStatus() {
        Logger.i(TAG, "queryLastReadStatus");
        return ReaderSdk.queryLastReadStatus();
    }

    @NonNull
    @Override
    public ReadStatus queryReadStatus(@NonNull String id) {
        Logger.i(TAG, "queryReadStatus");
        return ReaderSdk.queryReadStatus(id);
    }

    @NonNull
    @Override
    public ReadStatus queryReadStatusByGroupId(@NonNull String groupId) {
        Logger.i(TAG, "queryReadStatusByGroupId");
        return ReaderSdk.queryReadStatusByGroupId(groupId);
    }

    @Override
    public void release() {
        // Releases the SDK first and then clears both listener collections; the float-ball manager
        // and its state listener are kept.
        ReaderSdk.release();
        removeAllActionListener();
        removeAllEventListener();
    }

    @Override
    public void removeActionListener(@Nullable ActionListener actionListener) {
        removeActionListener(actionListener, 1);
    }

    @Override
    public void removeAllActionListener() {
        actionListeners.clear();
    }

    @Override
    public void removeAllEventListener() {
        eventListeners.clear();
    }

    @Override
    public void removeEventListener(@Nullable EventListener eventListener) {
        if (eventListener == null) {
            Logger.w(TAG, "removeEventListener eventListener is null!");
        } else {
            Logger.i(TAG, "removeEventListener, before size: " + eventListeners.size());
            // Removing a listener that is not in the queue leaves the queue unchanged.
            eventListeners.remove(eventListener);
        }
    }

    @Override
    public void removeView() {
        ReaderSdk.removeView();
    }

    @Override
    public void resetParam(ResetParam resetParam) {
        Logger.i(TAG, "resetParam");
        ReaderSdk.resetParam(resetParam);
    }

    @Override
    public Result resumeRead(@NonNull String id, @NonNull Activity activity) {
        Logger.i(TAG, "resumeRead");
        return ReaderSdk.resumeRead(id, activity);
    }

    /**
     * setFloatBallStateListener
     * 浮球状态变化监听器
     */
    @Override
    public void setFloatBallStateListener(
            @Nullable FloatBallStateManager.OnStateChangedListener listener) {
        // The listener is held by the float-ball manager, so it stays in place across release.
        floatBallStateManager.setFloatBallStateListener(listener);
    }

    @UiThread
    @Override
    public Result setNightMode(boolean isNight) {
        Logger.i(TAG, "setNightMode");
        return ReaderSdk.setNightMode(isNight);
    }

    @UiThread
    @Override
    public Result showFloatBall(@NonNull Activity activity, boolean hasMore) {
        Logger.i(TAG, "showFloatBall");
        return ReaderSdk.showFloatBall(activity, hasMore);
    }

    @UiThread
    @Override
    public Result showPanel(@NonNull Activity activity) {
        Logger.i(TAG, "showPanel");
        return ReaderSdk.showPanel(activity);
    }

    @Override
    public Result start(@NonNull List<ReadInfo> readInfoList, @NonNull ReaderCallBack readerCallBack,
            @NonNull Activity activity, @NonNull CustomPerson customPerson, int scene) {
        Logger.i(TAG, "start");
        // The list, callback, activity, person and scene go to the SDK unchanged; items are not
        // marked as transferred here, only in requestMore.
        return ReaderSdk.start(readInfoList, readerCallBack, activity, customPerson, scene);
    }

    @Override
    public Result startGroupInfo(@NonNull List<ReadGroupInfo> readGroupInfoList, @NonNull ReaderCallBack readerCallBack, @NonNull Activity activity, @NonNull CustomPerson customPerson, int scene) {
        Logger.i(TAG, "startGroupInfo");
        return ReaderSdk.startGroupInfo(readGroupInfoList, readerCallBack, activity, customPerson, scene);
    }

    @Override
    public void stop() {
        ReaderSdk.stop();
    }

    @Override
    public void stopAction() {
        // The float ball gets event 4 before the action listeners' onStop runs.
        floatBallStateManager.handleFloatBallEvent(4);
        actionListeners.onStop();
    }

    /**
     * 增加Action Listener
     *
     * @param actionListener 回调接口
     * @param priority       优先级
     */
    @Override
    public void addActionListener(@Nullable ActionListener actionListener, int priority) {
        // No duplicate check is made here, unlike addEventListener; priority ordering is left to
        // PriorityActionListener.
        if (actionListener == null) {
            Logger.w(TAG, "addActionListener, actionListener is null");
        } else {
            Logger.i(TAG, "addActionListener, before size: " + actionListeners.asList().size());
            actionListeners.add(actionListener, priority);
        }
    }

    /**
     * 移除Action Listener
     *
     * @param actionListener 回调接口
     * @param priority       优先级
     */
    @Override
    public void removeActionListener(@Nullable ActionListener actionListener, int priority) {
        if (actionListener == null) {
            Logger.w(TAG, "removeActionListener actionListener is null!");
        } else {
            Logger.i(TAG, "removeActionListener, before size: " + actionListeners.size());
            // The priority is passed with the listener, so a listener added with one priority
            // should be removed with the same value.
            actionListeners.remove(actionListener, priority);
        }
    }

    /**
     * Accepts 2, 1 and -1; requestMore returns an empty, ended result for any other scene.
     */
    private boolean isValidScene(int scene) {
        return scene == 2 || scene == 1
                || scene == -1;
    }
}
