/*
 * Declares the state and operations of a web page screen for data binding. LiveData fields hold
 * find-in-page visibility, counts and text, and the title and highlighted URL. Others hold
 * TalkBack text, the address bar offset, load state and progress, security icon state, error type,
 * the WebView wrapper, bottom margins, and ad-filter and UA tip flags. adaptiveLayoutReload is the
 * one SingleLiveEvent. Subclasses supply behavior such as find navigation, reloads, engine
 * switching, security icon updates, voice recognition, wisdom-tip geometry and ad-block tip
 * dismissal, and return the translation, wisdom-tips and AGD view models. The two KEY_ constants
 * are the keys for the domain ad-filter and adaptive relayout switches.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.SpannableStringBuilder;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.tab.TabGestureListener;
import com.huawei.browser.tab.pager.TabItemScrollListener;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.browser.webview.wrapper.BaseWebViewWrapper;
import com.huawei.hicloud.databinding.SingleLiveEvent;

/**
 * 网页页面的ViewModel
 */
public abstract class AbstractWebPageViewModel extends AndroidViewModel {

    /**
     * 域名屏蔽开关
     */
    public static final String KEY_DOMAIN_AD_FILTER = "domainAdFilter";

    /**
     * 自适应开关
     */
    public static final String KEY_ADAPTIVE_RELAYOUT_SWITCH = "adaptiveRelayoutSwitch";

    /**
     * 是否在查找栏模式的 visible ,只有查找栏模式,该值才为 {@code true}
     */
    public final MutableLiveData<Boolean> findInPageCountVisible = new MutableLiveData<>();

    /**
     * 查找栏模式下,更新当前选择的匹配项的索引
     */
    public final MutableLiveData<Integer> selectedNum = new MutableLiveData<>();

    /**
     * 查找栏模式下,更新总的匹配项个数
     */
    public final MutableLiveData<Integer> numberOfMatches = new MutableLiveData<>();

    /**
     * 查找栏模式下,输入框的查找内容
     */
    public final MutableLiveData<String> findContent = new MutableLiveData<>();

    /**
     * 显示UA切换图标
     */
    public final MutableLiveData<Boolean> switchUAIconVisible = new MutableLiveData<>();

    /**
     * 显示UA切换Tip
     */
    public final MutableLiveData<Boolean> switchUATipVisible = new MutableLiveData<>();

    /**
     * 控制adFilter按钮呈现动画的监听器
     */
    public final MutableLiveData<Animation.AnimationListener> adFilterAnimationListener = new MutableLiveData<>();

    /**
     * 照亮前加载或崩溃时，标题区显示的文字
     * 正文区域显示的文字
     */
    public MutableLiveData<String> title = new MutableLiveData<>();

    /**
     * 照亮前,失联页,崩溃页,协议失败页显示文本
     */
    public MutableLiveData<Boolean> isDisplayWord = new MutableLiveData<>();

    /**
     * 照亮后,地址栏显示的带高亮的地址
     */
    public MutableLiveData<SpannableStringBuilder> displayUrl = new MutableLiveData<>();

    /**
     * TALKBACK模式下,地址栏朗读内容
     */
    public MutableLiveData<String> talkbackContent = new MutableLiveData<>();

    /**
     * 地址栏偏移的高度,用于实现地址栏滑动动画
     */
    public MutableLiveData<Float> searchBarOffsetY = new MutableLiveData<>();

    /**
     * WebView加载状态
     */
    public MutableLiveData<Integer> loadingState = new MutableLiveData<>();

    /**
     * 加载进度
     */
    public MutableLiveData<Float> loadProgress = new MutableLiveData<>();

    /**
     * 进度条显示
     */
    public MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();

    /**
     * loading占位图显示
     */
    public MutableLiveData<Boolean> loadingMaskVisible = new MutableLiveData<>();

    /**
     * loading占位图文本
     */
    public MutableLiveData<String> loadingMaskText = new MutableLiveData<>();

    /**
     * 切换搜索引擎view显示状态
     */
    public MutableLiveData<Boolean> switchEngineViewVisible = new MutableLiveData<>();

    /**
     * 控制显示安全图标
     */
    public MutableLiveData<Boolean> needShowSecurityIcon = new MutableLiveData<>();

    /**
     * 控制显示搜索栏文本
     */
    public MutableLiveData<Boolean> showSearchText = new MutableLiveData<>();

    /**
     * 控制显示安全图标的动画效果
     */
    public MutableLiveData<Boolean> showSecurityIconAnim = new MutableLiveData<>();

    /**
     * 安全图标id
     */
    public MutableLiveData<Integer> securityIconId = new MutableLiveData<>();

    /**
     * 网页webview
     */
    @NonNull
    public MutableLiveData<BaseWebViewWrapper> webView = new MutableLiveData<>();

    /**
     * 页面错误类型
     */
    public MutableLiveData<Integer> errorType = new MutableLiveData<>();

    /**
     * 判断是否显示悬浮气泡。
     */
    public MutableLiveData<Boolean> isShowSuspensionPrompt = new MutableLiveData<>();

    /**
     * 当页面加载时回退或者前进页面需要显示的时候，需要先展示旧网页偏移到对应位置后再隐藏遮罩
     */
    public MutableLiveData<Boolean> delayHideErrorMaskView = new MutableLiveData<>();

    /**
     * Webview显示容器的底部margin值，用于解决键盘弹出时显示超市菜单不被覆盖问题
     */
    public MutableLiveData<Float> webViewBottomMargin = new MutableLiveData<>();

    /**
     * Webview显示容器的底部margin值，用于解决键盘弹出时显示超市菜单不被覆盖问题
     */
    public MutableLiveData<Float> webViewContainerBottomMargin = new MutableLiveData<>();

    /**
     * 获取安全图标描述，没有描述返回null
     */
    @Nullable
    public abstract String getSecurityIconDescription(int isSecurityIcon);

    /**
     * 初始化完成显示 adFilter 按钮,并显示提示文字 'snack bar'
     */
    public MutableLiveData<Boolean> isAdFilterWithAnimation = new MutableLiveData<>();

    /**
     * 标签滚动位置异常处理
     */
    public MutableLiveData<TabItemScrollListener> tabItemScrollListener = new MutableLiveData<>();

    /**
     * 顶部地址搜索 区域 高度 px 用于 通知弹幕动画的偏移量
     */
    public MutableLiveData<Integer> locationBarHeightPx = new MutableLiveData<>();

    /**
     * Adfilter提示框是否显示
     */
    public MutableLiveData<Boolean> adFilterShow = new MutableLiveData<>();

    /**
     * 自适应大屏刷新, 切换开关是否刷新
     */
    public final SingleLiveEvent<Boolean> adaptiveLayoutReload = new SingleLiveEvent<>();

    /**
     * 构造
     *
     * @param application 上下文
     */
    public AbstractWebPageViewModel(Application application) {
        // Passes only the application to AndroidViewModel. Every field above is created empty when
        // the object is built. The NonNull on webView covers the LiveData holder only: its wrapper
        // value stays null until a subclass sets it, and observers must handle that.
        super(application);
    }


    /**
     * 查找栏模式的 next and prev 按钮点击事件监听
     *
     * @param isNext {@code true} 'next' 按钮点击事件,否则 'prev' 按钮点击事件
     */
    public abstract void findNext(boolean isNext);

    /**
     * 根据当前标签页的状态,加载网页
     */
    public abstract void reloadByState();

    /**
     * 隐藏切换搜索引擎视图
     */
    public abstract void hideSwitchEngineView();

    /**
     * 更新安全图标
     *
     * @param errorType 错误类型
     * @param displayUrl url变化后重置
     */
    public abstract void updateSecurityIcon(final int errorType, boolean displayUrl);

    /**
     * 更新标题和地址
     *
     * @param title 标题
     * @param url 地址
     */
    public abstract void updateTitleAndUrl(String title, String url);

    /**
     * 声明语音识别
     *
     * @param openFrom 触发语音识别的途径
     */
    public abstract void onOpenSpeechRecognize(String openFrom);

    /**
     * 是否是baidu搜索结果页，并且开关打开
     */
    public abstract boolean isBaiduAndSearchResultPage();

    /**
     * 是否来自launcher5.0widget搜索 并且是请求进入即时搜索页
     */
    public abstract boolean isWidgetDoSearchFromBarState();

    /**
     * 计算泡泡视图的最大宽度
     */
    public abstract int calMaxSearchBarWisdomTipsViewWidth();


    /**
     * 显示或隐藏智慧提示
     */
    public abstract void showOrHideWisdomTipsPage(boolean isDefaultSearchEngine);

    /**
     * 搜索栏搜索文本
     */
    public abstract void onSearch();

    /**
     * 设置无障碍功能可获取焦点
     */
    public abstract int getImportantForAccessibilityType(Boolean isSound);

    /**
     * 获取translateViewModel
     */
    @NonNull
    public abstract TranslateViewModel getTranslateViewModel();

    /**
     * 获取getSettingItemListener
     */
    public abstract SettingItemListener getSettingItemListener();

    /**
     * 文本改变
     */
    public abstract void onTextChange(CharSequence text);

    /**
     * 获取url栏边距的结束位置
     */
    public abstract int getWisdomTipsMarginEnd();

    /**
     * 获取url栏边距的开始位置
     */
    public abstract int getWisdomTipsMarginStart();

    /**
     * 获取url栏边距的顶部位置
     */
    public abstract int getWisdomTipsMarginTop();

    /**
     * 原网页是百度相关页面时，展示劫持按钮或者安全图标
     * 判断图标显示
     */
    public abstract int showBaiduOrLockIcon(int isSecurityIcon);

    /**
     * 切换搜索引擎
     */
    public abstract void switchSearchEngine();

    /**
     * 关闭广告过滤栏提示弹窗。
     */
    public abstract void onAdBlockTipsDismiss();

    /**
     * 手势滑动监听
     */
    public abstract TabGestureListener getTabGestureListener();

    /**
     * 获取WisdomTipsViewModel
     */
    public abstract WisdomTipsViewModel getWisdomTipsViewModel();

    /**
     * 设置进度条显示状态
     *
     * @param reloadPage 是否重新加载
     */
    public abstract void setProgressVisible(final boolean reloadPage);

    /**
     * 搜索结果页是否支持语音识别
     *
     * @return true 支持
     */
    public abstract boolean isSearchResultSupportVoiceRecognize();

    /**
     * 关闭悬浮气泡提示。
     */
    public abstract void dismissSuspensionPrompt();

    /**
     * 获取WebPageAgdViewModel
     */
    @NonNull
    public abstract WebPageAgdViewModel getWebPageAgdViewModel();
}
