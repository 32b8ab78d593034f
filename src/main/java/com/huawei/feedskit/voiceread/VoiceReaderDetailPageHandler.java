/*
 * Opens detail pages when a voice-read item is clicked, and keeps at most five such pages tracked
 * at once. The static click listener fetches the item's detail data and starts the detail activity
 * on the UI thread. Each instance gets a random id. bind() adds a panel-status listener, registers
 * a handler for dispatcher event 3378, adds its id to a shared insertion-ordered set and
 * broadcasts that id on 3378. Every bound instance handles the broadcast on the UI thread, and
 * once the set grows past five ids, the instance holding the oldest id finishes its activity.
 * unbind() reverses each step of bind().
 */
package com.huawei.feedskit.voiceread;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.common.base.utils.ActivityManager;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.feedlist.InfoFlowModuleReport;
import com.huawei.feedskit.message.NewsDispatcher;
import com.huawei.feedskit.voice.EmptyActionListener;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.impl.VoiceReaderManagerImpl;
import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.event.Dispatcher;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Optional;

/**
 * 语音播报后，点击播报，然后进入音源详情页的处理逻辑
 */
public class VoiceReaderDetailPageHandler {
    private static final String TAG = "VoiceReaderDetailPageHandler";

    /**
     * The cap is checked with "greater than", so up to five pages coexist. The sixth bind evicts
     * exactly one page, which brings the set back to five.
     */
    private static final int MAX_READ_DETAIL_PAGE_COUNT = 5;

    /**
     * Shared by every instance. LinkedHashSet keeps insertion order, so the first id from its
     * iterator is the oldest page still bound.
     */
    @NonNull
    private static final LinkedHashSet<String> voiceReadDetailPageIds = new LinkedHashSet<>();

    /**
     * 点击播报后调用进入详情页
     */
    protected static final ActionListener VOICE_ACTION_LISTENER = new EmptyActionListener() {
        @Override
        public void onClick(@NonNull String id, int viewType) {
            Logger.i(TAG, "onClick: viewType is " + viewType + ", id is " + id);
            // Only view types 0 and 1 have a detail page. Any other click is logged and dropped.
            if (viewType != 0 && viewType != 1) {
                Logger.i(TAG, "no need enterVoiceDetailPage");
                return;
            }
            enterVoiceDetailPage(id, viewType);
        }
    };

    /**
     * May be null. tryFinishActivity then does nothing, so an eviction only removes the id.
     */
    @Nullable
    private final Activity activity;

    // 0：面板显示；1：面板隐藏
    private int panelStatus = 1;

    /**
     * Created lazily on register and set back to null on unregister. Each bind therefore needs a
     * matching unbind to drop the dispatcher registration.
     */
    @Nullable
    private Dispatcher.Handler handler;

    /**
     * 随机生成的uuid，每个对象代表一个容器
     */
    private final String uuid = StringUtils.generateUUID();

    public VoiceReaderDetailPageHandler(@Nullable Activity activity) {
        this.activity = activity;
    }

    /**
     * 清除所有uuid
     */
    public static void clear() {
        voiceReadDetailPageIds.clear();
    }

    /**
     * 指定uuid是否存在
     *
     * @param id uuid
     * @return 是否存在
     */
    public static boolean containPageId(String id) {
        return voiceReadDetailPageIds.contains(id);
    }

    /**
     * Fetches detail data asynchronously. It gives up quietly when the result is null, its code is
     * non-zero, the payload is missing, or no NewsFeedInfo can be built. Type 0 builds the page
     * from the InfoFlowDoc and type 1 from the SourceInfo.
     */
    private static void enterVoiceDetailPage(String docId, int viewType) {
        Logger.i(TAG, "enterVoiceDetailPage begin:" + docId + ", viewType is " + viewType);
        VoiceReaderManagerImpl.instance().getVoiceDetailPageData(docId).thenAccept(result -> {
            if (result == null || result.getCode() != 0) {
                Logger.i(TAG, "get result failed");
                return;
            }
            BaseSourceReadInfo sourceReadInfo = result.getResult();
            if (sourceReadInfo == null) {
                Logger.i(TAG, "sourceReadInfo is null!");
                return;
            }

            InfoFlowDoc infoFlowDoc = sourceReadInfo.getInfoFlowDoc();
            NewsFeedInfo newsFeedInfo = null;
            if (viewType == 0) {
                newsFeedInfo = VoiceReaderUtils.createNewsFeedInfo(infoFlowDoc);
            } else if (viewType == 1) {
                newsFeedInfo = VoiceReaderUtils.createNewsFeedInfo(sourceReadInfo.getSourceInfo());
            }
            if (newsFeedInfo == null) {
                Logger.i(TAG, "newsFeedInfo is invalid!");
                return;
            }

            // The report is recorded whenever an InfoFlowDoc is present, even for view type 1.
            if (infoFlowDoc != null) {
                InfoFlowModuleReport.getInstance().setIsAdvertisement(false);
                InfoFlowModuleReport.getInstance().addInfoFlowFeedsDetail(infoFlowDoc.getUrl(),
                    VoiceReaderUtils.getInfoFlowDataForReport(infoFlowDoc), false);
            }
            // The lambda can only capture an effectively final local, and newsFeedInfo is assigned
            // more than once, so its value is copied here.
            NewsFeedInfo detailInfo = newsFeedInfo;
            ThreadUtils.runOnUiThread(() -> {
                // The activity is read when the UI task runs, not when the click happened, so the
                // detail page opens over whatever is in front at that moment.
                Activity currentActivity = ActivityManager.getInstance().getCurrentActivity();
                if (currentActivity == null) {
                    Logger.w(TAG, "activity is null!");
                    return;
                }
                // 进入详情页
                DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity(currentActivity, detailInfo, true);
                Logger.i(TAG, "enterVoiceDetailPage end!");
            });
        });
    }

    /**
     * The handler ignores other event types and non-String payloads. It posts the real work to the
     * UI thread, so handleVoiceReadDetailPageEvent runs there whatever thread the dispatcher uses.
     */
    private void registerEnterDetailPageEvent() {
        Logger.i(TAG, "registerEnterDetailPageEvent");
        if (handler == null) {
            // 3378：进入语音播报详情页事件
            handler = ((eventType, object) -> {
                if (eventType != 3378) {
                    return;
                }
                if (!(object instanceof String)) {
                    return;
                }
                ThreadUtils.postOnUiThread(() -> handleVoiceReadDetailPageEvent((String) object));
            });
        }
        NewsDispatcher.instance().register(3378, handler);
    }

    /**
     * Skips an activity that is already destroyed or finishing, so an activity the user already
     * closed is not finished twice.
     */
    private void tryFinishActivity() {
        Optional.ofNullable(activity).ifPresent(activity -> {
            if (!activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
        });
    }

    private void unRegisterEnterDetailPageEvent() {
        Logger.i(TAG, "unRegisterEnterDetailPageEvent");
        if (handler != null) {
            NewsDispatcher.instance().unregister(3378, handler);
            handler = null;
        }
    }

    /**
     * The id enters the set before the broadcast, so the size check in each receiver already
     * counts this new page.
     */
    @UiThread
    public void bind() {
        Logger.i(TAG, "bind: " + this.hashCode());
        // 监听面板状态变化
        VoiceReaderManagerImpl.instance().addActionListener(actionListener);
        // 注册事件
        registerEnterDetailPageEvent();
        // 唯一的uuid加入set容器
        voiceReadDetailPageIds.add(uuid);
        // 发送进入详情页事件
        NewsDispatcher.instance().send(3378, uuid);
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Returns true when a visible panel (status 0) was hidden, which consumes the back press. It
     * returns false when the panel is hidden and for any other status value, which is also logged.
     */
    public boolean goBack() {
        if (panelStatus == 0) {
            VoiceReaderManagerImpl.instance().hidePanel();
            return true;
        } else if (panelStatus == 1) {
            return false;
        }
        Logger.w(TAG, "panelStatus is invalid!");
        return false;
    }

    /**
     * Example: pages A to F bind in that order. F's broadcast makes the size 6, which is greater
     * than 5. Every instance checks, but only A finds its own id first, so A finishes its activity
     * and removes itself, leaving five. currentId is only logged.
     */
    @UiThread
    void handleVoiceReadDetailPageEvent(@NonNull String currentId) {
        // 检测是否为自己的处理，不是自己的就忽略
        String firstId = null;
        Iterator<String> it = voiceReadDetailPageIds.iterator();
        if (it.hasNext()) {
            firstId = it.next();
        }
        Logger.i(TAG, "handle ENTER_VOICE_READ_DETAIL_PAGE: firstId is " + firstId + ", uuid is " + currentId
            + ",  receiver id is " + uuid);
        if (voiceReadDetailPageIds.size() > MAX_READ_DETAIL_PAGE_COUNT && StringUtils.equal(firstId, uuid)) {
            tryFinishActivity();
            voiceReadDetailPageIds.remove(firstId);
            Logger.i(TAG, "finish activity: " + firstId);
        }
    }

    /**
     * Removing the id means a page closed normally no longer counts toward the cap.
     */
    @UiThread
    public void unbind() {
        Logger.i(TAG, "unbind: " + this.hashCode());
        VoiceReaderManagerImpl.instance().removeActionListener(actionListener);
        // 反注册通知
        unRegisterEnterDetailPageEvent();
        voiceReadDetailPageIds.remove(uuid);
    }

    /**
     * Records the status reported by the manager. goBack reads 0 as panel shown and 1 as hidden,
     * and starts from 1 until the first report arrives.
     */
    private final ActionListener actionListener = new EmptyActionListener() {
        @Override
        public void onViewChanged(int viewChangeScene) {
            Logger.i(TAG, "onViewChanged: " + viewChangeScene);
            panelStatus = viewChangeScene;
        }
    };
}
