package com.huawei.browser.plugins.delegate;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.model.SceneInfo;
import com.huawei.browser.model.SiteItem;
import com.huawei.browser.shortcut.urlhandler.UrlHandlerListener;
import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponent;
import com.huawei.feedskit.hwbrplugin.model.HwbrComponentInfo;
import com.huawei.feedskit.plugins.SharePlugin;

import java.util.List;

/**
 * 浏览器插件提供的委托类
 */
public interface BrowserPluginDelegate extends ExternalBrowsingPluginDelegate {
    /**
     * Because this interface extends ExternalBrowsingPluginDelegate, an implementation also serves
     * the external browsing plugins. The manager keeps one of these for BrowserSettingPlugin.
     */
    void exitApp();

    void updateNightMode(boolean isUpdateNight);

    void openNotificationPage();

    void openSearchPage();

    void openSearchPageExt(@NonNull SceneInfo sceneInfo);

    void openQRScanPage();

    void openFeedsPage(int index, String href, String word);

    void setToolBarVisibility(int visible);

    void setNavBarVisibility(int visible, boolean rebindLifecycle);

    /**
     * May return null, so callers must check before using the view.
     */
    @Nullable
    View getNavBar();

    /**
     * The listener receives the outcome of the open request for the given site and scene.
     */
    void requestOpenApp(
            SiteItem siteItem, FastAppInfo.SceneType sceneType, UrlHandlerListener listener);

    /**
     * 跳转到标签页切换界面
     */
    void openTabSwitch();

    /**
     *  判断当前webView是否全屏
     *
     *  @param url 要判断的webView的URL
     *  @return boolean 当前webView是否处于全屏状态
     */
    boolean isWebViewFullScreen(@Nullable String url);

    /**
     * 菜单栏tab个数
     *
     * @return tab个数
     */
    int getTabNum();

    /**
     * 全屏按钮样式
     *
     * @return 全屏按钮样式
     */
    int getShortcutState();

    /**
     * 获取分享回调
     *
     * @return 分享成功的回调
     */
    SharePlugin.SharePluginCallback getShareCallback();

    /**
     * 获取默认组件信息
     *
     * @param componentList 组件列表
     * @return 组件信息 {@link HwbrComponentInfo}
     */
    @NonNull
    List<HwbrComponentInfo> getNativeDefaultComponentInfoSync(
            @Nullable List<HwbrComponent> componentList);

    /**
     * 根据组件列表获取当前状态
     *
     * @param componentList 组件列表 {@link HwbrComponent}
     * @return 组件信息 {@link HwbrComponentInfo}
     */
    @NonNull
    List<HwbrComponentInfo> getNativeComponentInfoSync(
            @Nullable List<HwbrComponent> componentList);

    /**
     * 根据组件列表显示组件
     *
     * @param componentList 组件列表 {@link HwbrComponent}
     */
    void showNativeComponent(@NonNull List<HwbrComponent> componentList);

    /**
     * 根据组件列表隐藏组件
     *
     * @param componentList 组件列表 {@link HwbrComponent}
     */
    void hideNativeComponent(@NonNull List<HwbrComponent> componentList);

    /**
     * 是否处于无痕模式
     *
     * @return boolean
     */
    boolean isIncognitoMode();

    /**
     * May return null, so callers must check before using the view.
     */
    @Nullable
    View getToolbar();
}
