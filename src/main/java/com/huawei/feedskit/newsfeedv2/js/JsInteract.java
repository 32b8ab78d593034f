/*
 * Native-side contract for JavaScript interaction, with status, personalization and display-mode
 * constants and the operations an implementation must supply. getCustomEventManager must never
 * return null: copyEvent reads another instance's manager. setCustomEventWebView binds the page
 * WebView that custom events run in. The download queries must return non-null results, while the
 * record lookups, download starts and several UI calls may return null. EmptyJsInteractImpl is one
 * implementation that returns fixed neutral values.
 */
package com.huawei.feedskit.newsfeedv2.js;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.feedskit.data.model.InfoFlowBean;
import com.huawei.feedskit.data.model.appdlinfo.AppDlInfo;
import com.huawei.feedskit.data.model.js.download.QueryDownloadRes;
import com.huawei.feedskit.data.model.js.download.StartDownloadRes;
import com.huawei.feedskit.database.entities.InfoFlowCarouselRecord;
import com.huawei.feedskit.database.entities.InfoFlowExtLinkRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.entities.SourceRecord;
import com.huawei.feedskit.newsfeedv2.NewsNotificationSettingsDelegate;
import com.huawei.feedskit.newsfeedv2.customevent.CustomEventManager;
import com.huawei.hisurf.webview.WebView;

/**
 * Js交互接口定义。
 *
 */
public interface JsInteract {
    /**
     * Int result codes; the empty implementation returns 0, the value of SUCCESS, from its
     * int-returning calls.
     */
    int SUCCESS = 0;
    int FAILED = 1;
    /**
     * Three-state personalization value: 0 disabled, 1 enabled, -1 invalid.
     */
    int PERSONALIZED_DISABLE = 0;
    int PERSONALIZED_ENABLE = 1;
    int PERSONALIZED_INVALID = -1;

    /**
     * Known display-mode strings for getFeedDisplayMode; the empty implementation returns ""
     * instead.
     */
    String FEED_DISPLAY_MODE_DAY = "day";
    String FEED_DISPLAY_MODE_NIGHT = "night";

    /**
     * 复制自定义事件
     */
    void copyEvent(JsInteract jsInteract);

    /**
     * Must return a manager, never null, because copyEvent implementations read the other
     * instance's manager directly.
     */
    @NonNull
    CustomEventManager getCustomEventManager();

    void destroy();

    String getVideoInfo(@Nullable InfoFlowBean newsFeedInfo);

    /**
     * Returns one of the PERSONALIZED_* values.
     */
    int getPersonalized();

    void enablePersonalized();

    void installApp(String pkgName);

    void preloadQuickApp(@NonNull String quickAppPkgName);

    void doSetCustomAttributes(String attrName, String attrValue);

    /**
     * Both the feed id and the body may be null.
     */
    int doStoreFeed(@Nullable String feedID, @Nullable String feedBody);

    /**
     * 推荐列表资讯加载完成
     */
    @UiThread
    void onRecommendLoaded();

    void goBack();

    /**
     * Returns a string result; the empty implementation gives "".
     */
    String setPageLayout(@Nullable String json, @Nullable String url);

    /**
     * 设置WebView/详情页骨架形态
     *
     * @param skeletonType 骨架形态
     */
    @UiThread
    void setSkeleton(int skeletonType);

    boolean onPullToRefreshAction(int skeletonType);

    /**
     * May return null for a given pull offset.
     */
    @Nullable
    String onPullToRefreshPull(int dx, int dy);

    /**
     * 设置折叠百分比
     * @param percent 百分比
     */
    @UiThread
    void setFoldPercent(float percent);

    /**
     * The second argument is named for a navigation-state JSON here, while EmptyJsInteractImpl
     * names it curPageUrl.
     */
    boolean checkImmersiveSignalBar(@NonNull Activity activity, @Nullable String jsonNavigationState);

    boolean isSupportGetInfoFlowDoc();

    /**
     * 打开广告详情页
     *
     * @param adDownloadInfo 应用下载信息
     */
    @UiThread
    void startAdDetailView(AppDlInfo adDownloadInfo);

    /**
     * 启动应用下载（落地页）
     *
     * @return 下载任务状态
     */
    @Nullable
    StartDownloadRes startDownloadTaskLandingPage(String pkg, String adID, String impId, String landingPage);

    /**
     * 启动应用下载
     *
     * @return 下载任务状态
     */
    @Nullable
    StartDownloadRes startDownloadTask(String pkg, String adID, String impId, String param);

    /**
     * 根据下载任务id查询下载任务状态
     */
    @NonNull
    QueryDownloadRes queryDownloadTaskByTaskId(String requestID, int taskId);
    /**
     * 根据包名查询下载任务状态
     */
    @NonNull
    QueryDownloadRes queryDownloadTaskByPackage(String callbackID, String packageName);

    void setActivity(@NonNull Activity activity);

    void resumeDownloadTask(String uuid, int userAction);
    void pauseDownloadTask(String uuid, int userAction);

    /**
     * Binds the WebView used for custom events; the empty implementation ignores it.
     */
    void setCustomEventWebView(WebView webView);

    /**
     * 应用下载请求
     */
    void onDownloadAppReq(String pkg);

    /**
     * 加载广告
     */
    void loadAd(String adsPlacementId, String pkgName, String impressionId, String json);

    /**
     * These three take one data string each; only getFavorite returns a value.
     */
    void share(String data);
    void favorite(String data);
    int getFavorite(String data);

    /**
     * The result is expected to be one of the FEED_DISPLAY_MODE_* strings.
     */
    String getFeedDisplayMode();

    /**
     * Both ids may be null, and the lookup may return no record.
     */
    @Nullable
    SourceRecord findByChannelIdAndSourceId(@Nullable String channelId, @Nullable String sourceId);
    @Nullable
    InfoFlowExtLinkRecord getInfoFlowExtLinkRecordByUuid(@Nullable String uuid);
    @Nullable
    InfoFlowCarouselRecord getInfoFlowCarouselRecordByUuid(@Nullable String uuid);

    /**
     * 根据给进来的uuid查找到对应的记录
     *
     * @param uuid 该信息流的uuid
     * @return 与该uuid对应的信息流记录
     */
    @Nullable
    InfoFlowRecord getInfoFlowRecordByUuid(@Nullable String uuid);

    /**
     * 显示广告原因
     */
    int showAdReason(String url);

    /**
     * 显示广告投诉框
     */
    int showComplaint(String url);

    /**
     * 显示更多工具栏
     */
    @Nullable
    String showMoreToolbar(String textChoiceMsg);

    /**
     * The WebView may be null.
     */
    void doEnablePicView(boolean enable, @Nullable WebView webView);
    /**
     * 获取资讯通知设置代理
     */
    @Nullable
    NewsNotificationSettingsDelegate getUiSdkNewsNotificationSettingsDelegate();

    /**
     * The parameter is named position here, while implementations use the name style.
     */
    void doSetAutoPlayStyle(int position);

    /**
     * 获取WebView
     */
    @Nullable
    WebView getWebView();
}
