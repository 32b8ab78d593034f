package com.huawei.browser.matcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.matcher.delegate.UrlMatcherDelegate;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String precise match.
 */
public class ChildModeUrlMatcher implements UrlMatcherDelegate {
    private static final String TAG = "ChildModeUrlMatcher";
    private static final String PATTERN_STRING = ".*\\.\\d+|.*:.*";
    private static final Pattern PATTERN = Pattern.compile(PATTERN_STRING);

    /**
     * Check if the target string ends with specific rule.
     *
     * @param target source for check.
     * @param rule   rule for matching, a leading "." is added when missing.
     * @return true, if target ends with the specific rule, e.g. target: "a.b.c", rule: ".c", return true.
     * false, other cases.
     */
    boolean endsWithRule(@NonNull String target, @NonNull String rule) {
        if (StringUtils.isEmpty(target) || StringUtils.isEmpty(rule)) {
            return false;
        }

        return target.endsWith(rule.startsWith(".") ? rule : "." + rule);
    }

    /**
     * Check if the target string equals the specific rule.
     *
     * @param target source for check.
     * @param rule   rule for matching.
     * @return true, when target equals the rule, false, other cases.
     */
    boolean equalsRule(@NonNull String target, @NonNull String rule) {
        if (StringUtils.isEmpty(target) || StringUtils.isEmpty(rule)) {
            return false;
        }

        return target.equals(rule);
    }

    /**
     * Check if the host string match the specific rule.
     *
     * @param host host string for url.
     * @param rule rule for matching, e.g. abc.com.cn.
     * @return true, if :
     * 1, in case host ends with a numeric label or contains a port (xxx.xxx.xxx.xx:yy), host equals the rule.
     * 2, in other cases, when the rule has two labels (or three with a "www" prefix, which is stripped):
     * a) host equals the rule.
     * b) host ends with the rule.
     * 3, for other rules with more labels, host equals the rule.
     */
    boolean matchesHostRule(@NonNull String host, @NonNull String rule) {
        // 1. equals, for ip address and port match
        Matcher matcher = PATTERN.matcher(host);
        if (matcher.matches()) {
            return equalsRule(host, rule);
        }

        // 2. normal url match
        String[] tokens = rule.split("\\.");
        if (tokens.length <= 1) {
            return false;
        } else if (tokens.length <= 2) {
            // For single level domain name, should make sure the whole name equals the name
            // For instance: rule is yahoo.us, original url yahoo2.us.com will NOT match the rule.
            return equalsRule(host, rule) || endsWithRule(host, rule);
        } else if ("www".equalsIgnoreCase(tokens[0])) {
            // For multiple level domain name, special handling for "www" prefix
            String rule2 = rule.substring(4);
            return equalsRule(host, rule2) || endsWithRule(host, rule2);
        } else {
            // For multiple level domain name, just do strict match.
            return equalsRule(host, rule);
        }
    }

    /**
     * UrlMatcher.
     *
     * @param host host for matching.
     * @return true, if ruleSet contains a specific rule, to match
     * the host in a precise matching mode.
     * e.g. 1, aaa.com with a rule 111.22.33:888, will return false.
     * 2, 111.22.33:888 with a rule 111.22.33:888, will return true, as matches.
     * 3, abc.com.cn with a rule m.abc.com.cn, will return false, as not matches in precise matching mode.
     * 4, m.abc.com.cn with a rule m.abc.com.cn, will return true, as matches.
     * 5, 111.22.33:888 with a rule aaa.bbb.ccc, will return false.
     */
    @Override
    public boolean match(@Nullable String host, @Nullable Set<String> ruleSet) {
        if (null == host || StringUtils.isEmpty(host) || null == ruleSet) {
            Logger.debug(TAG, "host or ruleSet is null");
            return false;
        }

        for (String rule : ruleSet) {
            if (StringUtils.isEmpty(rule)) {
                continue;
            }

            if (matchesHostRule(host, rule)) {
                Logger.debug(TAG, "host match rule");
                return true;
            }
        }
        return false;
    }
}
