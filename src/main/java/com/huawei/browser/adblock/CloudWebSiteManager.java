/*
 * Holds the cloud ad filter policies of visited sites in memory, one per domain and protocol, and
 * persists them as one JSON string in a preferences file. initCurCloudWebSite loads the stored
 * list once on the disk executor and then queues a report of new ad-filter counts; policies added
 * before that load finishes are merged in afterwards. Visitors add placeholder policies and later
 * overwrite their values with server results, and each such update schedules a save on the
 * scheduler. The list is capped at 200 entries by dropping the least recently used, and the list
 * methods share the instance lock, which also guards the swap done by the load.
 */
package com.huawei.browser.adblock;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.database.entities.PrivacyReport;
import com.huawei.browser.log.Logger;
import com.huawei.browser.privacyreport.PrivacyReportProvider;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * class can realize query, update, insert cloud website policy
 *
 */
public class CloudWebSiteManager {
    private static final String LOG_TAG = "CloudWebSiteManager";
    private static final String CACHE_SP_NAME = "cloud_website_ad_filter_cache";
    private static final String CLOUD_WEBSITE_KEY = "cloudWebsite";

    private static final Type CLOUD_WEBSITE_TYPE = new TypeToken<PolicyList>() {
            }.getType();
    private static final int MAX_POLICY_COUNT = 200;

    @Nullable
    private static volatile CloudWebSiteManager instance;

    private final BaseSpManager sp;

    /**
     * Makes initCurCloudWebSite submit the load at most once, even when called from several
     * threads.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Empty until loadCurCloudWebSite runs. That method replaces this object with the stored one
     * and then adds back any policies added before the load finished.
     */
    private volatile PolicyList curCloudWebSite = new PolicyList();

    private CloudWebSiteManager() {
        sp = new BaseSpManager(AppContextHolder.getAppContext(), CACHE_SP_NAME);
    }

    /**
     * Orders by last-used time, newest first, with nulls ahead of all policies; for example times
     * 9 and 5 give Long.compare(5, 9) = -1, so the policy used at 9 sorts first.
     */
    private static int comparePolicyByLastUsedTime(WebSitePolicy webSitePolicy1,
            WebSitePolicy webSitePolicy2) {
        if (webSitePolicy1 == null) {
            return webSitePolicy2 == null ? 0 : -1;
        } else if (webSitePolicy2 == null) {
            return 1;
        }
        return Long.compare(webSitePolicy2.getLastUsedTime(), webSitePolicy1.getLastUsedTime());
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; the constructor
     * opens the preferences file.
     */
    public static CloudWebSiteManager getInstance() {
        if (instance == null) {
            synchronized (CloudWebSiteManager.class) {
                if (instance == null) {
                    instance = new CloudWebSiteManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the report executor. For each unreported privacy report whose ad-filter count grew,
     * it moves the last-reported counts forward, marks it reported and sends the event with the
     * domain and both deltas; for example count 12 with last count 7 sends a delta of 5. Reports
     * whose count did not grow are left as they are, and the whole list is written back when not
     * empty.
     */
    private static void reportAdFilterNumber() {
        Logger.infoLog(LOG_TAG, "report ACTION_AD_FILTER_NUMBER");
        List<PrivacyReport> privacyReportList =
                PrivacyReportProvider.getInstance().getAllReportsNotReported();
        Logger.infoLog(LOG_TAG, "privacyReportList size " + privacyReportList.size());
        for (PrivacyReport privacyReport : privacyReportList) {
            if (privacyReport == null) {
                continue;
            }
            int deltaAdFilterNum = privacyReport.getAdFilterNum() - privacyReport.getLastAdFilterNum();
            if (deltaAdFilterNum > 0) {
                privacyReport.setLastAdFilterNum(privacyReport.getAdFilterNum());
                int deltaFixedAdFilterNum = privacyReport.getFixedAdFilterNum()
                        - privacyReport.getLastFixedAdFilterNum();
                if (deltaFixedAdFilterNum > 0) {
                    privacyReport.setLastFixedAdFilterNum(privacyReport.getFixedAdFilterNum());
                }
                privacyReport.setReported(true);
                // 473: ACTION_AD_FILTER_NUMBER
                EventReporter.getInstance().reportEvent(473,
                        new MetricsDataModel.AdCountData(privacyReport.getDomain(),
                                String.valueOf(deltaAdFilterNum), String.valueOf(deltaFixedAdFilterNum)));
            }
        }
        if (privacyReportList.size() > 0) {
            PrivacyReportProvider.getInstance().addReports(privacyReportList);
        }
    }

    /**
     * Never returns null: a missing key or JSON that Gson maps to null gives an empty PolicyList,
     * so a first run starts from an empty list.
     */
    @NonNull
    private PolicyList readCloudWebSiteFromSp() {
        PolicyList cloudWebSite = null;
        String cloudWebSiteStr = sp.getString(CLOUD_WEBSITE_KEY, null);
        cloudWebSite = GsonUtils.instance().fromJson(cloudWebSiteStr, CLOUD_WEBSITE_TYPE);
        if (cloudWebSite == null) {
            Logger.warnLog(LOG_TAG, "getCloudWebSiteFromSp from json is null.");
            return new PolicyList();
        }
        return cloudWebSite;
    }

    /**
     * Reads the preferences outside the lock so disk I/O does not block callers, then swaps under
     * the lock. Replaying through addWebSitePolicy, which is allowed because the lock is
     * reentrant, lets policies added during the load replace stored ones with the same domain and
     * protocol and keeps the 200 cap.
     */
    private void loadCurCloudWebSite() {
        PolicyList loadedCloudWebSite = readCloudWebSiteFromSp();
        synchronized (this) {
            List<WebSitePolicy> addedPolicies = curCloudWebSite.getPolicies();
            curCloudWebSite = loadedCloudWebSite;
            if (!ListUtil.isEmpty(addedPolicies)) {
                for (WebSitePolicy addedPolicy : addedPolicies) {
                    addWebSitePolicy(addedPolicy);
                }
            }
        }
        Logger.infoLog(LOG_TAG, "initCurCloudWebSite finished");
        submitReport();
    }

    /**
     * Serializes under the same lock as list changes, so the JSON never captures a list that is
     * half-updated.
     */
    private synchronized void saveCloudWebSiteToSp() {
        sp.putString(CLOUD_WEBSITE_KEY, GsonUtils.instance().toJson(curCloudWebSite));
    }

    /**
     * Delay is in minutes; each call schedules its own save, so several quick updates each write
     * the file. An empty list is never saved, so this path cannot overwrite a stored list with an
     * empty one.
     */
    private void scheduleSave(int delay) {
        if (curCloudWebSite == null || ListUtil.isEmpty(curCloudWebSite.getPolicies())) {
            Logger.infoLog(LOG_TAG, "mCurCloudWebSite is null or WebSitePolicyList is empty,"
                    + " no need to save to sp.");
            return;
        }
        AppExecutors.getInstance().getScheduler()
                .schedule(this::saveCloudWebSiteToSp, delay, TimeUnit.MINUTES);
    }

    private void submitReport() {
        AppExecutors.getInstance().getReport().submit(CloudWebSiteManager::reportAdFilterNumber);
    }

    /**
     * Over 200 entries, sorts the given list in place newest first and returns a copy of the first
     * 200; for example 201 entries lose the one used least recently. At or under the cap the same
     * list is returned, and an empty input becomes a new empty list.
     */
    @NonNull
    private synchronized List<WebSitePolicy> limitPolicyList(List<WebSitePolicy> originPolicyList) {
        List<WebSitePolicy> result = null;
        if (!ListUtil.isEmpty(originPolicyList)) {
            int count = originPolicyList.size();
            if (count > MAX_POLICY_COUNT) {
                Logger.infoLog(LOG_TAG, "count is " + count + ", large than "
                        + MAX_POLICY_COUNT + ", will do delete.");
                Collections.sort(originPolicyList, (o1, o2) -> comparePolicyByLastUsedTime(o1, o2));
                result = new ArrayList<>(originPolicyList.subList(0, MAX_POLICY_COUNT));
            } else {
                result = originPolicyList;
            }

        } else {
            Logger.warnLog(LOG_TAG, "originPolicyList is empty!");
            result = new ArrayList<>();
        }

        return result;
    }

    /**
     * Ignores policies with an empty domain. An existing entry with the same domain and protocol
     * is removed and the new one appended, so adding replaces rather than duplicates, then the
     * list is trimmed to the cap.
     */
    public synchronized void addWebSitePolicy(@NonNull WebSitePolicy webSitePolicy) {
        Logger.infoLog(LOG_TAG, "addWebSitePolicy");
        List<WebSitePolicy> currentList = curCloudWebSite.getPolicies();

        String webSiteDomain = webSitePolicy.getDomain();
        if (TextUtils.isEmpty(webSiteDomain)) {
            Logger.warnLog(LOG_TAG, "addWebSitePolicy : domain is empty.");
            return;
        }

        WebSitePolicy foundWebSitePolicy = getPolicyByDomainAndProtocol(webSiteDomain,
                webSitePolicy.getProtocol());
        if (foundWebSitePolicy != null) {
            currentList.remove(foundWebSitePolicy);
        }
        currentList.add(webSitePolicy);
        List<WebSitePolicy> result = limitPolicyList(currentList);
        curCloudWebSite.setPolicies(result);
    }

    public void onExitApplication() {
        Logger.infoLog(LOG_TAG, "exitApplication");
        scheduleSave(0);
    }

    /**
     * Returns the live object without the lock; the load replaces it, so a reference taken earlier
     * can go stale.
     */
    public PolicyList getCurCloudWebSite() {
        return curCloudWebSite;
    }

    /**
     * Linear scan returning the first match; TextUtils.equals lets a null domain match a policy
     * whose domain is null.
     */
    @Nullable
    public synchronized WebSitePolicy getPolicyByDomainAndProtocol(
            @Nullable final String domain,
            final int protocol) {
        List<WebSitePolicy> currentList = curCloudWebSite.getPolicies();
        for (WebSitePolicy webSitePolicy : currentList) {
            if (TextUtils.equals(webSitePolicy.getDomain(), domain)
                    && (webSitePolicy.getProtocol() == protocol)) {
                return webSitePolicy;
            }
        }

        Logger.infoLog(LOG_TAG, "getPolicyByDomainAndProtocol : this domain is not in cache!");
        return null;
    }

    public void initCurCloudWebSite() {
        if (!initStarted.compareAndSet(false, true)) {
            return;
        }
        Logger.infoLog(LOG_TAG, "initCurCloudWebSite");
        AppExecutors.getInstance().getDiskIo().submit(this::loadCurCloudWebSite);
    }

    /**
     * False when the site has no policy or its flag is UNSET or OFF; only AD_FILTER_ON gives true.
     */
    public synchronized boolean isAdFilterEnabled(@NonNull final String domain,
            final int protocol) {
        WebSitePolicy policy = getPolicyByDomainAndProtocol(domain, protocol);
        if (policy == null) {
            Logger.infoLog(LOG_TAG, "websitePolicy is not in cache");
            return false;
        }

        return policy.getAdFilterEnable() ==
                WebSitePolicy.AD_FILTER_ON;
    }

    public synchronized boolean isBubbleFilterEnabled(@NonNull final String domain,
            final int protocol) {
        WebSitePolicy policy = getPolicyByDomainAndProtocol(domain, protocol);
        if (policy == null) {
            Logger.infoLog(LOG_TAG, "websitePolicy is not in cache");
            return false;
        }

        return policy.getBubbleFilter() ==
                WebSitePolicy.BUBBLE_FILTER_ON;
    }

    /**
     * Only updates a policy already in the list, so callers add one first. It also marks the
     * policy QUERYING and refreshes its last-used time, which keeps it among the newest 200. A
     * change in any of the four values saves at once; otherwise the save runs after one minute.
     * For example stored ad filter -1 and new value 1 saves with delay 0.
     */
    public synchronized void updateIntelligentPolicyByServerChange(@NonNull final String domain,
            final int protocol,
            final int adFilterEnable,
            final int bubbleFilter,
            final int manuallyBlockAd,
            final int fixedAdFilterEnable) {
        Logger.infoLog(LOG_TAG, "updateIntelligentPolicyByServerChange : adFilterEnable = " + adFilterEnable
                + ", bubbleFilter = " + bubbleFilter + ", manuallyBlockAd = " + manuallyBlockAd
                + ", fixedAdFilterEnable = " + fixedAdFilterEnable);
        WebSitePolicy policy = getPolicyByDomainAndProtocol(domain, protocol);
        if (policy == null) {
            Logger.infoLog(LOG_TAG, "updateIntelligentPolicyByServerChange : websitePolicy "
                    + "is not in cache");
            return;
        }
        int tempAdFilterEnable = policy.getAdFilterEnable();
        int tempBubbleFilter = policy.getBubbleFilter();
        int tempManuallyBlockAd = policy.getManuallyBlockAd();
        int tempFixedAdFilterEnable = policy.getFixedAdFilterEnable();
        policy.setAdFilterEnable(adFilterEnable);
        policy.setBubbleFilter(bubbleFilter);
        policy.setManuallyBlockAd(manuallyBlockAd);
        policy.setCloudQueryStatus(WebSitePolicy.QUERY_STATUS_QUERYING);
        policy.setLastUsedTime(System.currentTimeMillis());
        policy.setFixedAdFilterEnable(fixedAdFilterEnable);
        if (tempAdFilterEnable != adFilterEnable
                || tempBubbleFilter != bubbleFilter
                || tempManuallyBlockAd != manuallyBlockAd
                || tempFixedAdFilterEnable != fixedAdFilterEnable) {
            Logger.infoLog(LOG_TAG, "updateIntelligentPolicyByServerChange : policy is changed!");
            scheduleSave(0);
        } else {
            scheduleSave(1);
        }
    }
}
