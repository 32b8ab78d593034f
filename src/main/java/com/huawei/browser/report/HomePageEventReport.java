/*
 * Builds a desensitized feeds report of the user's home page. The constructor reads the custom
 * home page mode once, maps it to a mode code, picks the URL source, and stores both in the
 * extInfo field serialized as "extInfo".
 */
package com.huawei.browser.report;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.preference.ThirdPartyHomePageUrlManager;
import com.huawei.browser.report.model.UrlInfo;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.report.api.BaseFeedsEventReport;

public class HomePageEventReport extends BaseFeedsEventReport {

    private static final String MODE_CODE_2 = "2";

    private static final String MODE_CODE_1 = "1";

    private static final String MODE_CODE_3 = "3";

    @SerializedName("extInfo")
    private final UrlInfo extInfo;

    HomePageEventReport() {
        super("BOCE", "pagehome_url");
        int homePageMode = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
        extInfo = new UrlInfo(getModeCode(homePageMode), resolveHomePageUrl(homePageMode));
    }

    @Nullable
    private String resolveHomePageUrl(int homePageMode) {
        // Modes 3 and 6 take the URL from ThirdPartyHomePageUrlManager; any other mode uses the
        // stored preference URL.
        if (homePageMode == 3 || homePageMode == 6) {
            return ThirdPartyHomePageUrlManager.getInstance().getHomePageUrl(
                    AppContextHolder.getAppContext());
        }
        return BrowserPreferenceManager.getInstance().getHomePageUrl();
    }

    static boolean isSpecialHomePage() {
        int homePageMode = BrowserPreferenceManager.getInstance().getCustomHomePageMode();
        // True for modes 1, 3 and 6. Mode 1 counts as special here, yet getModeCode maps it to "2"
        // like any ordinary mode.
        return homePageMode == 1 || homePageMode == 3 || homePageMode == 6;
    }

    @Override
    public boolean isDesensitization() {
        return true;
    }

    public UrlInfo getExtInfo() {
        return extInfo;
    }

    @NonNull
    private String getModeCode(int homePageMode) {
        String modeCode;
        // e.g. mode 3 gives "1", mode 6 gives "3", and every other mode gives "2".
        if (homePageMode == 3) {
            modeCode = MODE_CODE_1;
        } else if (homePageMode == 6) {
            modeCode = MODE_CODE_3;
        } else {
            modeCode = MODE_CODE_2;
        }
        return modeCode;
    }
}
