/*
 * Merged rule for one lowercase domain; SearchPageRuleMerger fills the parameter and path
 * HashSets, so repeated names collapse into one entry.
 */
package com.huawei.browser.search.matcher.model;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

/**
 * 专门为搜索页设计的合并后的规则，其中parameters、paths具有去重的功能。
 *
 */
public class SearchUrlRule {

    @NonNull
    public final String domain;

    @NonNull
    public final Set<String> parameters;

    @NonNull
    public final Set<String> paths;

    public SearchUrlRule(@NonNull String domain) {
        this.domain = domain;
        this.parameters = new HashSet<>();
        this.paths = new HashSet<>();
    }
}
