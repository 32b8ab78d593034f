package com.huawei.browser;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * Fixes up the url of a view intent that came without a scheme (e.g. "www.example.com"), so the
 * intent handler gets a loadable url.
 */
public final class UrlFixer {
    private UrlFixer() {
    }

    /**
     * @param url the data string of the intent
     * @param intent the intent
     * @return true for a view intent whose url has no scheme
     */
    public static boolean needFix(@Nullable String url, @Nullable Intent intent) {
        if (intent == null || url == null || StringUtils.isEmpty(url)) {
            return false;
        }
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }
        return StringUtils.isEmpty(Uri.parse(url).getScheme());
    }

    /**
     * @param url a url without scheme
     * @return the fixed-up url
     */
    @Nullable
    public static String fix(@Nullable String url) {
        return UrlUtils.fixupUrl(url);
    }
}
