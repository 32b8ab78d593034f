/*
 * Declares the shared state and the operations of the browser's bottom main menu and toolbox: a
 * set of public LiveData flags and values that views observe (menu and pop-up visibility, night,
 * desktop and no-picture modes, per-button clickability, account name and avatar, dialogs,
 * translate entry, red dot). The class is abstract and only a concrete subclass implements the
 * menu actions, page navigation and listener callbacks declared here. The subclass is expected to
 * write those LiveData fields as actions and callbacks run. Views read them back through
 * observation. The class also takes part in the menu delegate, setting item, child mode and
 * download red dot listener roles.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.ad.AdvToolBarStyle;
import com.huawei.browser.childmode.ChildModeStatusChangeListener;
import com.huawei.browser.download.reddot.DownloadRedDotListener;
import com.huawei.browser.viewmodel.listener.MainMenuDelegate;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * 底部主菜单和工具栏菜单ViewModel
 *
 */
public abstract class MainMenuViewModel extends AndroidViewModel
        implements MainMenuDelegate, SettingItemListener, ChildModeStatusChangeListener,
        DownloadRedDotListener {
    /**
     * Public string constant with no reader in this class; it is one of a pair with the
     * mobile-network variant below and keeps the all-network no-image state apart from it.
     */
    public static final String ALL_NET_NO_IMAGE_STATUS = "all_net_no_image_status";

    /**
     * Counterpart of the all-network constant above; the two strings differ, so the two states
     * never share one name.
     */
    public static final String MOBILE_NET_NO_IMAGE_STATUS = "mobile_net_no_image_status";

    /**
     * Name for the desktop user agent setting, whose current state this class exposes through
     * useDesktopUserAgent.
     */
    public static final String KEY_DESKTOP_USER_AGENT = "use_desktop_user_agent";

    /**
     * Name for the night mode setting; the matching state is held in inNightMode.
     */
    public static final String KEY_NIGHT_MODE = "night_mode";

    /**
     * Name for the smart no-picture setting; the matching state is held in smartNoPicture.
     */
    public static final String KEY_NO_PICTURE = "smart_no_picture";

    /**
     * Name for the close-all-windows setting, whose state sits in the isCloseWindows and
     * closeWindowsSetting fields.
     */
    public static final String KEY_CLOSE_ALL_WINDOWS = "close_all_windows";

    /**
     * 是否显示底部主菜单
     */
    public final MutableLiveData<Boolean> mainMenuShow = new MutableLiveData<>();

    /**
     * 是否显示弹出主菜单
     */
    public final MutableLiveData<Boolean> mainPopMenuShow = new MutableLiveData<>();

    /**
     * 无障碍是否开启
     */
    public final MutableLiveData<Boolean> isAccessbilityEnable = new MutableLiveData<>();

    /**
     * 是否显示弹出工具箱
     */
    public final MutableLiveData<Boolean> mainPopToolboxShow = new MutableLiveData<>();

    /**
     * 是否显示工具栏页面
     */
    public final MutableLiveData<Boolean> toolBoxShow = new MutableLiveData<>();

    /**
     * 是否显示分享页面
     */
    public final MutableLiveData<Boolean> shareShow = new MutableLiveData<>();

    /**
     * 是否带动画
     */
    public final MutableLiveData<Boolean> withAnimation = new MutableLiveData<>();

    /**
     * 是否夜间模式业务数据
     */
    public final MutableLiveData<Boolean> inNightMode = new MutableLiveData<>();

    /**
     * 是否桌面模式业务数据
     */
    public final MutableLiveData<Boolean> useDesktopUserAgent = new MutableLiveData<>();

    /**
     * 是否智能无图业务数据
     */
    public final MutableLiveData<Boolean> smartNoPicture = new MutableLiveData<>();

    /**
     * 添加书签按钮是否可点击
     */
    public final MutableLiveData<Boolean> addBookmarkClickable = new MutableLiveData<>();

    /**
     * “网站设置”按钮是否可点击
     */
    public final MutableLiveData<Boolean> websiteSettingClickable = new MutableLiveData<>();

    /**
     * 分享按钮是否可点击
     */
    public final MutableLiveData<Boolean> shareClickable = new MutableLiveData<>();

    /**
     * 刷新按钮是否可点击
     */
    public final MutableLiveData<Boolean> refreshClickable = new MutableLiveData<>();

    /**
     * 打印按钮是否可点击
     */
    public final MutableLiveData<Boolean> printClickable = new MutableLiveData<>();

    /**
     * 复制网站链接按钮是否可点击
     */
    public final MutableLiveData<Boolean> copyLinkClickable = new MutableLiveData<>();

    /**
     * 广告工具栏样式
     */
    public final MutableLiveData<AdvToolBarStyle> advToolBarStyle = new MutableLiveData<>();

    /**
     * 账号用户名
     */
    public final MutableLiveData<String> accountUserName = new MutableLiveData<>();

    /**
     * 账号头像地址
     */
    public final MutableLiveData<String> accountImageUrl = new MutableLiveData<>();

    /**
     * 是否显示收藏对话框
     */
    public final MutableLiveData<Boolean> showBookmarkDialog = new MutableLiveData<>();

    /**
     * 是否使用chrome风格菜单
     */
    public final MutableLiveData<Boolean> isChromeStyleMenu = new MutableLiveData<>();

    /**
     * 收藏添加到桌面
     */
    public final MutableLiveData<Boolean> addToPhoneScreen = new MutableLiveData<>();

    /**
     * 显示退出浏览器对话框
     */
    public final MutableLiveData<Boolean> showExitDialog = new MutableLiveData<>();

    /**
     * 是否关闭所有窗口
     */
    public final MutableLiveData<Boolean> isCloseWindows = new MutableLiveData<>();

    /**
     * 是否关闭所有窗口设置项
     */
    public final MutableLiveData<Boolean> closeWindowsSetting = new MutableLiveData<>();

    /**
     * 下次不再显示退出浏览器对话框
     */
    public final MutableLiveData<Boolean> isNeverShowExitDialog = new MutableLiveData<>();

    /**
     * 是否显示智能无图对话框
     */
    public final MutableLiveData<Boolean> showSmartNoImageDialog = new MutableLiveData<>();

    /**
     * 是否显示翻译入口
     */
    public final MutableLiveData<Boolean> translateShow = new MutableLiveData<>();

    /**
     * 是否有新版本
     */
    public final MutableLiveData<Boolean> hasNewVersion = new MutableLiveData<>();

    /**
     * 儿童模式的开关状态
     */
    public final MutableLiveData<Boolean> isChildMode = new MutableLiveData<>();

    /**
     * Snack Bar是否展示
     * true:展示; false:不展示
     */
    public final MutableLiveData<Boolean> snackBarShow = new MutableLiveData<>();

    /**
     * Like every LiveData field in this class, it is built with the no-argument constructor, so
     * getValue() returns null until a subclass sets it; observers must treat null as not yet known
     * rather than false.
     */
    public final MutableLiveData<Boolean> toolBoxClick = new MutableLiveData<>();

    /**
     * 上报来源
     */
    public final MutableLiveData<Integer> doReportFrom = new MutableLiveData<>();

    /**
     * 红点的显示/隐藏
     */
    public final MutableLiveData<Boolean> showRedDot = new MutableLiveData<>();

    /**
     * The class is abstract, so only a subclass calls this constructor. Passing the application up
     * to AndroidViewModel is what makes getApplication() usable by subclasses for resources and
     * preferences.
     */
    public MainMenuViewModel(Application application) {
        super(application);
    }

    /**
     * 检查并隐藏主菜单
     */
    @Override
    public abstract boolean checkAndHideMainMenu();

    /**
     * 菜单视图是否正在显示
     *
     * @return 菜单视图是否正在显示
     */
    @Override
    public abstract boolean isMenusViewShowing();

    /**
     * 设置是否使用chrome风格菜单
     */
    public abstract void setIsChromeStyleMenu(boolean isChromeStyleMenu);

    /**
     * Lifecycle hook that callers can invoke through this base type; what is paused or saved is
     * left to the subclass.
     */
    public abstract void onPause();

    /**
     * 显示/关闭主菜单
     */
    @Override
    public abstract void showOrHideMainMenu();

    /**
     * 显示弹出主菜单
     */
    public abstract void showPopMainMenu();

    /**
     * 显示弹出工具箱
     */
    public abstract void showPopToolbox();

    /**
     * 隐藏主菜单
     */
    public abstract void hideMainMenu();

    /**
     * 显示工具栏
     */
    public abstract void showToolBox(boolean toggle);

    /**
     * 显示工具栏
     */
    public abstract void showToolBox();

    /**
     * 保存离线页面
     */
    public abstract void saveOfflinePage();

    /**
     * 打印网页
     */
    public abstract void printWebPage();

    /**
     * 复制网站链接
     */
    public abstract void copyWebLink();

    /**
     * 获取添加书签的Intent
     *
     * @return 添加书签的Intent
     */
    public abstract Intent getBookMarkAddIntent();

    /**
     * 添加书签
     */
    public abstract void addBookmark();

    /**
     * 添加到手机桌面
     */
    public abstract void addBookmarkToPhoneScreen();

    /**
     * 从缓存更新账号信息
     */
    public abstract void updateAccountInfoFromCache();

    /**
     * 刷新页面
     */
    public abstract void refresh();

    /**
     * 退出浏览器
     */
    public abstract void exitApplication();

    /**
     * 退出浏览器
     */
    public abstract void exitApplication(int exitHistoryPageFrom);

    /**
     * 设置项点击事件
     */
    @Override
    public abstract void onItemClicked(@Nullable String url);

    /**
     * 设置项开关切换
     */
    @Override
    public abstract void onToggleSwitch(View button, @Nullable String title);

    /**
     * 夜间模式发生变化方法
     *
     * @param enabled 是否处于夜间模式
     */
    @Override
    public abstract void onNewsFeedNightModeChange(boolean enabled);

    /**
     * 儿童模式状态变化
     *
     * @param isChildMode 是否处于儿童模式
     */
    @Override
    public abstract void onChildModeStatusChanged(boolean isChildMode);

    /**
     * 刷新NewsFeed新闻
     */
    public abstract void refreshNewsFeed();

    /**
     * 设置是否显示翻译入口
     *
     * @param translateStatus 翻译状态
     */
    @Override
    public abstract void setTranslateShow(boolean translateStatus);

    /**
     * 设置网页设置代理
     *
     * @param webSettingsDelegate webSettingsDelegate代理
     */
    public abstract void setWebSettingsDelegate(@Nullable WebSettingsDelegate webSettingsDelegate);

    /**
     * 设置升级状态
     *
     * @param hasUpgrade 是否有升级
     */
    @Override
    public abstract void setUpgradeStatus(boolean hasUpgrade);

    /**
     * 设置UA显示状态
     */
    @Override
    public abstract void setUseAgentShowStatus();

    /**
     * 更新菜单中的隐身模式状态
     */
    @Override
    public abstract void updateIncognitoModeInMenu(boolean isIncognitoMode);

    /**
     * 查询未读消息数量
     *
     * @param isNeedShowNotifyIcon 需要显示红点(true)，否则不显示(false)
     */
    public abstract void queryUnreadMessageNumber(boolean isNeedShowNotifyIcon);

    /**
     * 更新智能无图设置
     */
    public abstract void updateSmartNoPictureSetting();

    /**
     * 更新桌面UA设置
     */
    public abstract void updateUserAgentSetting();

    /**
     * 更新夜间模式设置
     */
    public abstract void updateNightModeSetting();

    /**
     * 更新夜间模式
     *
     * @param nightMode 是否夜间模式
     */
    public abstract void updateNightModes(boolean nightMode);

    /**
     * 接收并处理账号修改
     */
    public abstract void updateAccountSetting();

    /**
     * 接收并处理夜间模式修改, 并上报.
     */
    public abstract void updateNightModeSettingAndReport();

    /**
     * 接收并处理夜间模式修改, 并上报.
     *
     * @param position 设置项点击类型
     */
    public abstract void updateNightModeSettingAndReport(int position);

    /**
     * 接收并处理账号修改, 并上报.
     */
    public abstract void updateAccountSetting(int position);

    /**
     * 启动消息中心
     */
    public abstract void startMessageCenter();

    /**
     * 启动消息中心
     *
     * @param position 消息中心点击类型
     */
    public abstract void startMessageCenter(int position);

    /**
     * 显示分享
     */
    public abstract void showShareMenu(boolean icons);

    /**
     * 显示翻译条
     */
    public abstract void showTranslateBar();

    /**
     * 是否横屏
     *
     * @return 是否横屏
     */
    public abstract boolean isLandscape();

    /**
     * 打开广告工具栏链接
     */
    public abstract void openAdvToolBarUrl();

    /**
     * Snack Bar是否展示
     */
    @Override
    public abstract boolean isSnackBarShow();

    /**
     * 设置Snack Bar是否展示
     */
    public abstract void setSnackBarShow(boolean snackBarStatus);

    /**
     * 获取评论消息提示信息
     *
     * @return 提示信息
     */
    public abstract String getCommentsMessageTalk(int bottom);

    /**
     * 启动未读评论数更新任务
     */
    public abstract void initUnreadCommentsNumberTask();

    /**
     * 停止定时器
     */
    public abstract void stopUnreadCommentsNumberTask();

    /**
     * 获取未读消息数量更新间隔
     */
    public abstract int getUpdUnreadMessageInterval();

    /**
     * May return null, for example when no tab is present, so callers must check before reading
     * the app info.
     */
    @Nullable
    public abstract WebAppManager.AppInfo getAppInfoFromTab();

    /**
     * Intent used for the add-to-phone-screen action, whose request state is also signalled
     * through addToPhoneScreen.
     */
    public abstract Intent getAddToPhoneScreenIntent();

    /**
     * 初始化翻译入口显示状态
     */
    public abstract boolean setupTranslateShow();

    /**
     * 退出浏览器对话框复选框点击事件
     */
    public abstract void onExitDialogCheckBoxClick();

    /**
     * 保存配置并退出
     */
    public abstract void saveConfigAndExit();

    /**
     * 显示下载页面
     */
    public abstract void showDownloadPage();

    /**
     * 显示下载页面
     */
    public abstract void showDownloadPage(int downloadPageFrom);

    /**
     * 显示历史页面
     */
    public abstract void showHistoryPage();

    /**
     * 显示历史页面
     */
    public abstract void showHistoryPage(int position, int historyPageFrom);

    /**
     * 显示设置页面
     */
    public abstract void showSettingPage();

    /**
     * 显示设置页面
     */
    public abstract void showSettingPage(boolean autoScroll);

    /**
     * 是否支持账号
     *
     * @return 是否支持账号
     */
    public abstract boolean isSupportAccount();

    /**
     * 打开、跳转浏览器版本详情页面
     */
    public abstract void openUpgradeDetailPage();
}
