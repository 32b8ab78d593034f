/*
 * Reports automatic-redirection events: doAraReport wraps a type code, the host of the target URL
 * and the target package into one data model and sends it.
 */
package com.huawei.feedskit.externalnav;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.report.model.InfoFlowEventDataModel;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.secure.android.common.webview.UriUtil;

public class ExternalNavigationReport {
    /**
     * Data reporting
     * <item>1: Try to automatic jumps</item>
     * <item>2: Granted</item>
     * <item>3: Refused</item>
     * <item>4: Click allow button</item>
     * <item>5: Click deny button</item>
     */
    public static final String TRY_AUTO_REDIRECT = "1";
    public static final String AUTO_REDIRECT_ALLOW = "2";
    public static final String AUTO_REDIRECT_DENY = "3";
    public static final String CLICK_ALLOW_BUTTON = "4";
    public static final String CLICK_DENY_BUTTON = "5";

    /**
     * type is expected to be one of the codes above. Only the host of jumpUrl is reported, not the
     * full URL, and the same model is sent under event ids 10044 and 380.
     */
    public static void doAraReport(@NonNull String type, @Nullable String jumpUrl, @Nullable String jumpPackageName) {
        InfoFlowEventDataModel.AutomaticRedirectionAppData dataModel =
                new InfoFlowEventDataModel.AutomaticRedirectionAppData(type, UriUtil.getHostByURI(jumpUrl), jumpPackageName);
        NewsCylaVel.instance().doReport(10044, dataModel);
        NewsCylaVel.instance().doReport(380, dataModel);
    }
}
