/*
 * Collects timing and status metrics for one feeds detail page load and flattens them into an
 * ordered string map for reporting. The constructor fixes the document identifiers, the click
 * timestamp and an objCode/sceneId pair. The page lifecycle callbacks then stamp wall-clock times:
 * onLoadUrl sets the request baseline, onPageStarted sets the first start and a provisional
 * first-frame time, and onPageFinished, onReceivedError or onUnbind set the finish time and
 * status. The web-vitals setters store raw values. toMap turns the timestamps into durations, each
 * clamped at zero, so it should be called after the lifecycle callbacks have run.
 */
package com.huawei.feedskit.data.report.model;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.report.utils.FeedsDetailObjCodeSceneIdUtils;
import com.huawei.feedskit.network.NetworkStatusUtils;
import com.huawei.feedskit.report.model.MetricsData;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.LinkedHashMap;

/** 信息流详情页的数据模型。 */
public class FeedsDetailData implements MetricsData {
    private static final String TAG = "FeedsDetailData";

    /**
     * Reported as-is unless onReceivedError stores the real code or onUnbind marks the load as
     * cancelled.
     */
    private static final String DEFAULT_HTTP_CODE = "200";

    private static final String ERROR_UNKNOWN = "-1";
    /** 返回码：请求取消 */
    private static final String HTTP_CODE_CANCEL = "-1000";

    private static final String KEY_DOCID = "docid";
    private static final String KEY_CPID = "cpid";
    private static final String KEY_CHANNELID = "channelId";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_NETTYPE = "netType";
    private static final String KEY_SDKVER = "sdkVer";
    private static final String KEY_HTTPCODE = "httpCode";
    private static final String KEY_CLICK_TS = "clickTS"; // 信息流点击时间戳
    private static final String KEY_REQUEST_TIME = "requestTime";
    private static final String KEY_STARTEDTIME = "startedTime";
    private static final String KEY_FIRST_FRAME_TIME = "firstFrameTime";
    private static final String KEY_FINISHEDTIME = "finishedTime";
    private static final String KEY_IS_PRELOAD = "isPreload";
    private static final String KEY_PAGE_TYPE = "pageType";
    private static final String KEY_ON_FIRST_SCREEN_TEXT_PAINT = "onFirstScreenTextPaint";
    private static final String KEY_ON_LARGE_IMAGE_PAINT = "onLargeImagePaint";
    private static final String KEY_ON_FIRST_INPUT_DELAY = "onFirstInputDelay";
    private static final String KEY_ON_LAYOUT_SHIFT_SCORE = "onLayoutShiftScore";
    private static final String KEY_ON_TIME_TO_FIRST_BYTE = "onTimeToFirstByte";

    private static final String KEY_OBJ_CODE = "objCode";
    private static final String KEY_SCENE_ID = "sceneId";

    private static final String HTTP_ERROR_KEY = "httpErrorDesc";

    /**
     * Read once when the object is created, so the report shows the network type at click time,
     * not at report time.
     */
    private final String netType = NetworkStatusUtils.getNetStatus();

    @Nullable private final String docid;
    @Nullable private final String channelId;
    @Nullable private final String cpid;
    /**
     * Baseline for the started, finished and request durations; it is also reported raw as
     * clickTS.
     */
    private final long onNewsClickTime;

    private long onPageFinishedTime;
    /**
     * Seeded by the first onPageStarted and overwritten by onFirstContentfulPaint, so whichever of
     * the two runs last wins.
     */
    private long onFirstFramePaintTime;

    /** onPageStarted 的调用计数器 */
    private int onPageStartTimer = 0;

    private long onRequestTime;

    /** 首屏文本内容耗时 */
    private long onFirstScreenTextPaint;
    /** 大图耗时 */
    private long onLargeImagePaint;
    /** 首次输入延迟 */
    private long onFirstInputDelay;
    /** 布局偏移分数 */
    private float onLayoutShiftScore;

    /** 首字节时间(TTFB) */
    private long onTimeToFirstByte;

    private boolean isPreload;

    /**
     * Makes sure only the first onPageStarted stamps the start and first-frame times, even if
     * later navigations start again.
     */
    private boolean hasPageStart = false;
    /**
     * Set by onPageFinished or onReceivedError; if it is still false at onUnbind, the load counts
     * as cancelled.
     */
    private boolean hasFinished = false;

    /** 第一次开始页面的时间 */
    private long onFirstPageStartTime = 0;
    @Nullable private String errorDesc;
    /** HTTP 返回码 */
    private String httpCode = DEFAULT_HTTP_CODE;

    /** 页面类型 */
    @Nullable private String pageType;

    @Nullable private String objCode;

    @Nullable private String sceneId;

    /**
     * The objCode and sceneId are resolved once here from the card attributes, and they do not
     * change afterwards.
     */
    public FeedsDetailData(
            @Nullable String docid,
            @Nullable String cpid,
            @Nullable String channelId,
            long onNewsClickTime,
            int skeletonType,
            @Nullable String cardUrl,
            @Nullable String cType,
            @Nullable String mediaType,
            @Nullable String convPageType) {
        this.docid = docid;
        this.cpid = cpid;
        this.onNewsClickTime = onNewsClickTime;
        this.channelId = channelId;
        initObjCodeAndSceneId(skeletonType, cardUrl, cType, mediaType, convPageType);
    }

    /**
     * Click to the last finish stamp, for example click 1000 and finish 1800 give 800; if no
     * finish was stamped the negative difference clamps to 0.
     */
    private long calcFinishedTime() {
        return Math.max(0, onPageFinishedTime - onNewsClickTime);
    }

    /**
     * Measured from the request, not the click: request 1150 and first frame 1400 give 250.
     */
    private long calcFirstFrameTime() {
        return Math.max(0, onFirstFramePaintTime - onRequestTime);
    }

    private long calcRequestTime() {
        return Math.max(0, onRequestTime - onNewsClickTime);
    }

    private long calcStartedTime() {
        return Math.max(0, onFirstPageStartTime - onNewsClickTime);
    }

    /**
     * Turns a timestamp into time since the request: request 1150 and text paint 1600 give 450,
     * while an unset value of 0 gives a negative difference that clamps to 0.
     */
    private long calcTime(long targetTime) {
        return Math.max(0, targetTime - onRequestTime);
    }

    private void initObjCodeAndSceneId(
            int skeletonType,
            @Nullable String cardUrl,
            @Nullable String cType,
            @Nullable String mediaType,
            @Nullable String convPageType) {
        Logger.i(
                TAG,
                "skeletonType: "
                        + skeletonType
                        + " openUrl: "
                        + cardUrl
                        + " cType: "
                        + cType
                        + " mediaType: "
                        + mediaType
                        + " convPageType: "
                        + convPageType);
        // The pair's first element becomes objCode and its second becomes sceneId.
        Pair<String, String> objCodeAndSceneId =
                FeedsDetailObjCodeSceneIdUtils.getObjCodeAndSceneId(
                        skeletonType, cardUrl, cType, mediaType, convPageType);
        this.objCode = objCodeAndSceneId.first;
        this.sceneId = objCodeAndSceneId.second;
    }

    /**
     * The counter goes 0→1→2→3 and then stops, so it equals exactly 2 only between the second and
     * third onPageStarted calls, that is, after one follow-up navigation.
     */
    public boolean hasJumpAnotherDetailPageFirstTime() {
        return onPageStartTimer == 2;
    }

    /**
     * Replaces the provisional first-frame stamp taken in onPageStarted with the actual contentful
     * paint time.
     */
    public void onFirstContentfulPaint() {
        Logger.i(TAG, "enter onFirstContentfulPaint");
        onFirstFramePaintTime = System.currentTimeMillis();
    }

    public void onFirstVisuallyNonEmptyPaint() {}

    public void onFirstInputDelay(long onFirstInputDelay) {
        this.onFirstInputDelay = onFirstInputDelay;
    }

    public void onFirstScreenTextPaint(long onFirstScreenTextPaint) {
        this.onFirstScreenTextPaint = onFirstScreenTextPaint;
        Logger.d(TAG, "onFirstScreenTextPaint paintTime = " + onFirstScreenTextPaint);
    }

    public void onLargeImagePaint(long onLargeImagePaint) {
        this.onLargeImagePaint = onLargeImagePaint;
    }

    public void onLayoutShiftScore(float onLayoutShiftScore) {
        this.onLayoutShiftScore = onLayoutShiftScore;
    }

    /**
     * Stamps the request baseline used by calcFirstFrameTime and calcTime; calling it again moves
     * that baseline.
     */
    public void onLoadUrl(boolean isPreload, @Nullable String pageType) {
        Logger.i(TAG, "enter onLoadUrl");
        onRequestTime = System.currentTimeMillis();
        this.isPreload = isPreload;
        this.pageType = pageType;
    }

    public void onPageFinished() {
        Logger.i(TAG, "enter onPageFinished");
        onPageFinishedTime = System.currentTimeMillis();
        hasFinished = true;
    }

    /**
     * The timestamp block runs only on the first call, while the counter keeps counting later
     * calls up to a cap of 3.
     */
    public void onPageStarted() {
        if (!hasPageStart) {
            Logger.i(TAG, "enter onPageStarted");
            onFirstPageStartTime = System.currentTimeMillis();
            onFirstFramePaintTime = System.currentTimeMillis();
            hasPageStart = true;
        }
        // The counter stops at 3, so it cannot overflow however many starts arrive.
        if (onPageStartTimer > 2) {
            return;
        }
        onPageStartTimer += 1;
    }

    /**
     * Setting hasFinished here stops a later onUnbind from overwriting errorCode with the cancel
     * code.
     */
    public void onReceivedError(String errorCode, @Nullable String errorDesc) {
        Logger.i(TAG, "enter onReceivedError, httpCode is " + errorCode);
        httpCode = errorCode;
        onPageFinishedTime = System.currentTimeMillis();
        this.hasFinished = true;
        this.errorDesc = errorDesc;
    }

    public void onTimeToFirstByte(long timeToFirstByte) {
        this.onTimeToFirstByte = timeToFirstByte;
    }

    /**
     * Always moves the finish stamp to the unbind moment, so finishedTime runs up to the unbind
     * even after a normal finish.
     */
    public void onUnbind() {
        Logger.i(TAG, "enter onUnbind");
        if (!hasFinished) {
            httpCode = HTTP_CODE_CANCEL;
        }
        onPageFinishedTime = System.currentTimeMillis();
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setPreload(boolean preload) {
        isPreload = preload;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        LinkedHashMap<String, String> metricDataMap = new LinkedHashMap<>();
        Context context = ContextUtils.getApplicationContext();

        // LinkedHashMap keeps the insertion order below as the order of the reported fields.
        putNonNullToMap(metricDataMap, KEY_NETTYPE, netType);
        putNonNullToMap(metricDataMap, KEY_SDKVER, PackageUtils.getMyApkVerName(context));
        putNonNullToMap(metricDataMap, KEY_HTTPCODE, httpCode);
        putNonNullToMap(metricDataMap, KEY_DOCID, docid);
        putNonNullToMap(metricDataMap, KEY_CPID, cpid);
        putNonNullToMap(metricDataMap, KEY_CHANNELID, channelId);
        putNonNullToMap(metricDataMap, KEY_CLICK_TS, String.valueOf(onNewsClickTime));
        putNonNullToMap(metricDataMap, KEY_STARTEDTIME, String.valueOf(calcStartedTime()));
        putNonNullToMap(metricDataMap, KEY_FINISHEDTIME, String.valueOf(calcFinishedTime()));
        putNonNullToMap(metricDataMap, KEY_REQUEST_TIME, String.valueOf(calcRequestTime()));
        putNonNullToMap(metricDataMap, KEY_FIRST_FRAME_TIME, String.valueOf(calcFirstFrameTime()));
        putNonNullToMap(metricDataMap, KEY_CHANNEL, ProductDataUtils.getChannelId(context));
        putNonNullToMap(metricDataMap, KEY_IS_PRELOAD, String.valueOf(isPreload));
        // String.valueOf turns a null pageType into the text "null", so this key is present even
        // when no type was set.
        putNonNullToMap(metricDataMap, KEY_PAGE_TYPE, String.valueOf(pageType));
        // Both paint values are taken as timestamps and reported relative to the request through
        // calcTime.
        putNonNullToMap(
                metricDataMap,
                KEY_ON_FIRST_SCREEN_TEXT_PAINT,
                String.valueOf(calcTime(onFirstScreenTextPaint)));
        putNonNullToMap(
                metricDataMap, KEY_ON_LARGE_IMAGE_PAINT, String.valueOf(calcTime(onLargeImagePaint)));
        // The input delay, layout shift score and TTFB are reported raw, without any offset.
        putNonNullToMap(
                metricDataMap, KEY_ON_FIRST_INPUT_DELAY, String.valueOf(onFirstInputDelay));
        putNonNullToMap(
                metricDataMap, KEY_ON_LAYOUT_SHIFT_SCORE, String.valueOf(onLayoutShiftScore));
        putNonNullToMap(
                metricDataMap, KEY_ON_TIME_TO_FIRST_BYTE, String.valueOf(onTimeToFirstByte));
        putNonNullToMap(metricDataMap, KEY_OBJ_CODE, objCode);
        putNonNullToMap(metricDataMap, KEY_SCENE_ID, sceneId);
        // The error fields are added only when onReceivedError supplied a non-empty description;
        // error_code repeats the current httpCode.
        if (!StringUtils.isEmpty(errorDesc)) {
            putNonNullToMap(metricDataMap, "error_code", httpCode);
            putNonNullToMap(metricDataMap, "error_msg", HTTP_ERROR_KEY + ":" + errorDesc);
        }
        return metricDataMap;
    }
}
