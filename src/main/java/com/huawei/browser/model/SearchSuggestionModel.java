/*
 * Suggestion row for a typed keyword or a URL, possibly from browsing history. The isUrl and
 * fromHistory flags decide both the text highlightKeyword shows and which click delegate
 * getClickDelegate returns. The position and params values travel with the row for callers.
 */
package com.huawei.browser.model;

import android.text.SpannableString;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.R;
import com.huawei.browser.search.appsearch.clickresult.SuggestSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.WebSearchResultClick;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.KeywordHighlighter;
import com.huawei.browser.utils.OmniboxViewUtil;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.Map;

/**
 * Search suggestion showing a keyword or a url, which may come from history
 *
 */
public class SearchSuggestionModel extends BaseSuggestionModel {
    private boolean isUrl;
    /**
     * Kept separate from the base-class relativePos and absolutePos; it is set only through
     * setPosition or the copy constructor.
     */
    private int position;

    @Nullable
    private Map<String, String> params;

    private boolean fromHistory = false;

    /**
     * Copies display data, flags, divider and item type. Search request id, session id, keyword,
     * group item type and both base positions are not carried over and start unset. The params
     * value is the same map object, not a new one.
     */
    public SearchSuggestionModel(@NonNull SearchSuggestionModel oldSuggestion) {
        super(oldSuggestion.getTitle(), oldSuggestion.getUrl(), oldSuggestion.getSugGroupId());
        isUrl = oldSuggestion.isUrl;
        position = oldSuggestion.position;
        params = oldSuggestion.params;
        fromHistory = oldSuggestion.fromHistory;
        setDividerType(oldSuggestion.getDividerType());
        setItemType(oldSuggestion.getItemType());
    }

    public SearchSuggestionModel(@Nullable final String title, @Nullable final String url, boolean isUrl) {
        super(title, url, null);
        this.isUrl = isUrl;
    }

    /**
     * For a URL from history, the title is shown unless it is empty, in which case the URL is
     * shown. For a URL not from history, the URL is always shown. For a keyword, the title is
     * shown after OmniboxViewUtil.sanitizeClipboardText. For example, isUrl true, fromHistory true
     * and title "" shows the URL.
     */
    public SpannableString highlightKeyword(boolean isNightMode, String searchedKeyword) {
        String showingText;
        if (this.isUrl) {
            showingText = (this.fromHistory
                ? (TextUtils.isEmpty(this.getTitle()) ? this.getUrl() : this.getTitle())
                : this.getUrl());
        } else {
            showingText = OmniboxViewUtil.sanitizeClipboardText(this.getTitle());
        }
        // Night mode picks the night variant of the secondary-content text color, which is passed
        // to KeywordHighlighter along with the shown text and the searched keyword.
        int normalTextColor = isNightMode ? ResUtils
            .getColor(AppContextHolder.getAppContext(),
                R.color.emui_text_primary_secondaryContentAlpha_night)
            : ResUtils
                .getColor(AppContextHolder.getAppContext(),
                    R.color.emui_text_primary_secondaryContentAlpha);
        return KeywordHighlighter.highlightKeyword(normalTextColor, showingText, searchedKeyword);
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        return new SearchSuggestionModel(this);
    }

    @Nullable
    public boolean isFromHistory() {
        return fromHistory;
    }

    public boolean isUrl() {
        return isUrl;
    }

    /**
     * Changes both the text shown for URL rows and which click delegate is returned.
     */
    public void setFromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    @Nullable
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        // History entries get WebSearchResultClick and all others SuggestSearchResultClick. Each call
        // creates a new delegate.
        return this.fromHistory
            ? new WebSearchResultClick(this)
            : new SuggestSearchResultClick(this);
    }

    public void setParams(@Nullable final Map<String, String> params) {
        this.params = params;
    }

    public void setIsUrl(boolean isUrl) {
        this.isUrl = isUrl;
    }

    @Nullable
    @Override
    public JsonObject getBIContent() {
        // null for app and web search results
        return null;
    }
}
