package com.huawei.feedskit.voice.sdk;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.voice.listener.ActionListener;
import com.huawei.feedskit.voice.listener.EventListener;
import com.huawei.feedskit.voice.sdk.ballmachine.FloatBallStateManager;
import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.constant.ResetParam;

import java.util.List;

/**
 * VoiceReader is interface class for all behavior about service used to do read.
 */
public interface VoiceReader {
    /**
     * Add {@code ActionListener}
     *
     * @param actionListener {@code ActionListener}
     */
    void addActionListener(@Nullable ActionListener actionListener);

    /**
     * Add {@code ActionListener}
     * @param actionListener {@code ActionListener}
     * @param pirority ActionListener pirority
     */
    void addActionListener(@Nullable ActionListener actionListener, int pirority);

    /**
     * Add {@code EventListener}
     * @param eventListener {@code EventListener}
     */
    void addEventListener(@Nullable EventListener eventListener);

    int getFloatBallState();

    /**
     * Hide float ball
     *
     * @return the result
     */
    @UiThread
    Result hideFloatBall();

    /**
     * Hide Panel
     *
     * @return the result
     */
    @UiThread
    Result hidePanel();

    /**
     * Init the logic of read
     * @param context {@code Context}
     * @param readerParam readerParam
     * @param readerCallBack  READER SDK callback
     * @return Result {@code Result}
     */
    Result init(@NonNull Context context, @NonNull ReaderParam readerParam,
        @NonNull ReaderCallBack readerCallBack);

    /**
     * Notify init result
     * @param result {@code Result}
     */
    void notifyInitResult(@NonNull Result result);

    /**
     * Handle a click on the system notification.
     */
    void onClickSystemNotification();

    /**
     * Pause read
     *
     * @return result
     */
    Result pauseRead();

    /**
     * Query last read status
     *
     * @return the read status
     */
    @NonNull
    ReadStatus queryLastReadStatus();

    /**
     * Query read status by id
     *
     * @param infoId the content id
     * @return the read status
     */
    @NonNull
    ReadStatus queryReadStatus(@NonNull String infoId);

    /**
     * Query read status by groupId
     *
     * @param groupId the group id
     * @return the read status
     */
    @NonNull
    ReadStatus queryReadStatusByGroupId(@NonNull String groupId);

    /**
     * Release the VoiceReader.
     **/
    void release();

    /**
     * Remove {@code ActionListener}
     * @param actionListener {@code ActionListener}
     */
    void removeActionListener(@Nullable ActionListener actionListener);

    /**
     * Remove {@code ActionListener}
     * @param actionListener {@code ActionListener}
     * @param pirority ActionListener pirority
     */
    void removeActionListener(@Nullable ActionListener actionListener, int pirority);

    /**
     * Remove all {@code ActionListener}
     */
    void removeAllActionListener();

    /**
     * Remove all {@code EventListener}
     */
    void removeAllEventListener();

    /**
     * Remove {@code EventListener}
     * @param eventListener {@code EventListener}
     */
    void removeEventListener(@Nullable EventListener eventListener);

    /**
     * Remove view
     */
    void removeView();

    /**
     * Reset read param
     *
     * @param resetParam ResetParam
     */
    void resetParam(ResetParam resetParam);

    /**
     * Resume read
     * @param infoId  the content id
     * @param activity resume the {@code Activity}
     * @return the result
     */
    Result resumeRead(@NonNull String infoId, @NonNull Activity activity);

    /**
     * Set the float ball state listener
     *
     * @param stateChangedListener state change listener
     */
    void setFloatBallStateListener(FloatBallStateManager.OnStateChangedListener stateChangedListener);

    /**
     * Set night mode
     *
     * @param nightMode is night mode
     * @return the result
     */
    @UiThread
    Result setNightMode(boolean nightMode);

    /**
     * Show float ball
     *
     * @param activity {@code Activity}
     * @param hasMore has more
     * @return the result
     */
    @UiThread
    Result showFloatBall(@NonNull Activity activity, boolean hasMore);

    /**
     * Show panel
     *
     * @param activity {@code Activity}
     * @return the result
     */
    @UiThread
    Result showPanel(@NonNull Activity activity);

    /**
     * Call start method to execute the read
     *
     * @param readInfoList the list of calling read
     * @param readerCallBack READERSDK callback {@code ReaderCallBack}
     * @param activity activity
     * @param customPerson customPerson
     * @param fromScene fromScene
     * @return the result
     */
    Result start(@NonNull List<ReadInfo> readInfoList, @NonNull ReaderCallBack readerCallBack,
        @NonNull Activity activity, @NonNull CustomPerson customPerson, int fromScene);

    /**
     * Call start method to execute the read
     *
     * @param readGroupInfoList the list of calling read group
     * @param readerCallBack    READERSDK callback {@code ReaderCallBack}
     * @param activity {@code Activity}
     * @param customPerson customPerson
     * @param fromScene    fromScene
     * @return the result
     */
    Result startGroupInfo(@NonNull List<ReadGroupInfo> readGroupInfoList,
        @NonNull ReaderCallBack readerCallBack, @NonNull Activity activity,
        @NonNull CustomPerson customPerson, int fromScene);

    /**
     * Stop all read tasks
     */
    void stop();

    /**
     * Stop action
     */
    void stopAction();
}
