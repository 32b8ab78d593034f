/*
 * Records wall-clock timestamps for the first detail page opened after a push cold start and turns
 * them into a report map. Lifecycle callbacks (page start, page finish or error or unbind, first
 * text paint, large image paint, first video play) each write System.currentTimeMillis() into a
 * field, and a value of zero means the event has not happened. toMap begins with the base class
 * map and adds these times, each passed through calcElapsedTime. It then derives objCode and
 * sceneId from the current NewsFeedInfo and adds the two video pre-cache flags as "1" or "0". A
 * callback that runs after toMap is not in the map that call returned.
 */
package com.huawei.feedskit.data.report.model;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.data.report.utils.FeedsDetailObjCodeSceneIdUtils;

import java.util.LinkedHashMap;

/**
 * push cold start first feedDetail report.
 *
 */
public class PushColdStartupFeedDetailData extends BaseColdStartupData {
    private static final String TAG = "ColdPushFeedDetailData";

    /**
     * Written for a false pre-cache flag in toMap; OPEN is written for true.
     */
    private static final String CLOSE = "0";

    private static final String FIELD_FINISHED_TIME = "FinishedTime";

    private static final String FIELD_FIRST_SCREEN_TEXT_PAINT_TIME = "FirstScreenTextPaintTime";

    private static final String FIELD_LARGE_IMAGE_PAINT_TIME = "LargeImagePaintTime";

    private static final String FIELD_OBJ_CODE = "objCode";

    private static final String FIELD_SCENE_ID = "sceneId";

    private static final String FIELD_START_TIME = "StartedTime";

    private static final String FIELD_VIDEO_START_PLAYED_TIME = "VideoStartPlayedTime";

    private static final String OPEN = "1";

    private static final String VIDEO_PRECACHE_ENABLE = "VideoPreCacheEnable";

    private static final String VIDEO_PRECACHE_MATCHED = "VideoPreCacheMatched";

    /**
     * Event timestamps in epoch milliseconds, where 0 means not yet recorded; onPageStarted and
     * onMediaPlayerStartPlay use that 0 to keep only their first value.
     */
    private long startTime = 0;

    private long finishedTime = 0;

    private long onRequestTime = 0;

    private long largeImagePaintTime = 0;

    private long firstScreenTextPaintTime = 0;

    private long videoStartPlayedTime = 0;

    /**
     * Counts every onPageStarted call, including the first, so 2 means exactly one further page
     * start followed the first.
     */
    private int onPageStartCount = 0;

    private boolean isVideoPreCacheEnable;

    private boolean isVideoCacheMatched;

    /**
     * Can be null even though the constructor requires a non-null value, because setNewsFeedInfo
     * accepts null.
     */
    @Nullable
    private NewsFeedInfo newsFeedInfo;

    /**
     * Set only by initObjCodeAnSceneId inside toMap; it stays null before the first toMap and as
     * long as newsFeedInfo is null at every toMap call.
     */
    @Nullable
    private String objCode;

    @Nullable
    private String sceneId;

    public PushColdStartupFeedDetailData(@NonNull Builder builder, @NonNull NewsFeedInfo newsFeedInfo) {
        super(20006);
        initBaseColdStartupField(builder);
        this.newsFeedInfo = newsFeedInfo;
    }

    private void initObjCodeAnSceneId() {
        // With no feed info the method returns early, which leaves objCode and sceneId at the
        // values an earlier toMap call set, or null.
        if (newsFeedInfo == null) {
            return;
        }
        // Passes the skeleton type and collection URL from the page configuration, the CType, null
        // as the fourth argument, and the ConvPageType; the pair's first element becomes objCode
        // and its second becomes sceneId.
        Pair<String, String> pair =
                FeedsDetailObjCodeSceneIdUtils.getObjCodeAndSceneId(
                        LpPageConfiguration.getOpenSkeletonType(newsFeedInfo.getLpPageConfiguration()),
                        LpPageConfiguration.getCollectionOpenUrl(newsFeedInfo.getLpPageConfiguration()),
                        newsFeedInfo.getCType(),
                        null,
                        newsFeedInfo.getConvPageType());
        this.objCode = pair.first;
        this.sceneId = pair.second;
    }

    /**
     * getNewsFeedInfo
     *
     * @return instance of NewsFeedInfo
     */
    @Nullable
    public NewsFeedInfo getNewsFeedInfo() {
        return newsFeedInfo;
    }

    /**
     * hasJumpNextDetailPageFirstTime
     *
     * @return true if jump next detail first, otherwise return false
     */
    public boolean hasJumpNextDetailPageFirstTime() {
        // Uses exact equality, so it is true only after the second onPageStarted call: a count of
        // 1 gives false, 2 gives true, and 3 gives false again.
        return onPageStartCount == 2;
    }

    /**
     * call when first screen text paint
     */
    public void onFirstScreenTextPaint() {
        // Overwritten on every call, so the last text paint is the one reported.
        firstScreenTextPaintTime  = System.currentTimeMillis();
    }

    /**
     * call when onLargeImagePaint begin paint
     */
    public void onLargeImagePaint() {
        // Overwritten on every call, so the last large image paint is the one reported.
        largeImagePaintTime  = System.currentTimeMillis();
    }

    /**
     * call when videoPlayer start play
     */
    public void onMediaPlayerStartPlay() {
        // Keeps only the first play: once videoStartPlayedTime is positive, later calls log and
        // return without changing it.
        if (videoStartPlayedTime > 0) {
            Logger.i(TAG, "has trigger onPageStarted");
            return;
        }
        videoStartPlayedTime  = System.currentTimeMillis();
    }

    /**
     * on page load finish report
     */
    public void onPageFinished() {
        Logger.i(TAG, "enter onPageFinished");
        // onPageFinished, onReceivedError and onUnbind all write finishedTime, so the last of them
        // to run sets the reported finish time.
        finishedTime = System.currentTimeMillis();
    }

    /**
     * on page load start report
     */
    public void onPageStarted() {
        // startTime is set only on the first call, but the counter below grows on every call, and
        // hasJumpNextDetailPageFirstTime reads that counter.
        if (startTime <= 0) {
            Logger.i(TAG, "has trigger onPageStarted");
            startTime = System.currentTimeMillis();
        }
        onPageStartCount++;
    }

    /**
     * on loading error report
     */
    public void onReceivedError() {
        Logger.i(TAG, "onReceivedError ");
        finishedTime = System.currentTimeMillis();
    }

    /**
     * call when unbind
     */
    public void onUnbind() {
        finishedTime = System.currentTimeMillis();
    }

    /**
     * setNewsFeedInfo instance of NewsFeedInfo
     *
     * @param newsFeedInfo instance of NewsFeedInfo
     */
    public void setNewsFeedInfo(@Nullable NewsFeedInfo newsFeedInfo) {
        this.newsFeedInfo = newsFeedInfo;
    }

    public void setVideoCacheMatched(boolean videoCacheMatched) {
        isVideoCacheMatched = videoCacheMatched;
    }

    public void setVideoPreCacheEnable(boolean videoPreCacheEnable) {
        isVideoPreCacheEnable = videoPreCacheEnable;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        // Starting from the base class map puts the base fields first in this LinkedHashMap's
        // insertion order, ahead of the keys added here.
        LinkedHashMap<String, String> map = super.toMap();

        // Each timestamp, including an unrecorded 0, goes through calcElapsedTime before it is
        // turned into a string.
        putNonNullToMap(map, FIELD_START_TIME, String.valueOf(calcElapsedTime(startTime)));

        putNonNullToMap(map, FIELD_FINISHED_TIME, String.valueOf(calcElapsedTime(finishedTime)));

        putNonNullToMap(
                map, FIELD_LARGE_IMAGE_PAINT_TIME, String.valueOf(calcElapsedTime(largeImagePaintTime)));

        putNonNullToMap(
                map,
                FIELD_FIRST_SCREEN_TEXT_PAINT_TIME,
                String.valueOf(calcElapsedTime(firstScreenTextPaintTime)));

        putNonNullToMap(
                map,
                FIELD_VIDEO_START_PLAYED_TIME,
                String.valueOf(calcElapsedTime(videoStartPlayedTime)));

        // Recomputed on every toMap call from the current newsFeedInfo, so calling setNewsFeedInfo
        // between two reports changes objCode and sceneId.
        initObjCodeAnSceneId();

        putNonNullToMap(map, FIELD_OBJ_CODE, objCode);

        putNonNullToMap(map, FIELD_SCENE_ID, sceneId);

        // Both flags default to false, so they are reported as "0" when their setters were never
        // called.
        putNonNullToMap(map, VIDEO_PRECACHE_ENABLE, isVideoPreCacheEnable ? OPEN : CLOSE);
        putNonNullToMap(map, VIDEO_PRECACHE_MATCHED, isVideoCacheMatched ? OPEN : CLOSE);
        return map;
    }
}
