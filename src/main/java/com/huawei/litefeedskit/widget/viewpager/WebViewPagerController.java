package com.huawei.litefeedskit.widget.viewpager;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.WebView;

import java.util.Map;

/**
 * Contract for a pager of web views. insertPage takes both the insert position and the current
 * position. pageLaunchParams and headers may be null.
 */
public interface WebViewPagerController
{
    /**
     * -1, the same value as SynchronizedLruList.INVALID_INDEX.
     */
    int INVALID_WEB_VIEW_INDEX = -1;

    /**
     * destroy
     */
    void destroy();

    /**
     * 初始化第一页
     *
     * @param activity activity
     * @param url url
     */
    void init(@NonNull Activity activity, @NonNull String url);

    /**
     * 指定位置插入页面
     *
     * @param insertPosition 插入位置
     * @param currentPosition 当前位置
     * @param url 插入页url
     * @param headers header
     */
    void insertPage(int insertPosition, int currentPosition, @NonNull String url,
        @Nullable Map<String, String> headers);

    /**
     * 跳到指定页
     *
     * @param pageIndex 指定页索引
     * @param url url
     * @param headers headers
     * @param pageLaunchParams pageLaunchParams
     */
    void goForward(int pageIndex, @NonNull String url, @Nullable Map<String, String> headers,
        @Nullable PageLaunchParams pageLaunchParams);

    /**
     * 返回
     */
    boolean goBack();

    /**
     * 当前是否在全屏中
     *
     * @return 是否在全屏中
     */
    boolean isFullScreen();

    /**
     * 当前webView是否显示暗黑模式
     *
     * @return 是否显示暗黑模式
     */
    boolean isShowDarkMode();

    /**
     * 获取指定 webView 的位置
     *
     * @param webView webView
     * @return webView 的位置
     */
    int getWebViewIndex(@Nullable WebView webView);

    /**
     * 设置 pager 暂停和继续
     *
     * @param paused 是否暂停
     */
    void setPagerPaused(boolean paused);
}
