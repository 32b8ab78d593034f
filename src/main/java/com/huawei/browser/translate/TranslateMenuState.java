/*
 * Mutable holder for translation menu state: whether the source language has focus, the chosen
 * destination language item and the more-languages list. Accessors read and write fields directly,
 * with no null checks and no copying of the list.
 */
package com.huawei.browser.translate;

import java.util.List;

/**
 * 保存翻译菜单的状态（语言等）
 *
 */
public class TranslateMenuState {
    // 源语言是否有焦点
    private boolean srcLangFocus;
    // 目的语言代码
    private LanguageItem dstLang;
    // 更多语言列表
    private List<LanguageItem> moreLangItems;

    public TranslateMenuState(boolean srcLangFocus, LanguageItem dstLangCode,
            List<LanguageItem> moreLangItems) {
        this.srcLangFocus = srcLangFocus;
        // The parameter named dstLangCode carries a whole LanguageItem, both name and code.
        this.dstLang = dstLangCode;
        this.moreLangItems = moreLangItems;
    }

    public LanguageItem getDstLang() {
        return dstLang;
    }

    public List<LanguageItem> getMoreLangItems() {
        return moreLangItems;
    }

    public boolean isSrcLangFocus() {
        return srcLangFocus;
    }

    public void setDstLang(LanguageItem dstLangCode) {
        this.dstLang = dstLangCode;
    }

    public void setMoreLangItems(List<LanguageItem> moreLangItems) {
        this.moreLangItems = moreLangItems;
    }

    public void setSrcLangFocus(boolean srcLangFocus) {
        this.srcLangFocus = srcLangFocus;
    }
}
