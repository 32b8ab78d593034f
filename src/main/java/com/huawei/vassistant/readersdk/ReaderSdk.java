/*
 * Static facade for the UI-driven reader. init goes through ReaderAbility.initInternal with the
 * SDK flag set, so a UI presenter is registered alongside the data service and the player. Most
 * calls check ReaderAbility's shared initialized flag and return -1, false or a placeholder status
 * when it is clear; otherwise they look up ReaderUiPresenter, ReadDataService or ReaderService
 * from VoiceRouter on each call and delegate. start wraps a flat article list into a single group
 * and goes through startGroupInfo, which stores the playback config before the presenter starts
 * reading. removeView, resetParam, setNightMode, stop and the listener setters make no flag check.
 */
package com.huawei.vassistant.readersdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.vassistant.readerbase.ReaderActionHandler;
import com.huawei.vassistant.readerbase.ReaderEventDispatcher;
import com.huawei.vassistant.readerbase.ReaderLog;
import com.huawei.vassistant.readerbase.ReaderValidator;
import com.huawei.vassistant.readerbase.VoiceRouter;
import com.huawei.vassistant.readersdk.api.ReaderActionListener;
import com.huawei.vassistant.readersdk.api.ReaderCallBack;
import com.huawei.vassistant.readersdk.api.ReaderEventListener;
import com.huawei.vassistant.readersdk.bean.callback.ReadStatus;
import com.huawei.vassistant.readersdk.bean.callback.Result;
import com.huawei.vassistant.readersdk.bean.config.CustomPerson;
import com.huawei.vassistant.readersdk.bean.config.PlaybackCfg;
import com.huawei.vassistant.readersdk.bean.config.ReaderParam;
import com.huawei.vassistant.readersdk.bean.content.ReadGroupInfo;
import com.huawei.vassistant.readersdk.bean.content.ReadInfo;
import com.huawei.vassistant.readersdk.constant.ResetParam;
import com.huawei.vassistant.readersdk.data.ReadDataService;
import com.huawei.vassistant.readersdk.player.ReaderService;
import com.huawei.vassistant.readersdk.ui.api.ReaderUiPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReaderSdk {
    private ReaderSdk() {
    }

    public static Result hideFloatBall() {
        ReaderLog.debug("ReaderSdk", "hideFloatBall, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            return new Result(-1);
        }

        // The presenter's own Result is returned here, unlike hidePanel.
        return VoiceRouter.createService(ReaderUiPresenter.class).hideFloatBall();
    }

    /**
     * Reports 0 whatever the presenter does; a single presenter call hides the panel and shows the
     * ball.
     */
    public static Result hidePanel() {
        ReaderLog.debug("ReaderSdk", "hidePanel, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            return new Result(-1);
        }

        VoiceRouter.createService(ReaderUiPresenter.class).hidePanelAndShowBall();
        return new Result(0);
    }

    /**
     * readerParam is dereferenced for the log mode before any check, so a null param throws
     * NullPointerException rather than returning a validation code. This path passes a null
     * PlayerListener with isInitFromSdk true, so the UI presenter is registered and the player
     * gets no listener here.
     */
    public static Result init(Context context, ReaderParam readerParam, ReaderCallBack callBack) {
        ReaderLog.setLogger(readerParam.getLogMode());
        ReaderLog.debug("ReaderSdk", "init, sdk version:{}", "1.1.3.304");
        if (ReaderAbility.isInit()) {
            return new Result(0);
        }

        Result result = ReaderAbility.initInternal(context, readerParam, callBack, null, true);
        ReaderLog.debug("ReaderSdk", "init end, code:{}", result.getCode());
        return result;
    }

    /**
     * Returns false both before init and when nothing is showing, so callers cannot tell the two
     * cases apart.
     */
    public static boolean isFloatBallShowing(Activity activity) {
        if (!ReaderAbility.isInit()) {
            ReaderLog.warn("ReaderSdk", "has not init");
            return false;
        }
        return VoiceRouter.createService(ReaderUiPresenter.class).isFloatBallShowing(activity);
    }

    public static boolean isPanelShowing() {
        if (!ReaderAbility.isInit()) {
            ReaderLog.warn("ReaderSdk", "has not init");
            return false;
        }
        return VoiceRouter.createService(ReaderUiPresenter.class).isPanelShowing();
    }

    public static Result pauseRead() {
        ReaderLog.debug("ReaderSdk", "pauseRead, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            return new Result(-1);
        }

        return VoiceRouter.createService(ReaderUiPresenter.class).pauseRead();
    }

    public static ReadStatus queryLastReadStatus() {
        ReaderLog.debug("ReaderSdk", "queryLastReadStatus, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            // Before init, a placeholder status with empty strings and state 5 is returned instead
            // of querying the data service.
            return new ReadStatus("", "", 5);
        }
        return VoiceRouter.createService(ReadDataService.class).getLastStatus();
    }

    public static ReadStatus queryReadStatus(String articleId) {
        ReaderLog.debug("ReaderSdk", "queryReadStatus, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            return new ReadStatus("", "", 5);
        }
        return VoiceRouter.createService(ReadDataService.class).getStatusById(articleId);
    }

    public static ReadStatus queryReadStatusByGroupId(String groupId) {
        ReaderLog.debug("ReaderSdk", "queryReadStatus, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            // This placeholder carries the requested groupId in place of the second empty string.
            return new ReadStatus("", groupId, 5);
        }
        return VoiceRouter.createService(ReadDataService.class).getStatusByGroupId(groupId);
    }

    public static void release() {
        ReaderLog.debug("ReaderSdk", "release, sdk version:{} {}",
                "1.1.3.304", ReaderAbility.isInit());
        // Only the UI presenter is released here. The flag is cleared directly and the action
        // handler released on every call, even before init.
        if (ReaderAbility.isInit()) {
            VoiceRouter.createService(ReaderUiPresenter.class).release();
        }

        ReaderAbility.initialized = false;
        ReaderActionHandler.release();
    }

    public static void removeView() {
        // No init check: the presenter is fetched from the router even when the flag is clear.
        VoiceRouter.createService(ReaderUiPresenter.class).removeView();
    }

    public static void resetParam(ResetParam param) {
        ReaderLog.debug("ReaderSdk", "resetParam {}", param);
        // A null param does nothing. Every other value resets the player except FLOAT_BALL_PARAM,
        // and every non-null value has the data service clear data for that param. No init check
        // is made.
        if (param == null) {
            return;
        }

        ReaderService readerService = VoiceRouter.createService(ReaderService.class);
        if (param != ResetParam.FLOAT_BALL_PARAM) {
            readerService.reset();
        }

        ReadDataService dataService = VoiceRouter.createService(ReadDataService.class);
        dataService.clearData(param);
    }

    public static Result resumeRead(String articleId, Activity activity) {
        ReaderLog.debug("ReaderSdk", "resumeRead, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            return new Result(-1);
        }
        // Checks run in order: init (-1), then a null or empty id (204).
        if (TextUtils.isEmpty(articleId)) {
            return new Result(204, "empty id");
        }

        // The float ball is shown without resuming stored data. The returned Result comes from the
        // presenter's resumeRead, not from this call.
        showFloatBall(activity, false);
        return VoiceRouter.createService(ReaderUiPresenter.class).resumeRead(articleId);
    }

    public static void setActionListener(ReaderActionListener readerActionListener) {
        // Neither listener setter checks init; the listener is handed straight on.
        ReaderActionHandler.setListener(readerActionListener);
    }

    public static void setEventListener(ReaderEventListener readerEventListener) {
        ReaderEventDispatcher.setEventListener(readerEventListener);
    }

    public static Result setNightMode(boolean isNightMode) {
        // Always reports code 0 with an empty message, with no init check.
        VoiceRouter.createService(ReaderUiPresenter.class).setNightMode(isNightMode);
        return new Result(0, "");
    }

    public static Result showFloatBall(Activity activity, boolean isResumePlay) {
        ReaderLog.debug("ReaderSdk", "showFloatBall, isInit:{}, loadMore:{}", ReaderAbility.isInit(), isResumePlay);
        if (!ReaderAbility.isInit()) {
            return new Result(-1);
        }

        if (activity == null) {
            ReaderLog.error("ReaderSdk", "empty activity");
            return new Result(201, "[showFloatBall]" + "empty activity");
        }

        // With isResumePlay true, the data service restores its saved data before the ball is
        // shown; with false, the ball is only shown.
        if (isResumePlay) {
            VoiceRouter.createService(ReadDataService.class).resumeData();
        }

        return VoiceRouter.createService(ReaderUiPresenter.class).showFloatBall(activity);
    }

    /**
     * Returns 0 whenever the flag is set and activity is non-null, whatever the presenter does.
     */
    public static Result showPanel(Activity activity) {
        ReaderLog.debug("ReaderSdk", "showPanel, isInit:{}", ReaderAbility.isInit());
        if (!ReaderAbility.isInit()) {
            return new Result(-1);
        }

        if (activity == null) {
            return new Result(201, "[showPanel]" + "empty activity");
        }

        VoiceRouter.createService(ReaderUiPresenter.class).showPanel(activity);
        return new Result(0);
    }

    public static Result start(List<ReadInfo> articleList, ReaderCallBack callBack,
                               Activity activity, CustomPerson audioPersonInfo, int playbackMode) {
        ReaderLog.debug("ReaderSdk", "start, isInit:{}, sdk version:{}",
                ReaderAbility.isInit(), "1.1.3.304");

        // For example, three ReadInfo items become one ReadGroupInfo holding that list, passed on
        // as a one-element group list.
        ReadGroupInfo readGroupInfo = new ReadGroupInfo();
        readGroupInfo.setReadInfoList(articleList);
        List<ReadGroupInfo> readGroupList = new ArrayList<>(1);
        readGroupList.add(readGroupInfo);

        return ReaderSdk.startGroupInfo(readGroupList, callBack,
                activity, audioPersonInfo, playbackMode);
    }

    public static Result startGroupInfo(List<ReadGroupInfo> articleList, ReaderCallBack callBack,
                               Activity activity, CustomPerson audioPersonInfo, int playbackMode) {
        ReaderLog.debug("ReaderSdk", "startGroupInfo, isInit:{}, sdk version:{}",
                ReaderAbility.isInit(), "1.1.3.304");
        if (!ReaderAbility.isInit()) {
            return new Result(-1);
        }

        // Any non-zero validator code is returned unchanged, before anything is stored.
        Result result = ReaderValidator.validateStart(articleList, callBack, activity);
        if (result.getCode() != 0) {
            ReaderLog.error("ReaderSdk", "start check failed");
            return result;
        }

        // The playback config built from the person and mode is stored in the data service before
        // the presenter starts reading; the presenter's Result is returned.
        VoiceRouter.createService(ReadDataService.class).initPlaybackCfg(new PlaybackCfg(audioPersonInfo, playbackMode));
        return VoiceRouter.createService(ReaderUiPresenter.class).startRead(articleList, callBack, activity);
    }

    public static void stop() {
        // No init check is made before reaching the presenter.
        VoiceRouter.createService(ReaderUiPresenter.class).stop();
    }

}
