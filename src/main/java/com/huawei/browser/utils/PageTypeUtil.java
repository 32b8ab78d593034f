/*
 * Maps the displayed activity to a string page code for reporting. getPageType tests the activity
 * against a fixed order of types: the bookmark/history activity by its page type, download
 * records, the main browser activity by a chain of state checks, and finally an exact-class lookup
 * in a static set of settings activities. That set is empty until initSettingActivityClasses runs,
 * so the call must happen before settings screens can be classified. Anything unmatched, including
 * a null activity, yields "100".
 */
package com.huawei.browser.utils;

import android.app.Activity;
import android.util.ArraySet;

import com.huawei.browser.AboutActivity;
import com.huawei.browser.AdvancedSettingsActivity;
import com.huawei.browser.AutoVideoActivity;
import com.huawei.browser.BookmarkHistoryActivity;
import com.huawei.browser.BrowserMainActivity;
import com.huawei.browser.BrowserStyleSettingActivity;
import com.huawei.browser.BrowserUaActivity;
import com.huawei.browser.BrowsingSettingActivity;
import com.huawei.browser.ClearHistoryDataActivity;
import com.huawei.browser.CloseTabsAutoActivity;
import com.huawei.browser.CookiesActivity;
import com.huawei.browser.CustomHomePageActivity;
import com.huawei.browser.FontSettingActivity;
import com.huawei.browser.HomePageSettingsActivity;
import com.huawei.browser.JavaScriptSettingActivity;
import com.huawei.browser.LocationAuthorizationManagementActivity;
import com.huawei.browser.NotificationPushActivity;
import com.huawei.browser.PasswordManagerActivity;
import com.huawei.browser.RotationSettingsActivity;
import com.huawei.browser.SavePasswordActivity;
import com.huawei.browser.SettingActivity;
import com.huawei.browser.download.DownloadRecordsActivity;
import com.huawei.browser.setting.AllSiteActivity;
import com.huawei.browser.setting.SinglePermissionSettingActivity;
import com.huawei.browser.setting.SiteSettingActivity;
import com.huawei.browser.ui.SearchEngineActivity;
import com.huawei.phoneservice.faq.ui.FaqCategoryActivity;
import com.huawei.phoneservice.faq.ui.FaqOnlineActivity;
import com.huawei.phoneservice.faq.ui.FaqQuestionDetailActivity;
import com.huawei.phoneservice.feedback.ui.FeedDetailsActivity;
import com.huawei.phoneservice.feedback.ui.FeedListActivity;
import com.huawei.phoneservice.feedback.ui.ProblemSuggestActivity;

import java.util.Set;

/**
 * Utility class for getting the browser pages type.
 */
public class PageTypeUtil {
    /** The browser home page. */
    private static final String PAGE_TYPE_HOME = "0";
    /** The browser tabs page. */
    private static final String PAGE_TYPE_TABS = "1";
    /** The browser news page. */
    private static final String PAGE_TYPE_NEWS = "2";
    /** The browser Home Incognito page. */
    private static final String PAGE_TYPE_PRIVATE = "3";
    /** The browser settings page. */
    private static final String PAGE_TYPE_SETTINGS = "6";
    /** The browser collections Page. */
    private static final String PAGE_TYPE_BOOKMARKS = "7";
    /** The browser download list page. */
    private static final String PAGE_TYPE_DOWNLOADS = "8";
    /** The browser history page. */
    private static final String PAGE_TYPE_HISTORY = "9";
    /** The entrance of the personal center page. */
    private static final String PAGE_TYPE_MINE = "17";

    /** The default page type. */
    private static final String PAGE_TYPE_DEFAULT = "100";

    /**
     * Static set filled by initSettingActivityClasses and read by getPageType; ArraySet ignores
     * duplicates, so calling the init method again leaves the contents the same.
     */
    private static Set<Class<?>> settingActivityClasses = new ArraySet<>();

    /**
     * Get the type of the page in the browser.
     *
     * @return page type
     */
    public static String getPageType(Activity activity) {
        // Starts at the default, so a branch that matches no sub-case still returns "100", for
        // example a bookmark/history page type other than 0 or 1.
        String pageType = PAGE_TYPE_DEFAULT;
        if (activity == null) {
            return PAGE_TYPE_DEFAULT;
        }
        // The instanceof checks come before the set lookup, so these three activity types never
        // reach the settings check.
        if (activity instanceof BookmarkHistoryActivity) {
            int type = ((BookmarkHistoryActivity) activity).getHistoryPageType();
            if (type == 0) {
                pageType = PAGE_TYPE_BOOKMARKS;
            } else if (type == 1) {
                pageType = PAGE_TYPE_HISTORY;
            }
        } else if (activity instanceof DownloadRecordsActivity) {
            pageType = PAGE_TYPE_DOWNLOADS;
        } else if (activity instanceof BrowserMainActivity) {
            BrowserMainActivity browserMainActivity = ((BrowserMainActivity) activity);
            // The state checks are ordered and the first true one wins: a fully visible home
            // reports "0" even when the news feed is also ready. If none is true, the result stays
            // "100".
            if (browserMainActivity.isHomeFullyVisible()) {
                pageType = PAGE_TYPE_HOME;
            } else if (browserMainActivity.isHomeNewsFeedReady()) {
                pageType = PAGE_TYPE_NEWS;
            } else if (browserMainActivity.isHomePageInitialized()) {
                pageType = PAGE_TYPE_TABS;
            } else if (browserMainActivity.isHomeLocationBarShowing()) {
                pageType = PAGE_TYPE_PRIVATE;
            } else if (browserMainActivity.isHomePageSearchable()) {
                pageType = PAGE_TYPE_MINE;
            }
        } else if (settingActivityClasses.contains(activity.getClass())) {
            pageType = PAGE_TYPE_SETTINGS;
        }
        return pageType;
    }

    /**
     * Registers the activities reported as settings pages.
     */
    public static void initSettingActivityClasses() {
        // Each class added here is reported as "6" by getPageType; the set includes the help and
        // feedback screens from the phone service libraries as well as the browser's own settings
        // activities.
        settingActivityClasses.add(SettingActivity.class);
        settingActivityClasses.add(SearchEngineActivity.class);
        settingActivityClasses.add(AdvancedSettingsActivity.class);
        settingActivityClasses.add(HomePageSettingsActivity.class);
        settingActivityClasses.add(RotationSettingsActivity.class);
        settingActivityClasses.add(FontSettingActivity.class);
        settingActivityClasses.add(SavePasswordActivity.class);
        settingActivityClasses.add(ClearHistoryDataActivity.class);
        settingActivityClasses.add(AboutActivity.class);
        settingActivityClasses.add(PasswordManagerActivity.class);
        settingActivityClasses.add(NotificationPushActivity.class);
        settingActivityClasses.add(BrowserStyleSettingActivity.class);
        settingActivityClasses.add(CustomHomePageActivity.class);
        settingActivityClasses.add(AutoVideoActivity.class);
        settingActivityClasses.add(BrowsingSettingActivity.class);
        settingActivityClasses.add(BrowserUaActivity.class);
        settingActivityClasses.add(CloseTabsAutoActivity.class);
        settingActivityClasses.add(SiteSettingActivity.class);
        settingActivityClasses.add(AllSiteActivity.class);
        settingActivityClasses.add(SinglePermissionSettingActivity.class);
        settingActivityClasses.add(CookiesActivity.class);
        settingActivityClasses.add(JavaScriptSettingActivity.class);
        settingActivityClasses.add(ProblemSuggestActivity.class);
        settingActivityClasses.add(FaqCategoryActivity.class);
        settingActivityClasses.add(FaqQuestionDetailActivity.class);
        settingActivityClasses.add(FaqOnlineActivity.class);
        settingActivityClasses.add(FeedListActivity.class);
        settingActivityClasses.add(FeedDetailsActivity.class);
        settingActivityClasses.add(LocationAuthorizationManagementActivity.class);
    }
}
