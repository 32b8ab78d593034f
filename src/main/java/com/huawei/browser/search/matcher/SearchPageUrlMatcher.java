package com.huawei.browser.search.matcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.SingleSearchResultPageRule;
import com.huawei.browser.search.matcher.model.MatchResult;

import java.util.List;

/**
 * SearchPageRules匹配逻辑接口
 *
 */
public interface SearchPageUrlMatcher {

    /**
     * 匹配url与rules，若匹配成功则返回{@link MatchResult}
     *
     * @param url 待匹配的url
     * @return 匹配结果
     */
    @NonNull
    MatchResult getMatchResult(@Nullable String url);

    /**
     * 设置规则，并清空LRU缓存
     *
     * @param rules 需要设置的SearchPage规则
     */
    void setRules(@Nullable List<SingleSearchResultPageRule> rules);
}
