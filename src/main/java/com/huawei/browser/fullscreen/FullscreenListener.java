package com.huawei.browser.fullscreen;

import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.browser.tab.Tab;
import com.huawei.hisurf.webview.WebChromeClient;

/**
 * 全屏播放的处理回调
 */
public interface FullscreenListener {
    /**
     * 展示自定义的View
     *
     * @param tab 页签
     * @param view 自定义的view
     * @param callback 回调函数
     */
    void onShowCustomView(@NonNull Tab tab, View view,
            WebChromeClient.CustomViewCallback callback);

    /**
     * 隐藏自定义View
     *
     * @param tab 页签
     */
    void onHideCustomView(@NonNull Tab tab);
}
