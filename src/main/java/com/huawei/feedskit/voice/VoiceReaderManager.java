package com.huawei.feedskit.voice;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.model.readbroadcastconfig.AudioABCfg;
import com.huawei.feedskit.data.model.readbroadcastconfig.AudioClientCfg;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.ReadStatusInfo;
import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.Supplier;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;
import com.huawei.vassistant.readersdk.constant.ResetParam;

public interface VoiceReaderManager {
    /**
     * add Action Listener with priority
     *
     * @param actionListener action listener
     * @param priority priority
     */
    void addActionListener(@Nullable ActionListener actionListener, int priority);

    /**
     * add Action Listener with default priority
     *
     * @param actionListener action listener
     */
    void addActionListener(ActionListener actionListener);

    /**
     * remove Action Listener with priority
     *
     * @param actionListener action listener
     * @param priority priority
     */
    void removeActionListener(@Nullable ActionListener actionListener, int priority);

    /**
     * remove Action Listener with default priority
     *
     * @param actionListener action listener
     */
    void removeActionListener(ActionListener actionListener);

    /**
     * set Listener Action
     *
     * @param listenerAction listener action
     */
    void setListenerAction(Action0 listenerAction);

    /**
     * setCleanVoiceBroadcastListEnableSupplier
     *
     * @param cleanVoiceBroadcastListEnableSupplier is enable clean voice broadcast list
     */
    void setCleanVoiceBroadcastListEnableSupplier(Supplier<Boolean> cleanVoiceBroadcastListEnableSupplier);

    /**
     * set night mode
     *
     * @param isNightMode is night mode
     */
    void setNightMode(boolean isNightMode);

    /**
     * init
     *
     * @param context context
     * @param audioABCfg contentCfg
     * @param clientCfg clientCfg
     * @param audioToken audioToken
     * @param outToken outToken
     * @param feedsNetwork feedsNetwork
     * @param onInitializeFinished initialize finished listener
     * @param language language
     */
    @UiThread
    void init(Context context, @Nullable AudioABCfg audioABCfg, @Nullable AudioClientCfg clientCfg,
        @Nullable String audioToken, @Nullable String outToken, @Nullable FeedsNetwork feedsNetwork,
        @Nullable Action0 onInitializeFinished, @NonNull String language);

    /**
     * show panel
     */
    @UiThread
    void showPanel(Activity activity);

    /**
     * hide panel
     */
    @UiThread
    void hidePanel();

    /**
     * show float ball
     */
    @UiThread
    void showFloatBall(@NonNull final Activity activity, boolean isAttachToActPage);

    /**
     * hide float ball
     */
    @UiThread
    void hideFloatBall();

    /**
     * is Support Read
     *
     * @return boolean
     */
    boolean isSupportRead();

    /**
     * start
     *
     * @return result
     */
    @Nullable
    Result start(@NonNull BaseSourceReadInfo docInfo, @NonNull Activity activity, @NonNull CustomPerson person,
                 int scene);

    /**
     * startGroupInfo
     *
     * @return result
     */
    @Nullable
    Result startGroupInfo(@NonNull BaseSourceReadInfo docInfo, @NonNull Activity activity, @NonNull CustomPerson person,
                          int scene);

    /**
     * resume read
     *
     * @return  result
     */
    @Nullable
    Result resumeRead(String docId, @NonNull Activity activity);

    /**
     * pause
     *
     * @return result
     */
    @Nullable
    Result pauseRead();

    /**
     * stop
     */
    void stop();

    /**
     * remove view
     */
    void removeView();

    /**
     * release
     */
    void release();

    /**
     * queryReadStatus
     *
     * @param docId docId
     * @return ReadStatus
     */
    @Nullable
    ReadStatus queryReadStatus(String docId);

    /**
     * queryReadStatusByGroupId
     *
     * @param groupDocId groupdocId
     * @return ReadStatus
     */
    @Nullable
    ReadStatus queryReadStatusByGroupId(String groupDocId);

    /**
     * queryLastReadStatus
     *
     * @return ReadStatus
     */
    @Nullable
    @WorkerThread
    ReadStatus queryLastReadStatus();

    /**
     * get documentDetail information.
     *
     * @param docId documentId
     * @return docPageData
     */
    @Nullable
    BaseSourceReadInfo queryVoiceDetailPageData(String docId);

    /**
     * get the detail of all voice list
     *
     * @param docId docId
     * @return sourceReadInfo
     */
    @NonNull
    Promise<BaseSourceReadInfo> getVoiceDetailPageData(String docId);

    /**
     * Initialization state. Check it together with isInitializing before calling init again.
     */
    boolean isInitialized();

    boolean isInitializing();

    /**
     * Upper bound on the length of the voice document list.
     */
    int getDocListMaxCount();

    /**
     * Null when there is no current read status, so callers must check.
     */
    @Nullable
    ReadStatusInfo getCurReadStatusInfo();

    /**
     * queryFirstPlayTime
     *
     * @param docId docId
     * @return first play time
     */
    @WorkerThread
    long queryFirstPlayTime(String docId);

    /**
     * get the time that the voice doc data insert into db
     *
     * @param docId docId
     * @return db insert time
     */
    @WorkerThread
    long queryVoiceDocInsertTime(String docId);

    /**
     * get the delivery scene of the voice doc data
     *
     * @param docId docId
     * @return delivery scene
     */
    @WorkerThread
    int queryVoiceDocScene(String docId);

    /**
     * srcActivity is the activity the notification tap is handled from and must not be null.
     */
    void onClickSystemNotification(@NonNull Activity srcActivity);

    /**
     * reset param
     */
    void resetParam(ResetParam param);

    /**
     * Float ball state as an int code. Its values are not defined in this interface.
     */
    int getFloatBallState();
}
