/*
 * Decides whether a video avatar floating entry may be shown and supplies its data, as a
 * process-wide singleton. Show history lives in a RecordTimeManager under "video_avatar_record";
 * the daily limit, minimum interval and data validity period come from InfoFlowSelfCfgCache in
 * minutes. getVideoAvatarInfo first checks the show limits, then refetches from the server when
 * the cached data is stale or already shown, checks that the first document leads to video, and
 * builds avatar info from the first source. Three volatile fields link the calls: hasShowed, the
 * time of the last successful fetch, and the last response with a non-empty avatar URL.
 */
package com.huawei.feedskit.video.videotab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.cache.InfoFlowSelfCfgCache;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.InfoFlowDoc;
import com.huawei.feedskit.data.model.NewsFeedVideoAvatarInfo;
import com.huawei.feedskit.data.model.RecommendResponse;
import com.huawei.feedskit.data.model.SourceInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

public class VideoAvatarManager {
    private static final String TAG = "VideoAvatarManager";

    /**
     * Set once the current data counts as shown; cleared by every queryVideoAvatar call and
     * writable through setAvatarShowed.
     */
    private volatile boolean hasShowed = false;

    /**
     * Starts at 0, so isAvatarValidate is false until a fetch with a non-empty avatar URL stores a
     * time.
     */
    private volatile long lastValidAvatarDataGetTime;

    /**
     * Response cached only when its avatar URL is non-empty; the getCached methods read it.
     */
    @Nullable
    private volatile RecommendResponse lastQueryResult;

    @NonNull
    private final RecordTimeManager recordTimeManager = new RecordTimeManager("video_avatar_record");

    /**
     * The nested Holder class creates the instance when it is first loaded, on the first
     * getInstance call.
     */
    public static VideoAvatarManager getInstance() {
        return VideoAvatarManager.Holder.instance;
    }

    private VideoAvatarManager() {
    }

    /**
     * Whether the configured show interval has passed since the last recorded show time.
     *
     * @return true if no show time is recorded or the interval has passed
     */
    private boolean isOverInterval() {
        // A negative value means no show was recorded yet, which counts as past the interval.
        long lastTime = recordTimeManager.getLastTime();
        if (lastTime < 0) {
            return true;
        }
        long now = System.currentTimeMillis();
        Logger.i(TAG, "isOverInterval lastTime: " + lastTime);
        // Interval in minutes from config; e.g. 30 minutes needs more than 1,800,000 ms since the
        // last recorded show.
        return now - lastTime > TimeUnit.MINUTES.toMillis(InfoFlowSelfCfgCache.instance().getVideoIconShowInterval());
    }

    /**
     * 检查头像数据是否在有效期内；若已失效且尚未显示，则记录显示时间并标记已显示
     *
     * @return 有效返回true，否则返回false
     */
    public boolean checkAvatarValidateAndRecordTime() {
        Logger.i(TAG, "checkAvatarValidateAndRecordTime");
        boolean validate = isAvatarValidate();
        // Records at most one show time per fetched response, because hasShowed stays true until
        // the next query resets it.
        if (!validate && !hasShowed) {
            recordTimeManager.recordTime();
            hasShowed = true;
        }
        return validate;
    }

    /**
     * 使用上次缓存联网查询结果
     *
     * @param considerShowInterval 是否考虑上一次显示时间间隔
     * @return 头像信息
     */
    @Nullable
    public NewsFeedVideoAvatarInfo getCachedVideoAvatarInfo(boolean considerShowInterval) {
        Logger.i(TAG, "getCachedVideoAvatarInfo");
        // Goes through the full checks, so a stale or already shown cache still triggers a network
        // query.
        return getVideoAvatarInfo(lastQueryResult, considerShowInterval);
    }

    /**
     * 使用上次缓存联网查询video信息
     *
     * @return 视频信息
     */
    @Nullable
    public InfoFlowBean getCachedVideoInfo() {
        Logger.i(TAG, "getCachedVideoInfo");
        return getVideoInfo(lastQueryResult);
    }

    /**
     * 获得视频头像信息
     *
     * @param response 联网查询浮窗返回的内容
     * @return 头像信息
     */
    @Nullable
    @WorkerThread
    public NewsFeedVideoAvatarInfo getVideoAvatarInfo(@Nullable RecommendResponse response) {
        return getVideoAvatarInfo(response, true);
    }

    /**
     * 获得video信息
     *
     * @param response 联网查询浮窗返回的内容
     * @return 视频信息
     */
    @Nullable
    public InfoFlowBean getVideoInfo(@Nullable RecommendResponse response) {
        Logger.i(TAG, "getVideoInfo");
        if (response == null) {
            Logger.i(TAG, "response is null");
            return null;
        }
        // Takes only the first document and the first source; either may be null and the bean is
        // still built.
        InfoFlowDoc doc = Optional.ofNullable(response)
            .map(RecommendResponse::getResult)
            .map(list -> ListUtil.isEmpty(list) ? null : list.get(0))
            .orElse(null);
        SourceInfo source = Optional.ofNullable(response)
            .map(RecommendResponse::getSourceInfoList)
            .map(list -> ListUtil.isEmpty(list) ? null : list.get(0))
            .orElse(null);
        return new InfoFlowBean(doc, source);
    }

    /**
     * 当天是否还允许显示视频头像浮窗
     *
     * @return 是否允许显示
     */
    public boolean isAvatarHasShowTimeCurDay() {
        int count = InfoFlowSelfCfgCache.instance().getVideoIconShowTimesOfDay();
        // E.g. a limit of 3 with the last three shows all today reads the third newest, 0 days
        // away, which is below 1, so false.
        return recordTimeManager.shouldRecordTime(count, 1);
    }

    /**
     * 当前是否满足显示浮窗条件
     *
     * @param considerShowInterval 是否考虑上一次显示时间间隔
     * @return false 不显示视频浮窗
     */
    public boolean isAvatarSupportShow(boolean considerShowInterval) {
        // Passing false skips the interval check entirely; the daily count limit always applies.
        boolean isOverInterval = !considerShowInterval || isOverInterval();
        int count = InfoFlowSelfCfgCache.instance().getVideoIconShowTimesOfDay();
        boolean shouldRecordTime = recordTimeManager.shouldRecordTime(count, 1);
        Logger.i(TAG, "isAvatarSupportShow count: " + count
            + ", isOverInterval: " + isOverInterval + ", shouldRecordTime: " + shouldRecordTime);
        return isOverInterval && shouldRecordTime;
    }

    /**
     * video是否有效
     *
     * @return 是否有效
     */
    public boolean isAvatarValidate() {
        long now = System.currentTimeMillis();
        long validatePeriod = TimeUnit.MINUTES.toMillis(
                InfoFlowSelfCfgCache.instance().getVideoIconValidityPeriod());
        Logger.i(TAG, "lastValidAvatarDataGetTime: " + lastValidAvatarDataGetTime);
        // E.g. a validity of 10 minutes means data fetched 9 minutes ago is valid and 11 minutes
        // ago is not.
        return now - lastValidAvatarDataGetTime < validatePeriod;
    }

    /**
     * 联网查询video
     *
     * @return 联网查询结果
     */
    @Nullable 
    public RecommendResponse queryVideoAvatar() {
        Logger.i(TAG, "queryVideoAvatar");
        RecommendResponse result = Optional.ofNullable(ConfigServer.requestVideoAvatar())
            .map(BasicConfigServer.Response::getObj)
            .orElse(null);
        // Reset before the result is checked, so a failed query also clears the shown flag.
        hasShowed = false;
        if (result == null) {
            Logger.i(TAG, "result is invalid");
            return null;
        }
        Logger.i(TAG, "code: " + result.getCode() + ", msg: " + result.getMessage());
        return result;
    }

    /**
     * 设置当前是否已经显示
     *
     * @param showed 是否已显示
     */
    public void setAvatarShowed(boolean showed) {
        Logger.i(TAG, "setAvatarShowed：" + showed);
        this.hasShowed = showed;
    }

    /**
     * 手动记录显示时间
     */
    public void setShowTime() {
        recordTimeManager.recordTime();
    }

    /**
     * 获得视频头像信息
     *
     * @param response 联网查询浮窗返回的内容
     * @param considerShowInterval 是否考虑上一次显示时间间隔
     * @return 头像信息
     */
    @Nullable
    @WorkerThread
    public NewsFeedVideoAvatarInfo getVideoAvatarInfo(@Nullable RecommendResponse response,
        boolean considerShowInterval) {
        Logger.i(TAG, "getVideoAvatarInfo hasShowed: " + hasShowed);
        if (!isAvatarSupportShow(considerShowInterval)) {
            Logger.i(TAG, "getVideoAvatarInfo: not support show");
            return null;
        }
        boolean needRequest = false;
        // Replaces the caller's response with a fresh server result; needRequest marks that the
        // fetch time may be updated below.
        if (!isAvatarValidate() || hasShowed) {
            Logger.i(TAG, "avatar is not validate or has showed");
            needRequest = true;
            response = queryVideoAvatar();
        }
        // Only responses whose first document, converted to an InfoFlowRecord, navigates to video
        // are used; a null response or empty list counts as false.
        Boolean navigate2Video = Optional.ofNullable(response)
            .map(RecommendResponse::getResult)
            .map(list -> ListUtil.isEmpty(list) ? null : list.get(0))
            .map(InfoFlowRecord::new)
            .map(InfoFlowUtils::isNavigationToVideo)
            .orElse(false);
        if (!navigate2Video) {
            Logger.i(TAG, "source is not valid");
            return null;
        }
        // Avatar info is built from the logo and id of the first source entry.
        NewsFeedVideoAvatarInfo info = Optional.ofNullable(response)
            .map(RecommendResponse::getSourceInfoList)
            .map(list -> ListUtil.isEmpty(list) ? null : list.get(0))
            .map(source -> new NewsFeedVideoAvatarInfo(source.getLogoA(), source.getSourceId()))
            .orElse(null);
        if (info == null) {
            Logger.i(TAG, "info == null");
            return null;
        }
        // An empty avatar URL still returns the info but neither caches the response nor refreshes
        // the fetch time.
        if (StringUtils.isEmpty(info.getVideoAvatarUrl())) {
            Logger.i(TAG, "getVideoAvatarUrl is empty");
        } else {
            // The validity window runs from the last network fetch, so reusing a passed-in
            // response does not extend it.
            if (needRequest) {
                lastValidAvatarDataGetTime = System.currentTimeMillis();
            }
            lastQueryResult = response;
        }
        return info;
    }

    private static class Holder {
        private static VideoAvatarManager instance = new VideoAvatarManager();
    }
}
