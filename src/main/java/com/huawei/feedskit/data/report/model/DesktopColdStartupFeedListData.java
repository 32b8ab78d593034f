package com.huawei.feedskit.data.report.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.LinkedHashMap;

/**
 * 冷启动阶段打开feed列表页上报数据
 * <p>
 * report [20005]
 */
public class DesktopColdStartupFeedListData extends BaseColdStartupData {
    private static final String TAG = "ColdDesktopFeedListDisplayData";

    /**
     * 默认渠道id.
     */
    public static final String DEFAULT_CHANNEL = "default_channel";
    private static final String FIELD_FEED_LIST_DISPLAY_TIME = "FeedsListDisplayTime";
    private static final String FIELD_SPREQ = "SPREQ"; // 开屏广告请求
    private static final String FIELD_SPSA = "SPSA"; // 开屏广告展示
    private static final String FIELD_HOMEPAGE_DELAY = "HomepageDelayEnable";
    private static final String FIELD_FEEDS_LIST_RESP_TIME = "FeedsListRespTime";
    private static final String FIELD_WEB_VIEW_INIT_DELAY_ENABLE = "WebviewInitDelayEnable";
    private static final String FIELD_FEEDS_PIC_FIRST_LOAD_TIME = "FeedsPicFirstLoadTime";
    private static final String FIELD_QUIC_ENABLE = "QuicEnable";
    private static final String FIELD_HTTP_DNS_ENABLE = "HttpDnsEnable";
    /**
     * Boolean flags are reported as the strings "1" and "0", not true and false.
     */
    private static final String OPEN = "1";
    private static final String CLOSE = "0";

    /**
     * Sentinel meaning no first picture load time was recorded. While the field holds -1, toMap
     * passes null for it instead of the number.
     */
    private static final int FEEDS_PIC_FIRST_LOAD_TIME_INVALID = -1;

    private long feedListDisplayTime;

    // 是否请求开屏广告
    private boolean isSplashAdRequest;

    // 是否展示开屏广告
    private boolean isSplashAdShow;

    // 首页展示优化开关
    private boolean isHomepageDelayEnable;

    // 首页频道id
    @Nullable
    private String channelId;

    private boolean webViewInitDelayEnable;

    // feeds列表响应时间
    private long feedListRequestConsumedTime;
    // 首图是否正在首次加载
    private volatile boolean feedsPicFirstLoading;
    private long feedsPicFirstLoadTime = FEEDS_PIC_FIRST_LOAD_TIME_INVALID;
    /**
     * Only feedsPicFirstLoading and needDelayReport are volatile, so only their writes are
     * guaranteed visible across threads. The other fields have no such guarantee.
     */
    private volatile boolean needDelayReport;
    private boolean isQuicEnable;
    private boolean isHttpDnsEnable;

    /**
     * 冷启动阶段打开feed列表页上报数据 [20005]
     *
     * @param builder           BaseColdStartupData.Builder
     * @param isSplashAdRequest 是否请求开屏广告
     * @param isSplashAdShow    是否展示开屏页面
     * @param isHomepageDelay   是否延时加载首页
     * @param channelId         首页频道id
     * @param enableWebViewInit 是否延迟初始化webView
     */
    public DesktopColdStartupFeedListData(@NonNull Builder builder, boolean isSplashAdRequest,
                                   boolean isSplashAdShow, boolean isHomepageDelay, @NonNull String channelId,
                                   boolean enableWebViewInit) {
        // 20005 is the report id for this event, matching the class comment.
        super(20005);
        // The shared cold-start fields are copied from the builder before this class sets its own.
        initBaseColdStartupField(builder);
        this.isSplashAdRequest = isSplashAdRequest;
        this.isSplashAdShow = isSplashAdShow;
        this.isHomepageDelayEnable = isHomepageDelay;
        this.channelId = channelId;
        this.webViewInitDelayEnable = enableWebViewInit;
    }

    private boolean isValidFeedsPicFirstLoadTime() {
        return this.feedsPicFirstLoadTime != FEEDS_PIC_FIRST_LOAD_TIME_INVALID;
    }

    /**
     * Get channelId.
     *
     * @return channelId
     */
    @Nullable
    public String getChannelId() {
        return channelId;
    }

    /**
     * Is feeds pic first loading boolean.
     *
     * @return if it's loading now
     */
    public boolean isFeedsPicFirstLoading() {
        return feedsPicFirstLoading;
    }

    /**
     * 是否需要延迟上报.
     *
     * @return true to delay the report
     */
    public boolean isNeedDelayReport() {
        return needDelayReport;
    }

    /**
     * 列表完全显示时调用此方法.
     */
    public void onDisplayFinish() {
        Logger.i(TAG, "onDisplayFinish");
        if (this.feedListDisplayTime > 0) {
            // feedListDisplayTime 大于0表示已经赋过值，说明此前已经调用过此接口了
            return;
        }
        // Stored as an absolute wall-clock time. toMap turns it into an elapsed value through
        // calcElapsedTime.
        this.feedListDisplayTime = System.currentTimeMillis();
    }

    /**
     * Set channelId
     *
     * @param channelId channelId
     */
    public void setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
    }

    /**
     * 设置首页列表加载耗时时间
     *
     * @param feedListRequestConsumedTime 耗时时间(ms)
     */
    public void setFeedListRequestConsumedTime(long feedListRequestConsumedTime) {
        this.feedListRequestConsumedTime = feedListRequestConsumedTime;
    }

    /**
     * Set feeds pic first load time.
     *
     * @param feedsPicFirstLoadTime feeds pic first load time
     */
    public void setFeedsPicFirstLoadTime(long feedsPicFirstLoadTime) {
        // Any value other than -1 counts as valid, including 0 and negatives. Passing -1 drops the
        // field from the report again.
        this.feedsPicFirstLoadTime = feedsPicFirstLoadTime;
    }

    /**
     * Set feeds pic first loading state.
     *
     * @param feedsPicFirstLoading feeds pic first loading
     */
    public void setFeedsPicFirstLoading(boolean feedsPicFirstLoading) {
        this.feedsPicFirstLoading = feedsPicFirstLoading;
    }

    /**
     * Set homepage delay enable.
     *
     * @param isHomepageDelayEnable enable homepage delay
     */
    public void setHomepageDelayEnable(boolean isHomepageDelayEnable) {
        this.isHomepageDelayEnable = isHomepageDelayEnable;
    }

    /**
     * Set is http dns enable.
     *
     * @param isHttpDnsEnable enable http dns
     */
    public void setHttpDnsEnable(boolean isHttpDnsEnable) {
        this.isHttpDnsEnable = isHttpDnsEnable;
    }

    /**
     * 设置是否需要延迟上报.
     *
     * @param needDelayReport true to delay the report
     */
    public void setNeedDelayReport(boolean needDelayReport) {
        this.needDelayReport = needDelayReport;
    }

    /**
     * Set is quic enable.
     *
     * @param isQuicEnable enable quic
     */
    public void setQuicEnable(boolean isQuicEnable) {
        this.isQuicEnable = isQuicEnable;
    }

    /**
     * 设置是否请求开屏广告
     *
     * @param splashAdRequest 表示是否请求开屏广告
     */
    public void setSplashAdRequest(boolean splashAdRequest) {
        isSplashAdRequest = splashAdRequest;
    }

    /**
     * 设置是否显示开屏广告
     *
     * @param splashAdShow 表示是否显示开屏广告
     */
    public void setSplashAdShow(boolean splashAdShow) {
        isSplashAdShow = splashAdShow;
    }

    @Override
    public LinkedHashMap<String, String> toMap() {
        // The fields below are appended after the base fields, and LinkedHashMap keeps this
        // insertion order.
        LinkedHashMap<String, String> map = super.toMap();
        // If onDisplayFinish was never called, calcElapsedTime receives 0 here.
        putNonNullToMap(map, FIELD_FEED_LIST_DISPLAY_TIME,
                String.valueOf(calcElapsedTime(feedListDisplayTime)));
        // 开屏广告请求
        putNonNullToMap(map, FIELD_SPREQ, isSplashAdRequest ? OPEN : CLOSE);
        // 开屏广告展示
        putNonNullToMap(map, FIELD_SPSA, isSplashAdShow ? OPEN : CLOSE);
        putNonNullToMap(map, FIELD_HOMEPAGE_DELAY, isHomepageDelayEnable ? OPEN : CLOSE);
        // Negative durations are clamped, e.g. -5 is reported as "0".
        putNonNullToMap(map, FIELD_FEEDS_LIST_RESP_TIME,
                String.valueOf(Math.max(0L, feedListRequestConsumedTime)));
        putNonNullToMap(
                map, FIELD_WEB_VIEW_INIT_DELAY_ENABLE, webViewInitDelayEnable ? OPEN : CLOSE);
        // Null while no load time has been recorded, i.e. the field still holds -1.
        putNonNullToMap(map, FIELD_FEEDS_PIC_FIRST_LOAD_TIME,
                isValidFeedsPicFirstLoadTime() ? String.valueOf(feedsPicFirstLoadTime) : null);
        putNonNullToMap(map, FIELD_QUIC_ENABLE, isQuicEnable ? OPEN : CLOSE);
        String httpDnsEnable = isHttpDnsEnable ? OPEN : CLOSE;
        putNonNullToMap(map, FIELD_HTTP_DNS_ENABLE, httpDnsEnable);
        return map;
    }
}
