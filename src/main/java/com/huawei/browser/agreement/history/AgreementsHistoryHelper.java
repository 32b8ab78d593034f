/*
 * Keeps a newest-first history of the browser user agreement and the browser privacy policy in a
 * JSON file under the app's data directory. recordChangeAsync moves the work onto the disk IO
 * executor. There, recordChange picks a timestamp, builds one or two records for the change type
 * and passes them to saveHistory. saveHistory reads the file, lets mergeAgreements clear the old
 * head's latest flag and trim each list, puts the new records first and writes the whole history
 * back. A static flag lets only one save run at a time.
 */
package com.huawei.browser.agreement.history;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.browser.impl.AgreementSignMgrImpl;
import com.huawei.browser.agreement.common.server.AgreementServer;
import com.huawei.browser.agreement.state.AgreementChangeType;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.consent.ConsentClientManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import agreement.QueryVersionResponse;
import app.agreement.AgreementSpHelper;

public class AgreementsHistoryHelper {
    /**
     * When a list already holds this many entries, mergeAgreements drops its last entry before a
     * new head is added.
     */
    private static final int MAX_HISTORY_SIZE = 10000;
    private static final String TAG = "AgreementsHistoryHelper";
    private static final String AGREEMENTS_DIR = "agreements";
    private static final String HISTORY_FILE_NAME = "agreements_history.json";
    // 锁保护
    private static AtomicBoolean saving = new AtomicBoolean(false);
    private static AgreementRecord buildRecord(
            int protocolType, long oobeTimestamp, String clientVersion) {
        // The latest version is looked up using the protocol type, as a string, as the key.
        String latestVersion = AgreementSpHelper.getLatestVersion(String.valueOf(protocolType));
        int agreementSignFlag = BrowserPreferenceManager.getInstance().getAgreementSignFlag();
        // 仅隐私政策记录按签署标记判断是否同意
        boolean isAgree = AgreementServer.getSignAppId() != protocolType || agreementSignFlag != 0;
        return new AgreementRecord(true, isAgree, latestVersion, oobeTimestamp, clientVersion);
    }

    /**
     * Returns the OOBE timestamp from the stored sign-version response, which is kept as
     * Base64-encoded JSON. Returns 0 when nothing is stored or when it does not parse to a
     * response.
     */
    public static long getLatestVersion() {
        String encryVersion = BrowserPreferenceManager.getInstance().getSignProtocolVersion();
        if (TextUtils.isEmpty(encryVersion)) {
            return 0L;
        }

        String version = StringUtils.base64Decode(encryVersion);
        QueryVersionResponse queryVersionResponse =
                GsonUtils.instance().fromJson(version, QueryVersionResponse.class);
        if (queryVersionResponse == null) {
            Logger.warnLog(TAG, "queryVersionResponse is null.");
            return 0L;
        }
        return queryVersionResponse.getOobeTimestamp();
    }

    private static void recordChange(long oobeTimestamp, AgreementChangeType agreementChangeType) {
        boolean isOobeing = BrowserPreferenceManager.getInstance().isOobeTimestampRecorded();
        boolean isAgreed = AgreementSignMgrImpl.getInstance().isLocalSignAgreed();

        // The given timestamp is kept only when the OOBE timestamp is recorded and the local sign
        // is agreed; otherwise the records take the current time.
        if (!isOobeing || !isAgreed) {
            oobeTimestamp = System.currentTimeMillis();
        }
        String version = ConsentClientManager.getInstance().getClientVersion();

        AgreementRecord browserUserProtocol = null;
        AgreementRecord browserPrivacyPolicy = null;
        // Each change type builds only the records it touches, and a null record leaves that
        // list's entries as they were. The default case builds none, so saveHistory rewrites the
        // existing lists.
        switch (agreementChangeType) {
            case USER_AGREEMENT_CHANGED:
                int appId = AgreementServer.getSignProtocolType();
                browserUserProtocol = buildRecord(appId, oobeTimestamp, version);
                break;
            case BROWSER_PRIVACY_CHANGED:
                appId = AgreementServer.getSignAppId();
                browserPrivacyPolicy = buildRecord(appId, oobeTimestamp, version);
                break;
            case USER_AGREEMENT_AND_PRIVACY_CHANGED:
            case NO_AGREEMENT_CHANGED:
                int signProtocolType = AgreementServer.getSignProtocolType();
                browserUserProtocol = buildRecord(signProtocolType, oobeTimestamp, version);

                int signAppId = AgreementServer.getSignAppId();
                browserPrivacyPolicy = buildRecord(signAppId, oobeTimestamp, version);
                break;
            default:
                break;
        }

        saveHistory(browserUserProtocol, browserPrivacyPolicy);
    }

    /**
     * Replaces the contents of newAgreementsBeanList with oldList. When a new record is coming, it
     * first clears the old head's latest flag in place and, at the cap, removes the tail entry.
     * Example: 10000 old entries become 9999 here, then 10000 once the caller inserts the new
     * head. An empty oldList leaves the target untouched.
     */
    public static void mergeAgreements(
            List<AgreementRecord> oldList,
            List<AgreementRecord> newAgreementsBeanList,
            @Nullable AgreementRecord agreementRecord) {
        if (ListUtil.isEmpty(oldList)) {
            Logger.warnLog(TAG, "oldAgreementsBeanList is null.");
            return;
        }
        if (agreementRecord != null) {
            oldList.get(0).setLatest(false);
            int historySize = oldList.size();
            if (historySize >= MAX_HISTORY_SIZE) {
                oldList.remove(historySize - 1);
            }
        }
        newAgreementsBeanList.clear();
        newAgreementsBeanList.addAll(oldList);
    }

    public static void recordChangeAsync(
            AgreementChangeType agreementChangeType, final long oobeTimestamp) {
        AppExecutors.getInstance()
                .getDiskIo()
                .submit(
                        () -> {
                            recordChange(oobeTimestamp, agreementChangeType);
                        });
    }

    public static void saveHistory(
            @Nullable AgreementRecord newBrowserUserAgrs,
            @Nullable AgreementRecord newBrowserPrivacyAgrs) {
        // A call that arrives while another save holds the flag returns at once, and its records
        // are not written.
        if (!saving.compareAndSet(false, true)) {
            return;
        }

        String path = AppContextHolder.getAppContext().getApplicationInfo().dataDir;
        String historyFilePath =
                path + File.separator + AGREEMENTS_DIR + File.separator + HISTORY_FILE_NAME;

        String agreementsJson = FileUtils.readFromFile(historyFilePath);
        List<AgreementRecord> browserUserProtocol = new ArrayList<>();
        List<AgreementRecord> browserPrivacyPolicy = new ArrayList<>();

        // If this yields null, both lists start empty, and the file then holds only the new
        // records and no news feed list.
        AgreementHistory oldList =
                GsonUtils.instance().fromJson(agreementsJson, AgreementHistory.class);
        if (oldList != null) {
            List<AgreementRecord> oldBrowserUserProtocol = oldList.getBrowserUserProtocol();
            List<AgreementRecord> oldBrowserPrivacyPolicy = oldList.getBrowserPrivacyPolicy();
            if (oldBrowserUserProtocol != null && !ListUtil.isEmpty(oldBrowserUserProtocol)) {
                mergeAgreements(oldBrowserUserProtocol, browserUserProtocol, newBrowserUserAgrs);
            }
            if (oldBrowserPrivacyPolicy != null && !ListUtil.isEmpty(oldBrowserPrivacyPolicy)) {
                mergeAgreements(oldBrowserPrivacyPolicy, browserPrivacyPolicy, newBrowserPrivacyAgrs);
            }
        }
        AgreementHistory newList = new AgreementHistory();
        if (newBrowserUserAgrs != null) {
            // New records go in at index 0, so each list runs newest first.
            browserUserProtocol.add(0, newBrowserUserAgrs);
        }
        if (newBrowserPrivacyAgrs != null) {
            browserPrivacyPolicy.add(0, newBrowserPrivacyAgrs);
        }

        newList.setBrowserUserProtocol(browserUserProtocol);
        newList.setBrowserPrivacyPolicy(browserPrivacyPolicy);
        newList.setNewsFeedUserProtocol(oldList == null ? null : oldList.getNewsFeedUserProtocol());
        String agreementsJsonNew = GsonUtils.instance().toJson(newList);
        // The flag is reset before returning here; otherwise every later save would be skipped.
        if (agreementsJsonNew == null) {
            saving.set(false);
            Logger.warnLog(TAG, "agreementsJson is null");
            return;
        }
        FileUtils.writeToFile(new File(historyFilePath), agreementsJsonNew);
        saving.set(false);
    }
}
