/*
 * Carries one top-site entry together with the character spans where the query matched its pinyin,
 * URL and title. Its relevance score starts at 0 and can be changed only from this package or a
 * subclass. The span lists are stored as passed in, so later changes by the caller show through
 * the getters.
 */
package com.huawei.browser.omnibox.topsite;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.browser.configserver.model.TopSites;

import java.util.List;

public class TopSiteMatch {
    /**
     * Stays 0 until setRelevance is called.
     */
    private int relevance = 0;

    /**
     * Each pair is a start offset and an exclusive end, the form that QueryWord and QueryPhrase
     * record and QueryParserUtil.mergeMatches merges.
     */
    private List<Pair<Integer, Integer>> pinyinMatchPositions;

    private List<Pair<Integer, Integer>> urlMatchPositions;

    private List<Pair<Integer, Integer>> titleMatchPositions;

    private TopSites topSites;

    public TopSiteMatch(@NonNull List<Pair<Integer, Integer>> pinyinMatchPositions,
        @NonNull List<Pair<Integer, Integer>> urlMatchPositions,
        @NonNull List<Pair<Integer, Integer>> titleMatchPositions,
        @NonNull TopSites topSites) {
        this.pinyinMatchPositions = pinyinMatchPositions;
        this.urlMatchPositions = urlMatchPositions;
        this.titleMatchPositions = titleMatchPositions;
        this.topSites = topSites;
    }

    @NonNull
    public List<Pair<Integer, Integer>> getPinyinMatchPositions() {
        return pinyinMatchPositions;
    }

    public int getRelevance() {
        return relevance;
    }

    @NonNull
    public List<Pair<Integer, Integer>> getTitleMatchPositions() {
        return titleMatchPositions;
    }

    @NonNull
    public TopSites getTopSites() {
        return topSites;
    }

    @NonNull
    public List<Pair<Integer, Integer>> getUrlMatchPositions() {
        return urlMatchPositions;
    }

    public void setPinyinMatchPositions(List<Pair<Integer, Integer>> pinyinMatchPositions) {
        this.pinyinMatchPositions = pinyinMatchPositions;
    }

    protected void setRelevance(int relevance) {
        this.relevance = relevance;
    }

    public void setTitleMatchPositions(List<Pair<Integer, Integer>> titleMatchPositions) {
        this.titleMatchPositions = titleMatchPositions;
    }

    public void setTopSites(TopSites topSites) {
        this.topSites = topSites;
    }

    public void setUrlMatchPositions(List<Pair<Integer, Integer>> urlMatchPositions) {
        this.urlMatchPositions = urlMatchPositions;
    }
}
