package com.huawei.browser.viewmodel;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.speechrecognize.PopupController;
import com.huawei.browser.tabpage.HomePageUri;
import com.huawei.browser.tabpage.HomePageUriManager;
import com.huawei.hicloud.databinding.accessibility.AccessibilityViewModel;

import java.util.List;

/**
 * Home page viewmodel, for handling the interaction with homepage UI.
 */
public abstract class HomePageViewModel extends ViewModel implements HomePageUriManager {
    /**
     * 资讯服务导航气泡，按钮点击行为为开启资讯服务设置.
     */
    public static final int NEWS_FEED_NAVI_OPEN_SERVICE = 0;

    /**
     * 资讯服务导航气泡，按钮点击行为为账号登录.
     */
    public static final int NEWS_FEED_NAVI_LOG_IN = 1;

    /**
     * 首页上滑关闭时，背景颜色变化.
     */
    public final MutableLiveData<Integer> headSlidingUpBackgroundColor = new MutableLiveData<>();

    /**
     * hot_word数据存储.
     */
    public final MediatorLiveData<Hotword> hotWord = new MediatorLiveData<>();

    /**
     * hot_word数据存储.
     */
    public final MediatorLiveData<List<Hotword>> carouselsHotWords = new MediatorLiveData<>();

    /**
     * 判断是否能显示热词.
     */
    public final MutableLiveData<Boolean> canShowHotWord = new MutableLiveData<>();

    /**
     * 存储当前正在显示的hit词.
     */
    public final MutableLiveData<String> currentCarouselHotWord = new MutableLiveData<>();

    /**
     * 热词间隔图片数据存储.
     */
    public final MediatorLiveData<Hotword> hintInside = new MediatorLiveData<>();

    /**
     * 判断是否需要显示资讯服务导航气泡.
     */
    public final MutableLiveData<Boolean> showNewsServiceNavi = new MutableLiveData<>();

    /**
     * 判断资讯服务导航气泡，按钮点击行为类型，取值系数如下:
     * 0: 开启资讯服务设置.
     * 1：账号登录.
     */
    public final MutableLiveData<Integer> newsServiceNaviType = new MutableLiveData<>();

    /**
     * 数字UI资讯服务导航文案.
     */
    public MutableLiveData<SpannableStringBuilder> newsServiceNaviSpan = new MutableLiveData<>();

    /**
     * 热词轮播间隔时间.
     */
    public final MutableLiveData<Integer> carouselInterval = new MutableLiveData<>();

    /**
     * 轮播策略热词字段匹配.
     */
    public final MutableLiveData<Integer> carouselStrategy = new MutableLiveData<>();

    /**
     * 当前tab 是自定义渠道的情况下，根据返回的背景进行是否需要适配.
     */
    public MutableLiveData<Integer> changeChannelColorType = new MutableLiveData<>();

    /**
     * 判断模式弹窗是否展示.
     */
    public final MutableLiveData<Boolean> isSearchPopupShow = new MutableLiveData<>();

    /**
     * 判断组合搜索弹窗是否展示.
     */
    public final MutableLiveData<Boolean> isHomeSearchComplexShow = new MutableLiveData<>();

    /**
     * 存储无障碍模式默认值.
     */
    public final MutableLiveData<Boolean> isAccessibilityEnable = new MutableLiveData<>();

    /**
     * 关闭资讯服务导航气泡.
     */
    public abstract void closeNewsServiceNavigation();

    /**
     * Getter for the accessibility view model.
     */
    @Nullable
    public abstract AccessibilityViewModel getAccessibilityViewModel();

    /**
     * Getter for current homepage url.
     *
     * @return current homepage url.
     */
    @Override
    @Nullable
    public abstract String getCurrentHomePageUrl();

    /**
     * 隐藏组合搜索、扫一扫弹窗.
     */
    public abstract void hideSearchComplexPopup();

    /**
     * 判断当前资讯频道是否使用自定义导航颜色.
     *
     * @return 判断当前资讯频道是否使用自定义导航颜色
     */
    public abstract boolean isCurrentChannelUseCustomColor();

    /**
     * Search with the bubble hot word.
     *
     * @param word hotword data
     */
    public abstract void onBubbleWordSearch(@NonNull Hotword word);

    /**
     * Listener of search view is pressed.
     *
     * @param searchView used for switching search mode
     */
    public abstract void onClickSearchCompositeView(@NonNull View searchView);

    /**
     * Open long-pressed menu.
     *
     * @return whether need to consume the event.
     */
    public abstract boolean onLongPress();

    /**
     * Open speech recognize page.
     *
     * @param query      is query word
     * @param isFromHome is form main home page
     */
    public abstract void onOpenSpeechRecognize(String query, boolean isFromHome);

    /**
     * Scan bar code.
     *
     * @param isFromMainPage Whether to scan from homepage.
     */
    public abstract void onScanBarCode(boolean isFromMainPage);

    /**
     * Listener of search button is pressed.
     */
    public abstract void onSearch();

    /**
     * set delegat method for search mode popup.
     *
     * @param delegate current delegate
     */
    public abstract void setSearchPopupDelegate(@NonNull PopupController delegate);


    /**
     * 数字UI判断当前资讯频道，展示扫一扫或搜索组合按钮.
     *
     * @return 展示扫一扫或搜索组合按钮
     */
    public abstract boolean showHomeSearchComplexOrScan();

    /**
     * 数字UI判断当前资讯频道，展示百度图标或者默认图标，判断的是当前频道.
     *
     * @return 展示百度图标或者默认图标
     */
    public abstract int showBaiduOrDefaultSearchIcon();

    /**
     * Update the accessibility state.
     */
    public abstract void updateAccessibilityState();

    /**
     * Save the current active tab uri to the shared preference.
     *
     * @param uri the new homepage uri
     */
    public abstract void updateHomePageUrl(@NonNull HomePageUri uri);

    /**
     * Update information flow to specific channel.
     *
     * @param channel string type
     */
    @Override
    public abstract void updateHomePageUrlByChannel(@Nullable String channel);

    /**
     * Update float window page homepageUrl.
     *
     * @param url float window page url
     */
    @Override
    public abstract void updateHomePageUrlByFloatWindow(String url);

    /**
     * Update information flow page by {@code type}.
     *
     * @param type string type
     */
    @Override
    public abstract void updateHomePageUrlByPage(String type);

    /**
     * Update information flow page by {@code pageStatus}.
     *
     * @param pageStatus string page status
     */
    @Override
    public abstract void updateHomePageUrlByStatus(String pageStatus);

}
