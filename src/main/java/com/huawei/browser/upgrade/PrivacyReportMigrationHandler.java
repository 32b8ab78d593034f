/*
 * Moves per-site ad-filter statistics, cached as a JSON string in the
 * cloud_website_ad_filter_cache preferences, into local privacy reports during an upgrade. run
 * reads the cached object and turns each entry of its policies array with a positive adFilterNum
 * into a PrivacyReport. It folds reports that share a domain together through
 * mergeDuplicateDomains and hands the result to PrivacyReportProvider in one addReports call. The
 * migrated preference flag is set before any of this, so it is already true when a later step
 * returns early or a JSONException ends the run.
 */
package com.huawei.browser.upgrade;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.database.entities.PrivacyReport;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 升级的时候，迁移云端网站的广告过滤统计数据到本地
 *
 */
public class PrivacyReportMigrationHandler implements Runnable {
    private static final String TAG = "PrivacyReportUpdateHandler";
    private static final String DOMAIN_KEY = "domain";
    private static final String AD_FILTER_NUM_KEY = "adFilterNum";
    private static final String LAST_AD_FILTER_NUM_KEY = "lastAdFilterNum";
    private static final String FIXED_AD_FILTER_NUM_KEY = "fixedAdFilterNum";
    private static final String LAST_FIXED_AD_FILTER_NUM_KEY = "lastFixedAdFilterNum";
    private static final String LAST_USED_TIME_KEY = "lastUsedTime";
    private static final String CLOUD_WEBSITE_KEY = "cloudWebsite";
    private static final String CLOUD_WEBSITE_CACHE_NAME = "cloud_website_ad_filter_cache";
    private static final String POLICIES_KEY = "policies";

    /**
     * Keeps the first report seen for each domain as the base and adds the adFilterNum and
     * fixedAdFilterNum of later ones into it; the base's last counts and modify time stay
     * unchanged. For example, two entries for one domain with counts 3 and 5 give one report with
     * 8. The first input object is modified in place, and the output follows HashMap order, not
     * input order.
     */
    private @NonNull List<PrivacyReport> mergeDuplicateDomains(List<PrivacyReport> originList) {
        Map<String, PrivacyReport> reportMap = new HashMap<>(originList.size());
        for (PrivacyReport report : originList) {
            String domain = report.getDomain();
            if (reportMap.containsKey(domain)) {
                PrivacyReport mergedReport = reportMap.get(domain);
                if (mergedReport != null) {
                    mergedReport.setAdFilterNum(mergedReport.getAdFilterNum() + report.getAdFilterNum());
                    mergedReport.setFixedAdFilterNum(
                        mergedReport.getFixedAdFilterNum() + report.getFixedAdFilterNum());
                    reportMap.put(domain, mergedReport);
                }
            } else {
                reportMap.put(domain, report);
            }
        }
        return new ArrayList<>(reportMap.values());
    }

    /**
     * 从SP中获取云端网站JSON
     *
     * @param mBaseSpManager SP管理器
     * @return 如果获取到无效值返回null
     */
    private @Nullable JSONObject readCloudWebsiteJson(BaseSpManager mBaseSpManager) {
        // A missing key yields null, which the empty check below treats the same as an empty
        // string.
        String cloudWebsite = mBaseSpManager.getString(CLOUD_WEBSITE_KEY, null);
        if (StringUtils.isEmpty(cloudWebsite)) {
            return null;
        }
        JSONObject cloudWebSite = null;
        try {
            cloudWebSite = new JSONObject(cloudWebsite);
        } catch (JSONException e) {
            Logger.infoLog(TAG, "get cloud website JSONException");
        }
        return cloudWebSite;
    }

    @Override
    public void run() {
        Logger.infoLog(TAG, "website privacy report migrate start");
        long startTime = System.currentTimeMillis();
        BrowserPreferenceManager.getInstance().setPrivacyReportMigrated(true);

        BaseSpManager mBaseSpManager =
            new BaseSpManager(AppContextHolder.getAppContext(), CLOUD_WEBSITE_CACHE_NAME);
        try {
            JSONObject cloudWebSite = readCloudWebsiteJson(mBaseSpManager);
            if (cloudWebSite == null) {
                Logger.warnLog(TAG, "getCloudWebSiteFromSp is null");
                return;
            }
            // getJSONArray throws JSONException when policies is missing or not an array, and the
            // catch below then ends the migration without adding anything.
            JSONArray cloudWebSitePolicies = cloudWebSite.getJSONArray(POLICIES_KEY);
            if (cloudWebSitePolicies.length() == 0) {
                return;
            }

            List<PrivacyReport> privacyReports = new ArrayList<>(cloudWebSitePolicies.length());
            for (int i = 0; i < cloudWebSitePolicies.length(); i++) {
                JSONObject cloudWebSiteObject = cloudWebSitePolicies.getJSONObject(i);
                // Every key read here with getInt, getString or getLong is required; one entry
                // lacking any of them throws, and because reports are added only after the loop,
                // none of the entries are migrated.
                int adFilterNum = cloudWebSiteObject.getInt(AD_FILTER_NUM_KEY);
                // Sites with no filtered ads are dropped rather than migrated as zero-count
                // reports.
                if (adFilterNum > 0) {
                    PrivacyReport report = new PrivacyReport();
                    report.setDomain(cloudWebSiteObject.getString(DOMAIN_KEY));
                    report.setAdFilterNum(adFilterNum);
                    report.setLastAdFilterNum(cloudWebSiteObject.getInt(LAST_AD_FILTER_NUM_KEY));
                    int fixedNum = cloudWebSiteObject.getInt(FIXED_AD_FILTER_NUM_KEY);
                    // A zero or negative fixed count is not copied, leaving the PrivacyReport's
                    // own default value.
                    if (fixedNum > 0) {
                        report.setFixedAdFilterNum(fixedNum);
                    }
                    report.setLastFixedAdFilterNum(cloudWebSiteObject.getInt(LAST_FIXED_AD_FILTER_NUM_KEY));
                    // The cached lastUsedTime becomes the report's last modify time.
                    report.setLastModifyTime(cloudWebSiteObject.getLong(LAST_USED_TIME_KEY));
                    privacyReports.add(report);
                }
            }
            // Merge entries that share the same domain by summing their filter counts
            List<PrivacyReport> displayedPrivacyReports = mergeDuplicateDomains(privacyReports);
            // The list is empty when every policy had an adFilterNum of zero or less, and then the
            // provider is not called.
            if (displayedPrivacyReports.size() > 0) {
                PrivacyReportProvider.getInstance().addReports(displayedPrivacyReports);
            }
        } catch (JSONException e) {
            Logger.infoLog(TAG, "JSONException");
        }
        Logger.infoLog(TAG, "website privacy report migrate finished, cost time: "
            + (System.currentTimeMillis() - startTime));
    }
}
