package com.huawei.browser.matcher;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.matcher.delegate.BlackOrWhiteListMatcherDelegate;
import com.huawei.browser.matcher.delegate.UrlMatcherDelegate;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.Set;

/**
 * The base class of black or white list matcher.
 */
public abstract class BaseBlackOrWhiteListMatcher implements BlackOrWhiteListMatcherDelegate {
    private static final String TAG = "BaseBlackOrWhiteListMatcher";
    @Nullable
    protected UrlMatcherDelegate mMatcher;

    /**
     * Check whether the url is in black or white list.
     *
     * @param url the url will be matched with.
     * @return true if url list contains url, otherwise false.
     */
    @Override
    public boolean isBlackOrWhiteUrl(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            Logger.info(TAG, "isBlackOrWhiteUrl: url is empty");
            return false;
        }

        String host = UriUtil.getHostByURI(url);
        if (TextUtils.isEmpty(host)) {
            Logger.info(TAG, "isBlackOrWhiteUrl: host is empty");
            return false;
        }

        Set<String> urlList = getUrlList();
        if (urlList != null && urlList.size() <= 0) {
            Logger.debug(TAG, "isBlackOrWhiteUrl: url list is empty");
            return false;
        }

        if (mMatcher != null && mMatcher.match(host, urlList)) {
            Logger.debug(TAG, "isBlackOrWhiteUrl: url list does contain the url");
            return true;
        }

        return false;
    }

    @Nullable
    protected abstract Set<String> getUrlList();
}
