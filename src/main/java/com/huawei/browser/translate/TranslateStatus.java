/*
 * Holds source and destination language codes, either of which may be null, plus two flags:
 * whether the source language has focus and whether the translation bar is showing. There are no
 * setters, so values stay as constructed.
 */
package com.huawei.browser.translate;

import androidx.annotation.Nullable;

/**
 * 翻译状态
 *
 */
public class TranslateStatus {
    // 源语言焦点
    private boolean srcLangFocus;
    // 源语言
    private String srcLangCode;
    // 目的语言
    private String dstLangCode;
    private boolean barShowing;

    public TranslateStatus(@Nullable String srcLangCode, @Nullable String dstLangCode, boolean srcLangFocus,
            boolean barShowing) {
        this.srcLangCode = srcLangCode;
        this.dstLangCode = dstLangCode;
        this.srcLangFocus = srcLangFocus;
        this.barShowing = barShowing;
    }

    @Nullable
    public String getDstLangCode() {
        return dstLangCode;
    }

    @Nullable
    public String getSrcLangCode() {
        return srcLangCode;
    }

    public boolean isBarShowing() {
        return barShowing;
    }

    public boolean isSrcLangFocus() {
        return srcLangFocus;
    }
}
