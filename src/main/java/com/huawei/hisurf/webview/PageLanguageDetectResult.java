package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * The language the engine detected for a page: the page's declared language, the language the
 * text classifier found, and the language finally taken as detected.
 */
@Api
public class PageLanguageDetectResult {
    private final String pageLanguage;
    private final String cldLanguage;
    private final String languageDetected;

    public PageLanguageDetectResult(String pageLanguage, String cldLanguage, String languageDetected) {
        this.pageLanguage = pageLanguage;
        this.cldLanguage = cldLanguage;
        this.languageDetected = languageDetected;
    }

    public String getPageLanguage() {
        return pageLanguage;
    }

    public String getCldLanguage() {
        return cldLanguage;
    }

    public String getLanguageDetected() {
        return languageDetected;
    }
}
