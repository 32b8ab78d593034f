/*
 * Declares four getters that return the URL bar text and the search web page text, each as the
 * full text or only the selected part. None of them may return null.
 */
package com.huawei.browser.ui;

import androidx.annotation.NonNull;

public interface UrlBarListener {
    /**
     * get url/searchpage input / selection text
     *
     * @return text
     */
    @NonNull
    String getUrlBarText();

    @NonNull
    String getUrlBarSelectedText();

    @NonNull
    String getSearchWebPageSelectedText();

    @NonNull
    String getSearchWebPageText();
}
