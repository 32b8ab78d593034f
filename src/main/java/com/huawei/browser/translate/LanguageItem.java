/*
 * Pairs a display name with a language code that may be null, and gives value equality over both
 * fields, so items can be compared in lists or used as hash keys.
 */
package com.huawei.browser.translate;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 语言对象，包括语言码和语言名称
 *
 */
public class LanguageItem {
    // 语言名
    private String langName;
    // 语言码
    @Nullable
    private String langCode;

    public LanguageItem(String langName, @Nullable String langCode) {
        this.langName = langName;
        this.langCode = langCode;
    }

    @Nullable
    public String getLangCode() {
        return langCode;
    }

    public String getLangName() {
        return langName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LanguageItem that = (LanguageItem) obj;
        return StringUtils.equal(langName, that.langName) && StringUtils.equal(langCode, that.langCode);
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares as 31 * hash(name) + hash(code), counting
        // a null field as 0. For example, a null name and a null code give 0.
        int hash = langName != null ? langName.hashCode() : 0;
        hash = 31 * hash;
        return hash + (langCode != null ? langCode.hashCode() : 0);
    }
}
