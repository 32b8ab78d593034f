/*
 * Builds one prerender monitoring report for the reporting pipeline. The constructor fixes the
 * action name and domain on the base report, stores the caller's app name, URL, status and trigger
 * scene, and stamps the creation time. Status and scene are string codes from the nested
 * interfaces, and the SerializedName annotations set each field's serialized key.
 */
package com.huawei.litefeedskit.hybrid.webview.preload.report;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.feedskit.report.BaseDomainReport;

public class CctPrerenderMonitorReport extends BaseDomainReport {
    /**
     * Every instance passes this domain and action name to the base report in the constructor.
     */
    private static final String REPORT_DOMAIN = "BOCE";
    private static final String ACTION_NAME = "action_cct_prerender_monitor";

    /**
     * Codes for the triggerScene field. The constructor does not check the value, so any string is
     * stored as given.
     */
    public interface TriggerScene {
        //应用冷启场景
        String MAY_LAUNCHER_URL = "1";
        //插入信息流页签场景
        String INSERT_FEEDS_PAGE = "2";
    }

    /**
     * Codes for the prerenderStatus field. They cover the start attempt and each outcome,
     * including the failure reasons.
     */
    public interface PrerenderStatus {
        /**
         * 尝试开始预渲染
         */
        String START_TRY_PRERENDER = "0";
        /**
         * 开始预渲染
         */
        String START_PRERENDER = "1";
        /**
         * Host 所在进程 WebView 数量超过阈值
         */
        String HOST_PKG_WEBVIEW_COUNT_EXCEED = "2";
        /**
         * WebView 总数超过阈值
         */
        String TOTAL_WEBVIEW_COUNT_EXCEED = "3";
        /**
         * 没有成功拿到 PreRenderedWebView
         */
        String NOT_ATTACH_PRERENDER_FAIL = "4";
        /**
         * CCT attach 预渲染 WebView 成功
         */
        String ATTACH_PRERENDER_SUCCESS = "5";
        /**
         * WebView Attach 到 Window
         */
        String ATTACHED_TO_WINDOW = "6";
        /**
         * Renderer 进程崩溃
         */
        String RENDER_PROCESS_GONE = "7";
    }

    /**
     * 应用包名
     */
    @SerializedName("appName")
    @Nullable
    private String appName;
    /**
     * 预渲染的 url
     */
    @SerializedName("url")
    @Nullable
    private String url;
    /**
     * 预渲染状态
     */
    @SerializedName("prerenderStatus")
    @Nullable
    private String prerenderStatus;
    /**
     * 预渲染来源场景，1-应用冷启，2-插入信息流页签
     */
    @SerializedName("triggerScene")
    @Nullable
    private String triggerScene;
    /**
     * 预渲染上报时间
     */
    @SerializedName("time")
    private long time;

    /**
     * All four arguments may be null and are stored unchanged. There is no getter or setter for
     * triggerScene, so it is fixed here.
     */
    public CctPrerenderMonitorReport(@Nullable String appName, @Nullable String url,
                                    @Nullable String prerenderStatus, @Nullable String triggerScene) {
        super(ACTION_NAME, REPORT_DOMAIN);
        this.appName = appName;
        this.url = url;
        this.prerenderStatus = prerenderStatus;
        this.triggerScene = triggerScene;
        // The time is taken in epoch milliseconds when the object is built, not when it is sent.
        // setTime can overwrite it.
        this.time = System.currentTimeMillis();
    }

    @Nullable
    public String getAppName() {
        return appName;
    }

    public void setAppName(@Nullable String appName) {
        this.appName = appName;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getPrerenderStatus() {
        return prerenderStatus;
    }

    public void setPrerenderStatus(@Nullable String prerenderStatus) {
        this.prerenderStatus = prerenderStatus;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
