/*
 * Tracks the agreement versions the user has signed against the latest versions the server
 * reports. Each is kept as a base64-encoded JSON QueryVersionResponse in BrowserPreferenceManager.
 * The signed copy is written through updateSignedVersionInfos. The latest copy is written with a
 * save time by updateLatestVersionInfos, and getLatestVersionResponse reads it back only within
 * one day. checkProtocolVersionChanged fetches current versions through
 * AgreementServer.getProtocolInfo(false), compares them with the signed copy, records the kind of
 * change on AgreementSignMgr and returns true when signing is needed again, while
 * resetVersionAfterReject2 clears both copies.
 */
package app.agreement;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.browser.agreement.AgreementSignMgr;
import com.huawei.browser.agreement.browser.impl.AgreementUtil;
import com.huawei.browser.agreement.common.server.AgreementServer;
import com.huawei.browser.agreement.state.AgreementChangeType;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.BrowserTextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.framework.utils.ProductDataUtils;

import java.util.ArrayList;
import java.util.List;

import agreement.QueryVersionResponse;
import agreement.VersionInfo;

public class AgreementSpHelper {
    private static final String TAG = "AgreementSpHelper";
    /**
     * Candidate default versions for a fresh signed record; getVersionDate chooses among them.
     */
    private static final long VERSION_2019_08_08 = 20190808L;
    private static final long VERSION_2021_06_30 = 20210630L;
    private static final long VERSION_2021_12_15 = 20211215L;
    private static final long VERSION_2021_12_15_CROSS = 20211215L;
    /**
     * Milliseconds in a day, 1000 * 24 * 3600 = 86,400,000. This is the maximum age
     * getSavedProtocolJson accepts.
     */
    private static final long ONE_DAY = 1000 * 24 * 3600L;

    /**
     * Runs the full agree-time update only while the flag set by updateSignedVersionWhenAgree is
     * still true, so an earlier attempt that got no server response is retried.
     */
    public static void updateSignedVersionIfAgreed() {
        if (BrowserPreferenceManager.getInstance().shouldUpdateSignedVersion()) {
            AgreementSpHelper.updateSignedVersionWhenAgree();
        }
    }

    /**
     * Returns true when the user must sign again, after storing the change type on
     * AgreementSignMgr. False means no change or unusable server data. The signed-record checks
     * run before the server data is validated, so a null signed response or list yields true with
     * NO_SIGNED_RECORD even when the server list holds neither agreement type.
     */
    public static boolean checkProtocolVersionChanged() {
        Logger.infoLog(TAG, "enter checkProtocolVersionChanged");
        boolean isProtocolChanged = false;
        boolean isUserAgreementChanged = false;
        boolean isBrowserPrivacyChanged = false;

        QueryVersionResponse latestVersionResponse = AgreementServer.getProtocolInfo(false);
        if (null == latestVersionResponse) {
            Logger.warnLog(TAG, "checkProtocolVersionChanged , null == latestVersionResponse");
            return false;
        }

        List<VersionInfo> latestVersionInfos = latestVersionResponse.getVersionInfo();
        if (latestVersionInfos == null) {
            Logger.errorLog(TAG, "latestVersionInfos is null");
            return false;
        }

        QueryVersionResponse signedQueryVersionResponse = getSignedVersionResponse();
        if (null == signedQueryVersionResponse) {
            Logger.errorLog(TAG, "checkProtocolVersionChanged , null == signedVersionResponse");
            AgreementSignMgr.getInstance().setAgreementChangeType(AgreementChangeType.NO_SIGNED_RECORD);
            return true;
        }

        List<VersionInfo> signedVersionInfos = signedQueryVersionResponse.getVersionInfo();
        if (signedVersionInfos == null) {
            Logger.errorLog(TAG, "signedVersionInfos is null");
            AgreementSignMgr.getInstance().setAgreementChangeType(AgreementChangeType.NO_SIGNED_RECORD);
            return true;
        }

        int userAgreementType = AgreementServer.getSignProtocolType();
        int browserPrivacyType = AgreementServer.getSignAppId();
        boolean hasUserAgreement = hasValidVersion(latestVersionInfos, userAgreementType);
        boolean hasBrowserPrivacy = hasValidVersion(latestVersionInfos, browserPrivacyType);
        // Server data counts as usable if at least one of the two agreement types appears. An
        // empty list fails this, and the method returns false.
        boolean validDataFromTMS = hasUserAgreement || hasBrowserPrivacy;

        // validate the protocol info from tms
        // the data is invalid, return false, do nothing
        if (!validDataFromTMS) {
            Logger.infoLog(TAG, "validDataFromTMS is false");
            return false;
        }

        boolean validUserProtocolFromSp = hasValidVersion(signedVersionInfos, userAgreementType);
        boolean validPrivacyProtocolFromSp = hasValidVersion(signedVersionInfos, browserPrivacyType);

        // while the sign protocol data is invalid, should sign agreements again.
        if (validUserProtocolFromSp && validPrivacyProtocolFromSp) {
            // Every latest entry is paired with every signed entry, but isVersionChanged ignores
            // pairs of different types. For example, latest user v5 and privacy v3 against signed
            // user v4 and privacy v3 flags only the user agreement, giving
            // setAgreementChangeType(true, false).
            for (VersionInfo latestInfo : latestVersionInfos) {
                for (VersionInfo signedInfo : signedVersionInfos) {
                    if (isVersionChanged(signedInfo, latestInfo)) {
                        isProtocolChanged = true;
                        if (signedInfo.getAgrType() == AgreementServer.getSignProtocolType()) {
                            isUserAgreementChanged = true;
                        }
                        if (signedInfo.getAgrType() == AgreementServer.getSignAppId()) {
                            isBrowserPrivacyChanged = true;
                        }
                    }
                }
            }

            if (isProtocolChanged) {
                Logger.infoLog(TAG, "version has been changed. isUserAgreementChanged: " + isUserAgreementChanged + ", isBrowserPrivacyChanged: " + isBrowserPrivacyChanged);
                AgreementSignMgr.getInstance().setAgreementChangeType(isUserAgreementChanged, isBrowserPrivacyChanged);
                return true;
            }
            Logger.infoLog(TAG, "version has no change");
        } else {
            Logger.infoLog(TAG, "validUserProtocolFromSp: " + validUserProtocolFromSp + ", validPrivacyProtocolFromSp: " + validPrivacyProtocolFromSp);
            AgreementSignMgr.getInstance().setAgreementChangeType(!validUserProtocolFromSp, !validPrivacyProtocolFromSp);
            // the local signed cache data is invalid, return true, forced to sign protocols again
            return true;
        }

        return false;
    }

    /**
     * Get the protocol data from BrowserPreferenceManager.
     *
     * @return the decoded protocol json string, or null if it was saved more than a day ago or in the future.
     */
    @Nullable
    private static String getSavedProtocolJson() {
        // The stored time must lie in [now - ONE_DAY, now]; outside that window the cache is
        // treated as absent. A copy saved 25 hours ago fails the second check.
        // resetVersionAfterReject2 stores time 0, so after a reject this returns null until
        // updateLatestVersionInfos writes again.
        Pair<String, Long> savedVersionInfo = BrowserPreferenceManager.getInstance().getProtocolVersionInfos();
        long currentTime = System.currentTimeMillis();
        if (savedVersionInfo.second > currentTime) {
            Logger.errorLog(TAG, "ProtocolVersionInfos saved times is invalid.");
            return null;
        }

        long oneDayBefore = currentTime - ONE_DAY;
        if (savedVersionInfo.second < oneDayBefore) {
            Logger.errorLog(TAG, "ProtocolVersionInfos saved times is invalid. oneDayBefore.");
            return null;
        }

        return StringUtils.base64Decode(savedVersionInfo.first);
    }

    @Nullable
    public static QueryVersionResponse getLatestVersionResponse() {
        // Parses the one-day cached copy of the latest versions. The result is null when
        // getSavedProtocolJson rejects the cache.
        return parseVersionResponse(getSavedProtocolJson());
    }

    /**
     * Maps four cases onto the version constants: cross package with push allowed, cross package
     * without, non-cross without push, and non-cross with push.
     */
    private static long getVersionDate() {
        if (ProductDataUtils.isCrossPackage(AppContextHolder.getAppContext())) {
            if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
                return VERSION_2021_12_15_CROSS;
            } else {
                return VERSION_2021_06_30;
            }
        } else if (!ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            return VERSION_2019_08_08;
        } else {
            return VERSION_2021_12_15;
        }
    }

    /**
     * Looks up the current version for one agreement type given as a decimal string. It reads the
     * response from AgreementServer.getProtocolInfo(false), not from the saved copies. Returns
     * null for an empty type, no response, an empty list or no match.
     */
    @Nullable
    public static String getLatestVersion(String targetProtocolType) {
        if (StringUtils.isEmpty(targetProtocolType)) {
            Logger.warnLog(TAG, "target protocol type is null, skip.");
            return null;
        }

        QueryVersionResponse latestVersionResponse = AgreementServer.getProtocolInfo(false);
        if (null == latestVersionResponse) {
            Logger.warnLog(TAG, "getLatestVersionResponseFromSp is null");
            return null;
        }

        List<VersionInfo> versionInfoList = latestVersionResponse.getVersionInfo();
        if (null == versionInfoList || ArrayUtils.isEmpty(versionInfoList)) {
            Logger.warnLog(TAG, " get protocol version wrong, versioninfo from sp is empty.");
            return null;
        }

        for (VersionInfo versionInfo : versionInfoList) {
            if (versionInfo == null) {
                Logger.warnLog(TAG, "Versioninfo from sp is null. continue.");
                continue;
            }

            // The type is compared as text, so "7" matches an entry with agrType 7 but "07" does
            // not. The first matching entry wins.
            if (TextUtils.equals(targetProtocolType, String.valueOf(versionInfo.getAgrType()))) {
                return String.valueOf(versionInfo.getLatestVersion());
            }
        }

        Logger.warnLog(TAG, "cann't get version for : " + targetProtocolType);
        return null;
    }

    private static String getSignedVersionJson() {
        return StringUtils.base64Decode(BrowserPreferenceManager.getInstance().getSignProtocolVersion());
    }

    @Nullable
    private static QueryVersionResponse getSignedVersionResponse() {
        return parseVersionResponse(getSignedVersionJson());
    }

    /**
     * True when any non-null entry has the given agreement type, whatever its version or country.
     * False for a null or empty list.
     */
    public static boolean hasValidVersion(@Nullable List<VersionInfo> versionInfos, int protocolType) {
        boolean result = false;
        if (versionInfos == null) {
            return result;
        }

        for (VersionInfo info : versionInfos) {
            if (info != null) {
                if (info.getAgrType() == protocolType) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Reports a change only for two non-null entries of the same type, that type being the user
     * agreement or browser privacy type. The version numbers or the countries must then differ.
     * Countries are compared null-safe and ignoring case, so "DE" against "de" is no change.
     */
    private static boolean isVersionChanged(VersionInfo signedVer, VersionInfo latestVer) {
        boolean isChanged = false;
        if (signedVer == null || latestVer == null) {
            return false;
        }

        int signProtocolType = signedVer.getAgrType();
        int latestProtocolType = latestVer.getAgrType();

        // it is meaningless to compare different protocols.
        if (signProtocolType != latestProtocolType) {
            return false;
        }

        if (signProtocolType != AgreementServer.getSignProtocolType() && signProtocolType != AgreementServer.getSignAppId()) {
            return false;
        }

        boolean isVersionDifferent = signedVer.getLatestVersion() != latestVer.getLatestVersion();
        boolean isServiceAreaChanged = !BrowserTextUtils.equalsIgnoreCaseNullSafe(signedVer.getCountry(), latestVer.getCountry());
        if (isVersionDifferent || isServiceAreaChanged) {
            isChanged = true;
        }

        if (isChanged) {
            Logger.infoLog(TAG, "version has changed, spVersion: " + signedVer.getLatestVersion()
                + ", tmsVersion: " + latestVer.getLatestVersion() + ", isServiceAreaChanged: " + isServiceAreaChanged);
        }

        return isChanged;
    }

    /**
     * Save default signed versions for the current country after the user agrees.
     **/
    public static void initSignedVersionAfterAgree2() {
        // Builds a signed record from local defaults only. It holds the current time as oobe
        // timestamp and one entry each for the privacy and user agreement types, both with the
        // lower-cased current country and getVersionDate.
        Logger.infoLog(TAG, "initSignedVersionAfterAgree()");
        QueryVersionResponse initQueryVersionResponse = new QueryVersionResponse();
        initQueryVersionResponse.setOobeTimestamp(System.currentTimeMillis());
        String currentCountryCode = BrowserTextUtils.toLowerCase(AgreementUtil.getCountry2());

        // init agreement content version
        VersionInfo agreementContentVersion = new VersionInfo(
            AgreementServer.getSignAppId(),
            currentCountryCode,
            getVersionDate());

        // init protocol version
        VersionInfo agreementProtocolVersion = new VersionInfo(
            AgreementServer.getSignProtocolType(),
            currentCountryCode,
            getVersionDate());

        List<VersionInfo> versionInfos = new ArrayList<>();
        versionInfos.add(agreementContentVersion);
        versionInfos.add(agreementProtocolVersion);
        initQueryVersionResponse.setVersionInfo(versionInfos);

        updateSignedVersionInfos(initQueryVersionResponse);
    }

    @Nullable
    private static QueryVersionResponse parseVersionResponse(final @Nullable String versionJson) {
        Logger.debugLog(TAG, "enter parseVersionInfo. VersionJson is null ? " + (versionJson == null));
        return GsonUtils.instance().fromJson(versionJson, QueryVersionResponse.class);

    }

    /**
     * Reject agreement, clear the signed and latest version data.
     *
     */
    public static void resetVersionAfterReject2() {
        Logger.infoLog(TAG, "resetVersionAfterReject()");
        // Both copies are cleared. The zero save time on the latest copy also falls outside
        // getSavedProtocolJson's one-day window.
        BrowserPreferenceManager.getInstance().setSignProtocolVersion(null);
        BrowserPreferenceManager.getInstance().setProtocolVersionInfos(null, 0);
    }

    /**
     * A null response or an empty version list is ignored, leaving the previous cache in place.
     * Otherwise the JSON is stored as base64 with the current time, which starts the one-day
     * validity window.
     */
    public static void updateLatestVersionInfos(QueryVersionResponse currentVersionInfos) {
        if (null == currentVersionInfos) {
            Logger.warnLog(TAG, "updateLatestVersionInfosToSp(), null == queryVersionResponse");
            return;
        }

        if (ArrayUtils.isEmpty(currentVersionInfos.getVersionInfo())) {
            Logger.warnLog(TAG, "updateLatestVersionInfosToSp(), List<VersionInfo> is empty");
            return;
        }

        Logger.infoLog(TAG, "updateLatestVersionInfosToSp(), will write VersionInfos to sp");
        BrowserPreferenceManager.getInstance().setProtocolVersionInfos(StringUtils.base64Encode(GsonUtils.instance().toJson(currentVersionInfos))
            , System.currentTimeMillis());
    }

    /**
     * User has agreed agreements.
     * Query agreement versions with oobeTimestamp and cache the signed versions
     * for comparison with agreement versions later.
     */
    public static void updateSignedVersionWhenAgree() {
        Logger.infoLog(TAG, "updateSignedVersionInfoToSpWhenAgree");
        // Defaults are saved first, so a signed record exists even if the server call below
        // returns null.
        AgreementSpHelper.initSignedVersionAfterAgree2();

        QueryVersionResponse currentVersionInfos = AgreementServer.getProtocolInfo(false);
        if (null == currentVersionInfos) {
            Logger.warnLog(TAG, "response from tms is null.");/* null == TMS response */
            // The flag makes updateSignedVersionIfAgreed retry this method later. It is set only
            // if the signed copy still cannot be read back.
            if (getSignedVersionResponse() == null) {
                Logger.warnLog(TAG, "signVersion from sp is empty");
                BrowserPreferenceManager.getInstance().setShouldUpdateSignedVersion(true);
            }
            return;
        }

        // The server response replaces the defaults, stamped with the current time as its oobe
        // timestamp.
        currentVersionInfos.setOobeTimestamp(System.currentTimeMillis());
        // The retry flag is cleared only after a successful write. A response with an empty
        // version list keeps the defaults and leaves the flag as it was.
        if (updateSignedVersionInfos(currentVersionInfos)) {
            BrowserPreferenceManager.getInstance().setShouldUpdateSignedVersion(false);
        }
    }

    /**
     * Save the sign version.
     *
     * @param queryVersionResponse queryVersionResponse.
     */
    private static boolean updateSignedVersionInfos(QueryVersionResponse queryVersionResponse) {
        Logger.infoLog(TAG, "updateSignedVersionInfosToSp");

        // Returns false without touching preferences for a null response or an empty list. On
        // true, the whole response, including oobeTimestamp, has been written as base64 JSON.
        if (null == queryVersionResponse) {
            Logger.warnLog(TAG, "update failed, queryVersionResponse is null");
            return false;
        }

        if (ArrayUtils.isEmpty(queryVersionResponse.getVersionInfo())) {
            Logger.warnLog(TAG, "update failed, versionInfos is empty");
            return false;
        }

        Logger.infoLog(TAG, "update success, will write VersionInfos to sp");
        BrowserPreferenceManager.getInstance().setSignProtocolVersion(StringUtils.base64Encode
                (GsonUtils.instance().toJson(queryVersionResponse)));
        return true;
    }
}
