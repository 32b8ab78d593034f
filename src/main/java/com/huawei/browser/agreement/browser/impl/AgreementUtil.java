/*
 * Builds the URLs of legal pages (terms, privacy statement, change notice, ad terms, privacy
 * questions, and third-party and device-info listings) from the privacy domain that
 * ServiceLocationManager supplies, adding country and language query parameters. The scheme and
 * authority come from parsing that domain and the path from a constant. The cross-package product
 * check chooses between the petal-browser and browser document sets. It also keeps a SHA-256 hash
 * of the agreement user id in preferences and wipes stored sign records when a different id
 * appears. Small helpers resolve a live activity, unwrap promise results and read the provisioning
 * flag.
 */
package com.huawei.browser.agreement.browser.impl;

import android.app.Activity;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.BrowserActivityManager;
import com.huawei.browser.cache.MiscellaneousInfoCache;
import com.huawei.browser.configserver.model.AboutInfo;
import com.huawei.browser.configserver.model.DLMiscellaneousInfo;
import com.huawei.browser.configserver.model.MiscellaneousInfoResponse;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.Optional;
import com.huawei.hicloud.framework.utils.ProductDataUtils;
import com.huawei.hicloud.system.ApInterface;

import app.agreement.AgreementDbHelper;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

public class AgreementUtil {
    private static final String logTag = "AgreementUtil";
    private static final String chineseLanguageCode = "zh";
    private static final String tibetanLanguageCode = "bo";
    private static final String uyghurLanguageCode = "ug";
    private static final String englishLanguageCode = "en";
    private static final String chinaRegionCode = "cn";
    private static final String browserTermsPath = "legal/browser/terms.htm";
    private static final String browserPrivacyPath = "legal/browser/privacy-statement.htm";
    private static final String browserAdTermsPath = "legal/browser/advertisement-terms.htm";
    private static final String petalTermsPath = "legal/petal-browser/terms.htm";
    private static final String petalPrivacyPath = "legal/petal-browser/privacy-statement.htm";
    private static final String browserChangePath = "legal/browser/change.htm";
    private static final String petalChangePath = "legal/petal-browser/change.htm";
    private static final String privacyQuestionsPath = "/legal/privacy-questions/";
    private static final String countryParam = "country";
    private static final String languageParam = "language";
    private static final String contentTagParam = "contenttag";
    private static final String thirdSdkTag = "3rdsdk";
    private static final String thirdShareTag = "3rdshare";
    private static final String deviceInfoTag = "di";

    /**
     * The only promise code that getPromiseResult accepts as success.
     */
    private static final int defaultCode = 0;

    /**
     * check user changed.
     *
     * @param newUserId user id
     * @return whether the user id is unchanged
     */
    private static boolean isUserIdUnchanged(@NonNull String newUserId) {
        // Only the hash is stored, so the comparison is done on hashes. A missing stored hash or a
        // null hash result both count as a changed user.
        String userIdFromDb = BrowserPreferenceManager.getInstance().getAgreementUserIdHash();
        // hash userId
        String newUserIdHash = StringUtils.getSHA256String(newUserId);
        return newUserIdHash != null && newUserIdHash.equals(userIdFromDb);
    }

    /**
     * deleteDBIfUserChanged
     * @param newUserId newUserId
     */
    public static void deleteDbIfUserChanged(String newUserId) {
        Logger.infoLog(logTag, "deleteDBIfUserChanged()");
        // A null id leaves both the records and the stored hash untouched.
        if (newUserId == null) {
            Logger.infoLog(logTag, "deleteDBIfUserChanged(), mNewUserId is null");
            return;
        }

        if (isUserIdUnchanged(newUserId)) {
            Logger.infoLog(logTag, "deleteDBIfUserChanged(), mNewUserId is same as oldUserId from AgreementDB");
        } else {
            Logger.warnLog(logTag, "deleteDBIfUserChanged(), user id changed, will delete db records");
            // Records are deleted before the new hash is saved, so the next call with the same id
            // finds a match and keeps any records signed after this point. Example: a first
            // sign-in with no stored hash deletes everything and then stores the hash.
            AgreementDbHelper.deleteAllSignInfo();
            saveUserIdHash(newUserId);
        }
    }

    /**
     * Get current Activity.
     *
     * @param activityWeakRef activity weak reference
     * @return current Activity
     */
    @Nullable
    public static Activity getActivity(@NonNull WeakReference<Activity> activityWeakRef) {
        Activity activity = activityWeakRef.get();
        // Falls back to the current activity when the referent was collected or destroyed; the
        // fallback can itself be null.
        return (activity == null || activity.isDestroyed())
                ? BrowserActivityManager.getInstance().getCurrentActivity()
                : activity;
    }

    /**
     * Get  get browser info url.
     *
     * @return privacy URL.
     */
    public static String getBrowserInfoListUrl2() {
        Uri.Builder uriBuilder = buildBaseUriBuilder();
        // Appended after the base country and language parameters, so the result is the privacy
        // statement URL plus contenttag=di.
        uriBuilder
                .appendQueryParameter(contentTagParam, deviceInfoTag);
        String url = uriBuilder.build().toString();
        Logger.debugLog(logTag, "getBrowserInfoListUrl() url is " + url);
        return url;
    }

    private static String getPrivacyPolicyPath() {
        String privacyPath;
        // Cross-package builds use the petal-browser document and others use the browser one;
        // getTermsPath and getChangePath follow the same rule.
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            privacyPath = petalPrivacyPath;
        } else {
            privacyPath = browserPrivacyPath;
        }
        return privacyPath;
    }

    /**
     * Get privacy policy url.
     *
     * @return  URL String
     */
    public static String getBrowserPrivacyPolicyUrl2() {
        Uri.Builder uriBuilder = buildBaseUriBuilder();
        // The base builder with nothing added: the privacy statement with country and language.
        String url = uriBuilder.build().toString();
        Logger.debugLog(logTag, "getBrowserPrivacyPolicyUrl() " + "url is "  + url);
        return url;
    }

    @NonNull
    public static Uri.Builder buildBaseUriBuilder() {
        String domain = ServiceLocationManager.getInstance().getPrivacyDomain();
        return new Uri.Builder()
                .scheme(getUrlScheme2(domain))
                .encodedAuthority(getUrlAuthority2(domain))
                .encodedPath(getPrivacyPolicyPath())
                .appendQueryParameter(countryParam, getCountry2())
                .appendQueryParameter(languageParam, getLanguage2());
    }

    private static String getTermsPath() {
        String termsPath;
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            termsPath = petalTermsPath;
        } else {
            termsPath = browserTermsPath;
        }
        return termsPath;
    }

    private static String getChangePath() {
        String changePath;
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            changePath = petalChangePath;
        } else {
            changePath = browserChangePath;
        }
        return changePath;
    }

    /**
     * Get  get change detail url.
     *
     * @return change detail URL.
     */
    public static String getChangeDetailUrl2() {
        String domain = ServiceLocationManager.getInstance().getPrivacyDomain();
        // Same construction as the base builder, but with the change-notice path.
        String url = new Uri.Builder()
                .scheme(getUrlScheme2(domain))
                .encodedAuthority(getUrlAuthority2(domain))
                .encodedPath(getChangePath())
                .appendQueryParameter(countryParam, getCountry2())
                .appendQueryParameter(languageParam, getLanguage2())
                .build()
                .toString();
        Logger.debugLog(logTag, "getChangeDetailUrl() url is "  + url);
        return url;
    }
    /**
     * Get  get dynamic info list url.
     *
     * @return dynamic info list URL.
     */
    public static String getDynamicInfoListUrl() {
        // Any missing link in the cache chain yields an empty string instead of null.
        return Optional.ofNullable(
                        MiscellaneousInfoCache.getInstance().getCache())
                .map(MiscellaneousInfoResponse::getBody)
                .map(DLMiscellaneousInfo::getAboutInfo)
                .map(AboutInfo::getDynamicInfoListUrl)
                .orElse("");
    }

    public static String getCountry2() {
        // Every URL builder here calls this each time, so a change of service location shows up in
        // the next URL built.
        return ServiceLocationManager.getInstance().getCountryCode();
    }

    /**
     * Get  get localized dynamic info list url.
     *
     * @return dynamic info list URL.
     */
    public static String getLocalizedDynamicInfoUrl() {
        String dynamicUrl = getDynamicInfoListUrl();
        // With no dynamic URL configured the result is empty and nothing is parsed.
        if (StringUtils.isEmpty(dynamicUrl)) {
            return "";
        }
        // buildUpon keeps any query already in the configured URL. The parameters are appended,
        // not replaced, and here language comes before country.
        Uri.Builder builder = Uri.parse(dynamicUrl).buildUpon();
        builder.appendQueryParameter(languageParam, getLanguage2());
        builder.appendQueryParameter(countryParam, getCountry2());
        return builder.build().toString();
    }

    public static String getHwBrowserUserAgreementUrl2() {
        String domain = ServiceLocationManager.getInstance().getPrivacyDomain();
        String url = new Uri.Builder()
                .scheme(getUrlScheme2(domain))
                .encodedAuthority(getUrlAuthority2(domain))
                .encodedPath(getTermsPath())
                .appendQueryParameter(countryParam, getCountry2())
                .appendQueryParameter(languageParam, getLanguage2())
                .build()
                .toString();
        Logger.debugLog(logTag, "getHwBrowserUserAgreementUrl() url is "  + url);
        return url;
    }

    /**
     * Get user key's language.
     *
     * @return   Exactly formatted language key of zone,
     * for example vi_VN, zh_Hant_TW, zh_Hans_CN.
     */
    @Nullable
    public static String getLanguage2() {
        String language = BrowserTextUtils.toLowerCase(Locale.getDefault().getLanguage());
        // Non-Chinese locales take the device default language from ApInterface unchanged; only
        // Chinese is composed here.
        if (!chineseLanguageCode.equals(language)) {
            return ApInterface.getInterf().getDefaultLang();
        }

        // All parts are lower-cased. Example: zh, Hans and CN give zh_hans_cn; with no script, zh
        // and CN give zh_cn.
        String script = BrowserTextUtils.toLowerCase(Locale.getDefault().getScript());
        String country = BrowserTextUtils.toLowerCase(Locale.getDefault().getCountry());
        if (TextUtils.isEmpty(script)) {
            return StringUtils.join("_", language, country);
        }
        return StringUtils.join("_", language, script, country);
    }

    public static String getNewsFeedServiceAgreementUrl2() {
        String domain = ServiceLocationManager.getInstance().getPrivacyDomain();
        String url = new Uri.Builder()
                .scheme(getUrlScheme2(domain))
                .encodedAuthority(getUrlAuthority2(domain))
                .encodedPath(browserAdTermsPath)
                .appendQueryParameter(countryParam, getCountry2())
                .appendQueryParameter(languageParam, getLanguage2())
                .build()
                .toString();
        Logger.debugLog(logTag, "getNewsFeedServiceAgreementUrl() url is "  + url);
        return url;
    }

    private static String getPrivacyQuestionsPath() {
        String language = getLanguage2();
        String url;
        // An empty language falls back to the English path en/legal/privacy-questions/.
        if (StringUtils.isEmpty(language)) {
            Logger.errorLog(logTag, "language code is empty");
            url = englishLanguageCode + privacyQuestionsPath;
            return url;
        }
        if (language == null) {
            Logger.errorLog(logTag, "getPrivacyQuestionsPath, languageCode == null");
            return "";
        }
        // Codes are matched as substrings, so zh_hans_cn, bo and ug all select
        // cn/legal/privacy-questions/, while anything else, such as fr, selects the English path.
        if (!language.contains(chineseLanguageCode)
                && !language.contains(tibetanLanguageCode)
                && !language.contains(uyghurLanguageCode)) {

            return englishLanguageCode + privacyQuestionsPath;
        } else {

            return chinaRegionCode + privacyQuestionsPath;
        }
    }

    /**
     * Get privacy questions policy URL.
     *
     * @return url
     */
    public static String getPrivacyQuestionsPolicyUrl() {
        // Uses its own domain and adds no query parameters; language only affects which path is
        // chosen.
        String domain = ServiceLocationManager.getInstance().getPrivacyQuestionsDomain();
        String url = new Uri.Builder()
                .scheme(getUrlScheme2(domain))
                .encodedAuthority(getUrlAuthority2(domain))
                .encodedPath(getPrivacyQuestionsPath())
                .build()
                .toString();
        Logger.debugLog(logTag, "privacyQuestionsPolicyUrl is " + url);
        return url;
    }

    /**
     * Get result from Promise.
     *
     * @param promise Promise
     * @return result string
     */
    @Nullable
    public static String getPromiseResult(Promise.Result<String> promise) {
        Logger.infoLog(logTag, "getResult() , Get result from Promise.");
        // A null promise or any code other than 0 gives null; code 0 returns the promise's result
        // as is.
        if (promise == null || promise.getCode() != defaultCode) {
            Logger.errorLog(logTag, "getResult() , Get result from Promise failed.");
            return null;
        }
        return promise.getResult();
    }


    public static String getThirdSdkPrivacyAgreementUrl2(int agreementType) {
        Uri.Builder uriBuilder = buildBaseUriBuilder();
        // Example: 9 selects 3rdshare and 10 selects 3rdsdk; any other type still appends
        // contenttag with an empty value.
        String tag = agreementType == 9
                ? thirdShareTag
                : agreementType == 10 ?
                        thirdSdkTag
                        : "";
        uriBuilder
                .appendQueryParameter(contentTagParam, tag);
        String url = uriBuilder.build().toString();
        Logger.debugLog(logTag, "getThirdSdkPrivacyAgreementUrl() url is "  + url);
        return url;
    }

    private static String getUrlAuthority2(@Nullable String privacyDomain) {
        try {
            // The authority includes any user info and port. A domain that fails to parse yields
            // an empty authority, while getUrlScheme2 falls back to https.
            return new URL(privacyDomain).getAuthority();
        } catch (MalformedURLException e) {
            Logger.errorLog(logTag, "getUrlAuthority() MalformedURLException");
            return "";
        }
    }

    private static String getUrlScheme2(@Nullable String privacyDomain) {
        try {
            return new URL(privacyDomain).getProtocol();
        } catch (MalformedURLException e) {
            Logger.errorLog(logTag, "getUrlScheme() MalformedURLException");
            return "https";
        }
    }

    /**
     * Checks the device provisioning flag.
     *
     * @return true if the device has not been provisioned yet.
     */
    public static boolean isDeviceProvisioned() {
        // The setting reads 0 when it is absent, and the method returns true exactly when the flag
        // is 0.
        int isProvisioned = Settings.Global.getInt(
                AppContextHolder.getAppContext().getContentResolver(),
                Settings.Global.DEVICE_PROVISIONED, 0);
        return isProvisioned == 0;
    }

    /**
     * save UserIdHash.
     *
     * @param newUserId newUserId
     */
    private static void saveUserIdHash(@NonNull String newUserId) {
        // Stored as a hash, matching what isUserIdUnchanged compares against.
        String newUserIdHash = StringUtils.getSHA256String(newUserId);
        BrowserPreferenceManager.getInstance().setAgreementUserIdHash(newUserIdHash);
    }
}
