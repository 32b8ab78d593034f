/*
 * Immutable description of one ranking page: its type, title, hot-list source, display count and
 * default-tab flag. It is built either from a configured ranking tab or from hot-list settings.
 * equals and hashCode cover all five fields, which is how the hot-list page recognises an equal
 * model and skips rebuilding.
 */
package com.huawei.browser.search.ranking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.configserver.model.SearchRankingTab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.hotlist.HotLists.HotListSettings;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Objects;

public class RankingPageModel {
    @NonNull
    private final PageType pageType;

    @NonNull
    private final String title;

    private final int hotListSource;

    private final int displayNum;

    private final boolean defaultTab;

    /**
     * RankingPageModel
     *
     * @param tab tab
     */
    public RankingPageModel(@NonNull SearchRankingTab tab) {
        // Only the tab's game flag chooses GAME; every other tab becomes HOT_LIST.
        this.pageType = tab.isGameTab() ? PageType.GAME : PageType.HOT_LIST;
        String originTitle = tab.getHotListTitle();
        // A null or empty configured title falls back to the string resource for the page type.
        // For example, a game tab whose title is "" gets the game ranking title.
        this.title =
                (originTitle == null || originTitle.isEmpty())
                        ? getDefaultTitle(pageType)
                        : originTitle;
        this.hotListSource = tab.getHotListSource();
        this.displayNum = tab.getHotListDisplayNum();
        this.defaultTab = tab.isDefaultTab();
    }

    /**
     * RankingPageModel
     *
     * @param settings HotListSettings
     */
    public RankingPageModel(@NonNull HotListSettings settings) {
        // The settings-based model is always a default hot-list page with the resource title, and
        // its display count comes from the settings' request number.
        this.pageType = PageType.HOT_LIST;
        this.title = getDefaultTitle(pageType);
        this.hotListSource = settings.getHotListSource();
        this.displayNum = settings.getRequestNum();
        this.defaultTab = true;
    }

    /**
     * Resolves the title through the application context, so neither constructor needs a Context
     * argument.
     */
    private String getDefaultTitle(PageType pageType) {
        return ResUtils.getString(
                AppContextHolder.getAppContext(),
                pageType == PageType.HOT_LIST
                        ? R.string.search_hot_list_ranking_title
                        : R.string.search_game_ranking_title);
    }

    public int getDisplayNum() {
        return displayNum;
    }

    @NonNull
    public PageType getPageType() {
        return pageType;
    }

    public int getHotListSource() {
        return hotListSource;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * 判断两个类是否相等
     *
     * @param obj 待比较的对象
     * @return 如果两个对象为同一类型且所有字段都相等，则为true
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (!(obj instanceof RankingPageModel)) {
            return false;
        }

        RankingPageModel model = (RankingPageModel) obj;
        // Two models built from different sources are still equal when all five fields match.
        return pageType.equals(model.pageType)
                && title.equals(model.title)
                && hotListSource == model.hotListSource
                && displayNum == model.displayNum
                && defaultTab == model.defaultTab;
    }

    public boolean isDefaultTab() {
        return defaultTab;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, so equal models hash equally.
        return Objects.hash(pageType, title, hotListSource, displayNum, defaultTab);
    }

    public enum PageType {
        HOT_LIST,
        GAME
    }
}
