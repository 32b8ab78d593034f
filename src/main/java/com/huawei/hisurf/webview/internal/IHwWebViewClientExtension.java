package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.WebResourceRequest;
import com.huawei.hisurf.webview.WebResourceResponseInfo;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * IHwWebViewClientExtension
 */
public interface IHwWebViewClientExtension {

    /**
     * 用户进入密码管理
     *
     */
    @ApiVersion(2)
    void onEnterPasswordsManager();

    /**
     * 首次内容绘制节点.
     *
     * @param document 主文档对象.
     */
    @ApiVersion(5)
    void onFirstContentfulPaint(IHwWebView document,
            long firstContentfulPaintMonotonicTimeInMilliseconds,
            long firstContentfulPaintDurationInMilliseconds,
            long firstContentfulPaintNavigationStartWallTimeMilliseconds);

    /**
     * 首次内容绘制节点.
     *
     * @param document 主文档对象.
     */
    void onFirstContentfulPaint(IHwWebView document);

    /**
     * 第一帧绘制节点.
     *
     * @param document 主文档对象.
     */
    void onFirstPaint(IHwWebView document);

    /**
     * 第一帧绘制无空白节点.
     *
     * @param document 主文档对象.
     */
    void onFirstVisuallyNonEmptyPaint(IHwWebView document);

    /**
     * 加载一个url.
     *
     * @param document document.
     * @param loadedTimeInMilliseconds loaded时间
     * @param receiveHeadersTimeInMilliseconds receiveheaders时间
     * @param headerRequestTimeInMilliseconds 请求时间
     * @param mainFrameResourceIndex 主frame资源索引
     * @param sendStartInMilliseconds 发送start时间
     * @param dnsStartInMilliseconds dns start时间
     * @param dnsEndInMilliseconds dns end时间
     * @param connectStartInMilliseconds 链接start时间
     */
    @ApiVersion(5)
    void onLoadedMainResource(IHwWebView document, long loadedTimeInMilliseconds,
            long receiveHeadersTimeInMilliseconds, long headerRequestTimeInMilliseconds,
            long mainFrameResourceIndex, long sendStartInMilliseconds,
            long dnsStartInMilliseconds, long dnsEndInMilliseconds, long connectStartInMilliseconds);

    /**
     * 最大内容绘制.
     *
     * @param document document.
     * @param largestContentfulPaintMonotonicTimeInMilliseconds lcp时间
     * @param largestContentfulPaintDurationTimeInMilliseconds lcp时长
     * @param largestContentfulPaintNavigationStart 一个内容的大小
     * @param contentfulSize lcp
     */
    @ApiVersion(5)
    void onLargestContentfulPaint(IHwWebView document, long largestContentfulPaintMonotonicTimeInMilliseconds,
            long largestContentfulPaintDurationTimeInMilliseconds, long largestContentfulPaintNavigationStart,
            long contentfulSize);

    /**
     * 新的导航.
     *
     * @param document document.
     * @param navigationStartMonotonicTimeInMilliseconds 开启的导航
     * @param navigationStartWallTimeInMilliseconds navigation开始的时间
     */
    @ApiVersion(5)
    void onNewNavigation(IHwWebView document,
            long navigationStartMonotonicTimeInMilliseconds,
            boolean navigationStartWallTimeInMilliseconds);

    /**
     * onLoadEventStart.
     *
     * @param document document.
     * @param loadEventStartMonotonicTimeInMilliseconds 加载事件开始时间
     * @param loadEventStartWallTimeInMilliseconds 加载事件开始的时间
     * @param paintNavigationStartWallTimeMilliseconds 页面开始的时间
     */
    @ApiVersion(5)
    void onLoadEventStart(IHwWebView document,
            long loadEventStartMonotonicTimeInMilliseconds,
            long loadEventStartWallTimeInMilliseconds,
            long paintNavigationStartWallTimeMilliseconds);

    /**
     * 页面布局稳定性.
     *
     * @param document document.
     * @param nonInputUpdated 非输入更新
     * @param layoutShiftscore 布局偏移分数
     * @param layoutShiftInputUpdated 布局偏移输入更新
     */
    @ApiVersion(5)
    void onLayoutShiftScore(IHwWebView document, long nonInputUpdated, float layoutShiftscore,
            float layoutShiftInputUpdated);

    /**
     * 网络质量评估.
     *
     * @param document document.
     * @param invalidMeasurement 无效测量
     * @param cachedEstimate estimaate缓存
     * @param haveObservation 远程观察
     * @param roundTrip
     */
    @ApiVersion(5)
    void onNetworkQualityEstimate(IHwWebView document, long invalidMeasurement, int cachedEstimate,
            long haveObservation, long roundTrip);

    /**
     * 这个事件中,第一个输入被回调
     *
     * @param document document.
     * @param invalidFidTimeMillis 无效的FID时间
     * @param fidInMilliseconds fid以毫秒记
     */
    @ApiVersion(5)
    void onFirstInputDelay(IHwWebView document, long invalidFidTimeMillis, long fidInMilliseconds);

    /**
     * receivedRequestResponse.
     *
     * @param document document.
     * @param request 请求
     * @param response response
     */
    @ApiVersion(5)
    void onReceivedRequestResponseForMainFrame(IHwWebView document, WebResourceRequest request,
            WebResourceResponseInfo response);

    /**
     * 顶部控件高度变化回调
     *
     * @param view view
     * @param topControlHeight 顶部控件高度
     * @param topControlMinHeight 顶部控件最小高度
     */
    void onTopControlsChanged(IHwWebView view, float topControlHeight, float topControlMinHeight);

    /**
     * on页面获取最高top控制器高度.
     *
     * @return page fullscreen height
     */
    int onGetTopControlsHeight(IHwWebView view);

    /**
     * 回调 页面完成加载
     *
     * @param view view
     * @param saveImageUrl saved HTML string
     * @param urlExtraInfo a array of urls in page
     */
    void onPageFinished(IHwWebView view, String saveImageUrl, String[] urlExtraInfo);

}
