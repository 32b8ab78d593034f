package com.huawei.browser.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.huawei.browser.report.model.SearchReportInfo;
import com.huawei.browser.search.database.entities.Hotword;
import com.huawei.browser.viewmodel.listener.BottomVoiceSearchDelegate;
import com.huawei.browser.viewmodel.listener.SearchViewDelegate;
import com.huawei.browser.viewmodel.listener.WebSearchDelegate;
import com.huawei.browser.viewmodel.listener.WebSettingsDelegate;

import java.util.List;

/**
 * Search view model
 *
 */
public abstract class SearchViewModel extends ViewModel
    implements WebSearchDelegate, BottomVoiceSearchDelegate, SearchViewDelegate {
    /**
     * 搜索框热词
     */
    public final MediatorLiveData<Hotword> hotword = new MediatorLiveData<>();

    /**
     * 换词后搜索页面搜索框下边的热词
     */
    public final MutableLiveData<Hotword> undersideHotword = new MediatorLiveData<>();

    /**
     * 换词后搜索页面搜索框下边的热词开关状态
     */
    public final MutableLiveData<Boolean> undersideHotwordSwitchOpen = new MediatorLiveData<>();

    /**
     * 展示在输入框里边的热词
     */
    public final MediatorLiveData<Hotword> hintInside = new MediatorLiveData<>();

    /**
     * 搜索引导提示文本
     */
    public final MediatorLiveData<String> searchGuideText = new MediatorLiveData<>();

    /**
     * 当前搜索引擎引擎图标
     */
    public final MutableLiveData<String> searchEngineIcon = new MutableLiveData<>();

    /**
     * 搜索历史、推荐历史和查询联想列表
     */
    public final MutableLiveData<OmniboxViewModel> omniboxHistoryViewModel = new MutableLiveData<>();

    /**
     * 底部语音搜索按钮距离底部的高度
     */
    public final MutableLiveData<Float> voiceSearchBottomMargin = new MutableLiveData<>();

    /**
     * 是否要显示搜索在线网站说明
     */
    public final MutableLiveData<Boolean> isGeneralSearchLive = new MutableLiveData<>(true);

    /**
     * 是否要显示搜索历史
     */
    public final MutableLiveData<Boolean> searchHistoryVisible = new MutableLiveData<>(true);

    /**
     * 热榜列表是否显示
     */
    public final MutableLiveData<Boolean> hotRankListVisible = new MutableLiveData<>(true);

    /**
     * Search view model page visible.
     */
    public abstract void onSearchPageVisible();

    /**
     * Query text did change
     *
     * @param fullKeyboard 是否是在Default样式键盘输入触发
     * @param s 输入的文本
     * @param start 文本改变的起始位置
     * @param before 改变前的文本长度
     * @param count 改变后的文本长度
     */
    public abstract void onTextChanged(
            boolean fullKeyboard, CharSequence s, int start, int before, int count);

    /**
     * Search the current input
     */
    @Override
    public abstract void doSearch();

    /**
     * Do search
     *
     * @param query query
     */
    @Override
    public abstract void doSearch(String query);

    /**
     * Search query string
     *
     * @param query query
     * @param autocompleteSuggestionViewVisibility autocompleteSuggestionViewVisibility
     */
    @Override
    public abstract void doSearch(String query, boolean autocompleteSuggestionViewVisibility);

    /**
     * Search empty query
     *
     * @param newTab newTab
     */
    @Override
    public abstract void doSearch(boolean newTab);

    /**
     * String doUndersideHotwordSearch
     *
     * @param itemPosition itemPosition
     * @param hotWord hotWord
     */
    public abstract void doUndersideHotwordSearch(int itemPosition, @Nullable Hotword hotWord);

    /**
     * doVoiceResultSearch
     * 语音搜索跳转
     *
     * @param queryText queryText
     * @param report 上报内部类
     * @param firstImgQuery 图搜一级id
     */
    @Override
    public abstract void doVoiceResultSearch(
            String queryText, SearchReportInfo report, @Nullable String firstImgQuery);

    /**
     * Get the input type
     *
     * @return input type
     */
    public abstract int getInputTypeByLanguage();

    /**
     * 刷新当前搜索引擎icon
     */
    public abstract void setSearchEngineIcon();

    /**
     * 设置搜索框的热词相关数据
     *
     * @param queryText 搜索框输入的内容
     * @param hint 输入栏的H5引导热词
     * @param hintFocuse 输入栏的引导热词
     * @param clMode 热词列表
     * @param forceAddHint 强制添加热词为输入内容的末尾
     */
    public abstract void setSearchViewHotWords(
            @Nullable String queryText, @Nullable String hint, @Nullable Hotword hintFocuse, @Nullable List<Hotword> clMode,
            boolean forceAddHint);

    /**
     * 搜索渠道 id
     *
     * @return String
     */
    @Override
    @Nullable
    public abstract String getSearchChannelId();

    /**
     * 设置搜索渠道 id
     *
     * @param searchChannelId 搜索渠道 id
     */
    @Override
    public abstract void setSearchChannelId(@Nullable String searchChannelId);

    /**
     * 清除搜索渠道信息
     */
    @Override
    public abstract void clearSearchChannelInfo();

    /**
     * 进入搜索页面处理
     *
     * @param from url或tab
     * @param screen screen
     */
    @Override
    public abstract void onEnterSearchPage(@Nullable String from, @Nullable String screen);

    /**
     * omnibox linear layout long press
     *
     * @return bool
     */
    public abstract boolean onLongPress();

    /**
     * On search engine changed
     *
     * @param engineId engineId
     */
    @Override
    public abstract void onSearchEngineChanged(@Nullable String engineId);

    /**
     * setRankingViewDelegate
     *
     * @param rankingViewListener rankingViewListener
     */
    public abstract void setRankingViewDelegate(RankingViewModelDelegate rankingViewListener);

    /**
     * setWebSettingsDelegate
     *
     * @param delegate delegate
     */
    public abstract void setWebSettingsDelegate(@Nullable WebSettingsDelegate delegate);
}
