/*
 * Turns the raw search-result-page rules from configuration into one SearchUrlRule per domain.
 * mergeRules lowercases each domain and skips null, domainless or invalid entries. It reuses one
 * map entry per domain, so every rule for that domain lands in the same object, and mergeRule adds
 * that rule's parameter names and paths to the object's sets. Domains that end with no parameter
 * names are dropped, and the returned list keeps first-seen domain order.
 */
package com.huawei.browser.search.matcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.SingleSearchResultPageRule;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.matcher.model.SearchUrlRule;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.Optional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 合并相同domain的rules
 *
 */
public class SearchPageRuleMerger {

    private static final String LOG_TAG = "SearchPageUrlRulesFilter";

    /**
     * 合理的rule至少需要有1个参数
     *
     * @param rule 需要合并的SearchPage规则
     * @return 是否是合理的SearchPage规则
     */
    private static boolean isNonEmptyRule(SearchUrlRule rule) {
        return rule != null && rule.parameters.size() > 0;
    }

    /**
     * 融合单个独立SearchPageRule
     *
     * @param searchUrlRule   已去重的SearchPageUrlRule
     * @param originalRule 原始rule
     */
    private void mergeRule(@NonNull SearchUrlRule searchUrlRule,
                           @NonNull SingleSearchResultPageRule originalRule) {
        // Paths may stay empty, and the matcher then accepts any path for this domain; an empty
        // parameter set gets the whole rule filtered out instead.
        addNormalizedValues(searchUrlRule.parameters, originalRule.getParameter());
        addNormalizedValues(searchUrlRule.paths, originalRule.getPath());
    }

    private void addNormalizedValues(@NonNull Set<String> entries, @Nullable List<String> rawEntries) {
        if (rawEntries == null || ListUtil.isEmpty(rawEntries)) {
            return;
        }
        for (String entry : rawEntries) {
            // Null and empty entries are skipped. Lowercasing with Locale.US does not depend on
            // the device locale, and variants such as "Q" and "q" collapse into one set entry.
            if (entry != null && !StringUtils.isEmpty(entry)) {
                entries.add(entry.toLowerCase(Locale.US));
            }
        }
    }

    /**
     * 把配置文件原始的SearchPageRules合并去重
     *
     * @param targetRules 原始rules
     * @return 已去重的SearchPageUrlRules
     */
    @NonNull
    public List<SearchUrlRule> mergeRules(@Nullable List<SingleSearchResultPageRule> targetRules) {
        if (targetRules == null || ListUtil.isEmpty(targetRules)) {
            Logger.infoLog(LOG_TAG, "targetRules is empty on rules merged");
            return Collections.emptyList();
        }
        Map<String, SearchUrlRule> map = new HashMap<>();
        // Holds domains in first-seen order; the matcher tries rules in this order and stops at
        // the first one that yields a value.
        List<SearchUrlRule> result = new ArrayList<>();

        for (SingleSearchResultPageRule rule : targetRules) {
            if (rule == null) {
                continue;
            }
            // A null domain becomes "" and is skipped just below, so "A.COM" and "a.com" share one
            // merged rule.
            String domain = Optional.ofNullable(rule.getDomain()).map(d -> d.toLowerCase(Locale.US)).orElse("");
            if (StringUtils.isEmpty(domain) || !rule.isValid()) {
                continue;
            }
            SearchUrlRule searchUrlRule = map.get(domain);

            //若满足条件则合并一个格式规范的SingleSearchPageRule
            if (searchUrlRule == null) {
                searchUrlRule = new SearchUrlRule(domain);
                map.put(domain, searchUrlRule);
                result.add(searchUrlRule);
            }
            // Example: {A.com, params [Q]} followed by {a.com, params [wd], paths [s]} gives one
            // rule a.com with parameters {q, wd} and paths {s}.
            mergeRule(searchUrlRule, rule);
        }

        //过滤掉有效Param为0的rules
        return result.stream().filter(rule -> isNonEmptyRule(rule)).collect(Collectors.toList());
    }
}
