/*
 * Gson model of clipboard masking settings: a list of rules read from the key charAndLengthList.
 * Each rule pairs an integer length with a list of character-rule strings. These classes only
 * carry the values and contain no matching logic.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 剪切板敏感信息屏蔽配置
 */
public class ClipboardShieldConfig {
    /**
     * The JSON key differs from the field name. The list is null when the key is absent.
     */
    @SerializedName("charAndLengthList")
    @Nullable
    private List<ShieldRule> shieldRules;

    /**
     * 剪切板屏蔽规则集合
     * @return 剪切板屏蔽规则集合
     */
    @Nullable
    public List<ShieldRule> getShieldRules() {
        return shieldRules;
    }

    /**
     * 设置剪切板屏蔽规则集合
     *
     * @param shieldRules 剪切板屏蔽规则集合
     */
    public void setShieldRules(@Nullable List<ShieldRule> shieldRules) {
        this.shieldRules = shieldRules;
    }

    /**
     * 配置项：剪切板屏蔽规则
     */
    public static class ShieldRule {
        /**
         * A primitive int, so it is 0 when shieldLength is missing.
         */
        @SerializedName("shieldLength")
        private int shieldLength;

        /**
         * Null when shieldCharRule is absent, so callers check it before iterating.
         */
        @SerializedName("shieldCharRule")
        @Nullable
        private List<String> shieldCharRule;

        @Nullable
        public List<String> getShieldCharRule() {
            return shieldCharRule;
        }

        public int getShieldLength() {
            return shieldLength;
        }

        public void setShieldCharRule(@Nullable List<String> shieldCharRule) {
            this.shieldCharRule = shieldCharRule;
        }

        public void setShieldLength(int shieldLength) {
            this.shieldLength = shieldLength;
        }
    }
}
