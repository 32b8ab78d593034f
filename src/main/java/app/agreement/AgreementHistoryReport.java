/*
 * Sends one metrics event holding the signed user agreement and browser privacy versions, read
 * from the base64 JSON signed copy in BrowserPreferenceManager. Missing data at any step ends the
 * method without reporting. The event goes out only when both versions are found.
 */
package app.agreement;

import android.text.TextUtils;

import com.huawei.browser.agreement.common.server.AgreementServer;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;

import agreement.QueryVersionResponse;
import agreement.VersionInfo;

public class AgreementHistoryReport {
    private static final String TAG = "AgreementHistoryReport";

    /**
     * Report the signed agreement versions.
     */
    public static void reportAgreementHistory() {
        String versionJson = BrowserPreferenceManager.getInstance().getSignProtocolVersion();
        if (TextUtils.isEmpty(versionJson)) {
            return;
        }
        QueryVersionResponse queryVersionResponse = GsonUtils.instance().fromJson(
                StringUtils.base64Decode(versionJson), QueryVersionResponse.class);
        if (queryVersionResponse == null) {
            Logger.warnLog(TAG, "queryVersionResponse is null.");
            return;
        }

        List<VersionInfo> versionInfos = queryVersionResponse.getVersionInfo();
        if (versionInfos == null || versionInfos.size() <= 0) {
            return;
        }

        String userAgreementVersionStr = "";
        String privacyVersionStr = "";
        // Entries are matched by agrType. If a type appears more than once, the last entry's
        // latestVersion wins.
        for (VersionInfo info : versionInfos) {
            if (info == null) {
                continue;
            }
            if (info.getAgrType() == AgreementServer.getSignProtocolType()) {
                userAgreementVersionStr = String.valueOf(info.getLatestVersion());
            } else if (info.getAgrType() == AgreementServer.getSignAppId()) {
                privacyVersionStr = String.valueOf(info.getLatestVersion());
            }
        }
        // Both strings start empty and are set only on a match, so a record missing either type
        // sends no event.
        if (TextUtils.isEmpty(userAgreementVersionStr) || TextUtils.isEmpty(privacyVersionStr)) {
            return;
        }
        // The event carries the report time in epoch milliseconds as a string, not the time the
        // user signed.
        String timestamp = Long.toString(System.currentTimeMillis());
        EventReporter.getInstance().reportEvent(103,
            new MetricsDataModel.AgreementSignData(userAgreementVersionStr, privacyVersionStr, timestamp));
    }
}
