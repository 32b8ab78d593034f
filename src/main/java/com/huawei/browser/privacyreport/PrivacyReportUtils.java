/*
 * Helpers for the privacy report: they read the report switch from the website server config,
 * decide whether a tab may show the report, trim the detail list to a display budget, and build
 * the counter text with an emphasized number. The switch is read by walking the config response
 * with Optional; a missing level counts as off, and so does any value other than 0 or 1. Display
 * trimming counts each nonzero counter of each detail, and at the limit it adds a copy that keeps
 * only the counters reached so far. The count text comes from a plural string resource whose
 * number sits between LINK tags.
 */
package com.huawei.browser.privacyreport;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.R;
import com.huawei.browser.adblock.AdFilterManager;
import com.huawei.browser.configserver.model.WebsiteConfig;
import com.huawei.browser.configserver.model.WebsiteConfigBody;
import com.huawei.browser.configserver.model.WebsiteConfigResponse;
import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.log.Logger;
import com.huawei.browser.network.WifiPortalManager;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.tab.Tab;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.IncognitoImeUtil;
import com.huawei.browser.utils.SpannableStringUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class PrivacyReportUtils {
    /**
     * Each display type names how many counters addDisplayItem keeps, in the order ad filter,
     * cookie, app download, app open; TYPE_ALL keeps all four.
     */
    public static final int TYPE_AD_FILTER_ONLY = 0;
    public static final int TYPE_WITH_COOKIE = 1;
    public static final int TYPE_WITH_APP_DOWNLOAD = 2;
    public static final int TYPE_ALL = 3;
    /**
     * The allowed values of the server's privacy report switch.
     */
    static final int SWITCH_ON = 1;
    static final int SWITCH_OFF = 0;
    private static final String TAG = "PrivacyReportUtils";
    /**
     * Markers around the number inside the plural strings used by buildCountText.
     */
    private static final String LINK_OPEN = "<LINK>";
    private static final String LINK_CLOSE = "</LINK>";
    /**
     * The largest number shown; bigger counts are displayed as this value.
     */
    private static final int MAX_DISPLAY_NUM = 9999999;
    private static final int PRIVACY_REPORT_LIMIT = 1000;

    /**
     * isPrivacyReportEnabled
     *
     * @param config the config of website
     * @return true if the privacy report switch is on
     */
    public static boolean isPrivacyReportEnabled(@Nullable WebsiteConfigResponse config) {
        int switchResult = getPrivacyReportSwitch(config);
        // Example: a switch value of 2 is neither on nor off, so it is logged and treated as
        // disabled.
        if (switchResult != SWITCH_OFF && switchResult != SWITCH_ON) {
            Logger.warnLog(TAG, "privacy report switch is invalid");
            return false;
        }
        return switchResult == SWITCH_ON;
    }

    /**
     * getDisplayList
     *
     * @param fullList full list
     * @param maxCount the maximum number of displayed entries
     * @return list
     */
    public static List<PrivacyReportDetail> getDisplayList(@NonNull List<PrivacyReportDetail> fullList,
                                                           int maxCount) {
        // Counts nonzero counters, not rows. Example with maxCount 3: a first detail with ads 5
        // and cookies 2 brings validCount to 2 and is added whole; a second with ads 1 and cookies
        // 4 reaches 3 at its ad counter, so a copy keeping only the ad count is added and the loop
        // stops.
        int validCount = 0;
        List<PrivacyReportDetail> subList = new ArrayList<>();
        for (int row = 0; row < fullList.size(); row++) {
            PrivacyReportDetail detail = fullList.get(row);
            // Null entries are skipped and add nothing to the count.
            if (detail == null) {
                continue;
            }

            if (detail.getAdFilterNum() > 0) {
                validCount++;
                // At the limit a trimmed copy is added and the loop stops, so the entity in
                // fullList is left unchanged.
                if (validCount >= maxCount) {
                    addDisplayItem(subList, detail, TYPE_AD_FILTER_ONLY);
                    break;
                }
            }

            if (detail.getCookieInterceptedNum() > 0) {
                validCount++;
                if (validCount >= maxCount) {
                    addDisplayItem(subList, detail, TYPE_WITH_COOKIE);
                    break;
                }
            }

            if (detail.getAppDownloadInterceptedNum() > 0) {
                validCount++;
                if (validCount >= maxCount) {
                    addDisplayItem(subList, detail, TYPE_WITH_APP_DOWNLOAD);
                    break;
                }
            }

            if (detail.getAppOpenInterceptedNum() > 0) {
                validCount++;
                if (validCount >= maxCount) {
                    addDisplayItem(subList, detail, TYPE_ALL);
                    break;
                }
            }
            // Reached only when the limit was not hit inside this detail; the original object is
            // added, including a detail whose counters are all zero.
            subList.add(detail);
        }
        return subList;
    }

    /**
     * buildCountText
     *
     * @param originCount   num
     * @param isPrivacyType whether the privacy blocking text is used instead of the ad filter text
     * @return the text with the number highlighted
     */
    @NonNull
    public static SpannableStringBuilder buildCountText(final int originCount, boolean isPrivacyType) {
        // Without an application context, empty text is returned.
        Context context = AppContextHolder.getAppContext();
        if (context == null) {
            return new SpannableStringBuilder("");
        }
        // The clamped value both picks the plural form and fills the format argument.
        int displayNum = clampDisplayCount(originCount);
        String origin_Str = ResUtils.getQuantityString(context,
                isPrivacyType ? R.plurals.privacy_security_blocking_number : R.plurals.ads_filtered_times,
                displayNum, displayNum);

        // This is empty when the string has no tag pair, nothing between the tags, or the close
        // tag before the open one, and each case yields empty text.
        String numStr = extractLinkText(origin_Str);
        if (StringUtils.isEmpty(numStr)) {
            Logger.errorLog(TAG, "numSubStr is empty");
            return new SpannableStringBuilder("");
        }

        AbsoluteSizeSpan spValue = new AbsoluteSizeSpan(ResUtils.getDimensionPixelSize(context,
                R.dimen.emui_text_size_headline8));
        // The headline8 dimension sets the absolute size span that buildSpannable receives for the
        // LINK tag pair.
        SpannableStringBuilder result = new SpannableStringBuilder(SpannableStringUtils.buildSpannable(
                origin_Str, new SpannableStringUtils.SpanTag(LINK_OPEN, LINK_CLOSE, spValue)));

        // The start is the open tag's index in the raw string and the end adds the number's
        // length. A range past the builder's end yields empty text instead of a setSpan bounds
        // exception.
        int numStart = origin_Str.indexOf(LINK_OPEN);
        int numEnd = numStart + numStr.length();
        if (numEnd > result.length()) {
            Logger.errorLog(TAG, "the end of num is beyond the length of builder.");
            return new SpannableStringBuilder("");
        }
        result.setSpan(new TypefaceSpan("HwChinese-medium"), numStart, numEnd, 0);
        return result;
    }

    /**
     * Checks run in order and the first failure returns false: null tab, Wi-Fi portal, a forced
     * block-tracking-cookies setting on the tab, empty URL, report preference off, incognito mode,
     * and a URL on the ad-filter allow list. The result is true only when all of them pass.
     */
    public static boolean shouldShowPrivacyReport(@Nullable final Tab currentTab) {
        if (currentTab == null) {
            Logger.errorLog(TAG, "tab is null");
            return false;
        }

        if (WifiPortalManager.getInstance().isWifiPortal()) {
            return false;
        }

        if (currentTab.getForceOpenBlockTrackingCookies() != null) {
            return false;
        }

        String url = currentTab.getUrl();
        if (url == null || StringUtils.isEmpty(url, true)) {
            Logger.infoLog(TAG, "url is empty");
            return false;
        }

        if (!BrowserPreferenceManager.getInstance().isPrivacyReportSwitchOn()) {
            Logger.infoLog(TAG, "privacy report switch is off");
            return false;
        }

        if (IncognitoImeUtil.isIncognitoMode()) {
            return false;
        }

        if (AdFilterManager.getInstance().isInAllowList(url)) {
            Logger.infoLog(TAG, "is in white list");
            return false;
        }
        return true;
    }

    private static void addDisplayItem(@NonNull List<PrivacyReportDetail> displayList,
                                       @NonNull PrivacyReportDetail detail, int type) {
        // Copies time and domain, then copies counters up to and including the type's own counter
        // and sets the later ones to 0; an unknown type copies no counters.
        PrivacyReportDetail privacyReportDetail = new PrivacyReportDetail();
        privacyReportDetail.setReportTime(detail.getReportTime());
        privacyReportDetail.setLastModifyTime(detail.getLastModifyTime());
        privacyReportDetail.setDomain(detail.getDomain());
        switch (type) {
            case TYPE_ALL:
                privacyReportDetail.setAdFilterNum(detail.getAdFilterNum());
                privacyReportDetail.setCookieInterceptedNum(detail.getCookieInterceptedNum());
                privacyReportDetail.setAppDownloadInterceptedNum(detail.getAppDownloadInterceptedNum());
                privacyReportDetail.setAppOpenInterceptedNum(detail.getAppOpenInterceptedNum());
                break;
            case TYPE_WITH_APP_DOWNLOAD:
                privacyReportDetail.setAdFilterNum(detail.getAdFilterNum());
                privacyReportDetail.setCookieInterceptedNum(detail.getCookieInterceptedNum());
                privacyReportDetail.setAppDownloadInterceptedNum(detail.getAppDownloadInterceptedNum());
                privacyReportDetail.setAppOpenInterceptedNum(0);
                break;
            case TYPE_WITH_COOKIE:
                privacyReportDetail.setAdFilterNum(detail.getAdFilterNum());
                privacyReportDetail.setCookieInterceptedNum(detail.getCookieInterceptedNum());
                privacyReportDetail.setAppDownloadInterceptedNum(0);
                privacyReportDetail.setAppOpenInterceptedNum(0);
                break;
            case TYPE_AD_FILTER_ONLY:
                privacyReportDetail.setAdFilterNum(detail.getAdFilterNum());
                privacyReportDetail.setCookieInterceptedNum(0);
                privacyReportDetail.setAppDownloadInterceptedNum(0);
                privacyReportDetail.setAppOpenInterceptedNum(0);
                break;
            default:
                break;
        }
        displayList.add(privacyReportDetail);
    }

    private static int clampDisplayCount(int displayNum) {
        // Example: 12000000 becomes 9999999, -3 becomes 0, and 42 stays 42.
        if (displayNum > MAX_DISPLAY_NUM) {
            Logger.infoLog(TAG, "num is beyond the max display count");
            return MAX_DISPLAY_NUM;
        }
        return Math.max(displayNum, 0);
    }

    private static String extractLinkText(@Nullable String sourceStr) {
        if (sourceStr == null || StringUtils.isEmpty(sourceStr)) {
            Logger.errorLog(TAG, "originStr is empty");
            return "";
        }
        if (!sourceStr.contains(LINK_OPEN) || !sourceStr.contains(LINK_CLOSE)) {
            Logger.errorLog(TAG, "originStr not contains link");
            return "";
        }

        // Example: for "Blocked <LINK>42</LINK> ads", numStart points just past the open tag and
        // numEnd at the close tag, which gives "42".
        int numStart = sourceStr.indexOf(LINK_OPEN) + LINK_OPEN.length();
        int numEnd = sourceStr.indexOf(LINK_CLOSE);
        if (numStart >= numEnd) {
            Logger.errorLog(TAG, "beginIndex is beyond the endIndex!");
            return "";
        }
        return sourceStr.substring(numStart, numEnd);
    }

    private static int getPrivacyReportSwitch(@Nullable WebsiteConfigResponse config) {
        // A null at any step, whether response, body, website config, common config or the switch
        // itself, yields SWITCH_OFF.
        return Optional.ofNullable(config)
                .map(WebsiteConfigResponse::getBody)
                .map(WebsiteConfigBody::getWebsiteConfig)
                .map(WebsiteConfig::getCommonConfig)
                .map(WebsiteConfig.CommonConfig::getPrivacyReportSwitch)
                .orElse(SWITCH_OFF);
    }
}
