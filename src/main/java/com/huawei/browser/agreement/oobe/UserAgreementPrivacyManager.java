package com.huawei.browser.agreement.oobe;

import android.text.TextUtils;

import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.log.Logger;

import java.io.File;
import java.util.Locale;

public class UserAgreementPrivacyManager {

    private static final String TAG = "UserProtocolAndBrowserPrivacyMgr";

    private static final String ASSET_DIR = "user_agreement_and_privacy";

    private static final String INDEX_DIR = ASSET_DIR + File.separator + "index";

    private static final String HTML_PATH = INDEX_DIR + File.separator + ASSET_DIR + ".html";

    private static final String ASSET_URL_PREFIX = "file:///android_asset/";

    public static String getPrivacyDetailsUrl() {
        // Joined with "&" because getLocalizedUrl always ends with a "?language=" query.
        return getLocalizedUrl() + "&type=privacyDetails";
    }

    /**
     * An empty language falls back to "default". Lowercasing with Locale.US keeps the result the
     * same on every device locale. For example, "ZH" gives
     * ".../user_agreement_and_privacy/index/user_agreement_and_privacy.html?language=zh".
     */
    public static String getLocalizedUrl() {
        String language = AgreementUtil.getLanguage2();
        if (TextUtils.isEmpty(language)) {
            language = "default";
        }
        language = language.toLowerCase(Locale.US);
        Logger.debugLog(TAG, "langageCode is " + language);
        return ASSET_URL_PREFIX + HTML_PATH + "?language=" + language;
    }

    public static String getUserAgreementUrl() {
        return getLocalizedUrl() + "&type=user";
    }
}
