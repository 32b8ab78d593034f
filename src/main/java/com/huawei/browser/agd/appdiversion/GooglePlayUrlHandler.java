package com.huawei.browser.agd.appdiversion;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;

/**
 * Handle GooglePlay URL .
 *
 */
public class GooglePlayUrlHandler {
    private static final String LOG_TAG = "GooglePlayUrlHandlerImpl";

    private static final String DETAILS_PATH = "details";

    private static final String PLAY_DOMAIN_SUFFIX = ".play.google.com";

    private static final String PLAY_DOMAIN = "play.google.com";

    private static final String APP_ID_PARAM = "id";

    @NonNull
    private AppDiversionSupport supportChecker;

    GooglePlayUrlHandler(AppDiversionSupport supportChecker) {
        this.supportChecker = supportChecker;
    }

    /**
     * Extract AppId from Url.
     *
     * @param url the original Url.
     * @return {@link String}
     */
    @Nullable
    public String extractAppId(String url) {
        // Empty or non-HTTP URLs yield an empty string, not null, like every other rejection
        // below.
        if (StringUtils.isEmpty(url)
                || !UrlUtils.isHttpUrl(url)) {
            Logger.debugLog(LOG_TAG, "The Url is Empty or is not httpURl");
            return "";
        }

        /**
         * Jump to google play first condition:
         * Determine whether to jump to Google Play.
         * */
        if (!supportChecker.supportAppGuide()) {
            return "";
        }

        // Parsed only after the support check, so unsupported devices skip URL parsing entirely.
        Uri uri = Uri.parse(url);

        /**
         * Jump to google play Second condition: Determine whether to
         * conform to the rule of domain：xxx.play.google.com，or play.google.com.
         *
         * For example:
         * https://play.google.com/store/apps/details?id=com.tencent.ngr&hl=zh_CN
         * https://wap.play.google.com/store/apps/details?id=com.tencent.ngr&hl=zh_CN
         * */
        List<String> pathSegments = UriUtils.getPathSegments(uri);
        String host = UriUtil.getHostByURI(url);
        // A URL with no path segments or no host cannot match.
        if (ListUtil.isEmpty(pathSegments) || StringUtils.isEmpty(host)) {
            return "";
        }
        // The last path segment must be exactly "details", e.g. /store/apps/details.
        if (!DETAILS_PATH.equals(pathSegments.get(pathSegments.size() - 1))) {
            return "";
        }

        // The suffix includes the leading dot, so wap.play.google.com matches but xplay.google.com
        // does not.
        if (!host.endsWith(PLAY_DOMAIN_SUFFIX) && !host.equals(PLAY_DOMAIN)) {
            return "";
        }

        Logger.infoLog(LOG_TAG, "The Url match ag guide!");
        // For .../details?id=com.example.app&hl=en this returns "com.example.app". A missing id
        // parameter gives "".
        return UrlUtils.getQueryParameterOrDefault(APP_ID_PARAM, uri, "");
    }

}
