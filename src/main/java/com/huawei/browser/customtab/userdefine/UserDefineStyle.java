package com.huawei.browser.customtab.userdefine;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 用户定制的入参接口
 *
 */
public interface  UserDefineStyle {
    /**
     * 用户定制的title
     *
     * @return 用户定制的title
     */
    @Nullable
    String getCustomTitle();

    /**
     * 抽屉页底部调起外部browser的菜单
     *
     * @return 菜单项信息
     */
    @Nullable
    MenuItemInfo checkAndGetOpenInBrowserInfo();

    /**
     * 抽屉页指定跳转地址的copy link菜单
     *
     * @return 菜单项信息
     */

    @Nullable
    MenuItemInfo getCopyLinkMenuInfo();

    /**
     * 抽屉页指定跳转地址的分享菜单
     *
     * @return 菜单项信息
     */
    @Nullable
    MenuItemInfo getShareMenuInfo();

    /**
     * 广告的跳转地址
     *
     * @return ag弹窗广告的跳转地址
     */
    @Nullable
    String getAgAdAddress();

    /**
     * 自定义菜单水平排列的子项集合
     *
     * @return 水平子菜单选项内容
     */
    List<MenuItemInfo> getHorizontalMenuItems();

    /**
     * 自定义菜单垂直排列的子项集合
     *
     * @return 垂直子菜单选项内容
     */
    List<MenuItemInfo> getVerticalMenuItems();

    /**
     * 获取拓展内容
     *
     * @return 扩展信息
     */
    @Nullable
    String getAdInfo();

    /**
     * 内嵌式的Emui样式的title是否显示
     */
    @Nullable
    boolean getEmuiTitleVisible();

    /**
     * 页面是否可以返回
     *
     * @return true可以返回
     */
    boolean isPageCanGoBack();

    /**
     * 是否进行自动刷新，如果是，则需要reload输入的url
     *
     * @return true 自动刷新， false不自动刷新
     */
    boolean isAutoRefresh();

    /**
     * 是否禁止下载apk
     *
     * @return true禁止下载
     */
    boolean isApkDownloadDisabled();

    /**
     * 是否在title上只显示页面标题
     *
     * @return false不显示
     */
    boolean isOnlyShowPageTitle();

    /**
     * 是否始终直接打开app
     *
     * @return 直接打开应用
     */
    boolean isOpenAppDirectly();

    /**
     * 用于设置 TitleBar 风格
     *
     * @return true, 使用Emui风格
     */
    boolean isEmuiStyle();

    /**
     * 用于设置是否内容紧邻 StatusBar
     *
     * @return true紧邻
     */
    boolean isEnableExtendToStatusBar();

    /**
     * 用于设置是否隐藏标题栏控件
     *
     * @return true隐藏
     */
    boolean isEnableHideTitle();

    /**
     * 是否禁用翻译服务
     *
     * @return true  禁用
     */
    boolean isTranslateDisable();

    /**
     * 是否支持pps广告加载
     *
     * @return true 加载
     */
    boolean isPpsEnable();
}
