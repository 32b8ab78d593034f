/*
 * Wraps one private SharedPreferences file, grs_preference, behind static getters and setters for
 * service-country state, attribute hashes, account locations and cleanup flags. init must be
 * called first, and it opens the file only once. Before that, every getter returns its default and
 * every setter drops its write. Setters go through four helpers that differ in value type and in
 * how they write. apply queues the disk write in the background, while commit writes synchronously
 * before returning. Hash getters default to EMPTY_HASH, and the clean-task flags default to true.
 */
package com.huawei.browser.grs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.log.Logger;

public final class GrsPreferenceManager {
    private static final String LOG_TAG = "GrsPreferenceManager";

    private static final String currentServiceCountry = "current_service_country";

    private static final String isServiceCountryByUserChosen = "is_service_country_by_user_choosed";

    private static final String adjustmentServiceCountry = "adjustment_service_country";

    private static final String isServiceCountrySwitched = "is_service_country_switched";

    private static final String firstAdjustmentTime = "first_adjustment_time";

    private static final String simMccHashCode = "sim_mcc_hash_code";

    private static final String languageHashCode = "language_hash_code";

    private static final String geoLocHashCode = "geo_loc_hash_code";

    private static final String cellInfoHashCode = "cell_info_hash_code";

    private static final String bssidHashCode = "bssid_hash_code";

    private static final String isCleanTaskFinished = "is_clean_task_finish";

    private static final String isPushCleanTaskFinished = "is_push_clean_task_finish";

    private static final String isReportCleanTaskFinished = "is_report_clean_task_finish";

    private static final String isHianalyticsCleanTaskFinished = "is_hianalytics_clean_task_finish";

    private static final String accountRegLocation = "account_reg_loc";

    private static final String accountServiceLocation = "account_service_location";

    private static final String isServiceLocationChangeHandled = "is_service_location_change_handled";

    private static final String isServiceLocationChangeNotified = "is_service_location_change_notified";

    /**
     * Set once by init and never cleared, and shared by every helper below.
     */
    @Nullable
    private static SharedPreferences preferences;

    /**
     * This is the SHA-256 of the empty string, the same hash GrsAttrUtils produces for an
     * attribute that sanitizes to empty. A hash that was never stored therefore compares equal to
     * the hash of an empty attribute.
     */
    public static final String EMPTY_HASH = StringUtils.getSHA256String("");

    private GrsPreferenceManager() {
    }

    public static void setGeoLocHashCode(String geoLocHash) {
        putStringApply(geoLocHashCode, geoLocHash);
    }

    /**
     * Uses commit, so the flag is on disk when this returns, unlike the per-module clean flags,
     * which use apply.
     */
    public static void setCleanTaskFinished(boolean isFinished) {
        putBooleanCommit(isCleanTaskFinished, isFinished);
    }

    /**
     * Sets only the push, report and Hianalytics flags. The general clean flag written by
     * setCleanTaskFinished is left as it is.
     */
    public static void setAllCleanTasksFinished(boolean isCleanTaskFinished) {
        setPushCleanTaskFinished(isCleanTaskFinished);
        setReportCleanTaskFinished(isCleanTaskFinished);
        setHianalyticsCleanTaskFinished(isCleanTaskFinished);
    }

    public static void setHianalyticsCleanTaskFinished(boolean isCleanTaskFinished) {
        putBooleanApply(isHianalyticsCleanTaskFinished, isCleanTaskFinished);
    }

    public static void setPushCleanTaskFinished(boolean isCleanTaskFinished) {
        putBooleanApply(isPushCleanTaskFinished, isCleanTaskFinished);
    }

    public static void setReportCleanTaskFinished(boolean isCleanTaskFinished) {
        putBooleanApply(isReportCleanTaskFinished, isCleanTaskFinished);
    }

    public static void setServiceCountrySwitched(boolean isSwitched) {
        putBooleanCommit(isServiceCountrySwitched, isSwitched);
    }

    public static void setLanguageHashCode(String languageHash) {
        putStringApply(languageHashCode, languageHash);
    }

    public static void setSimMccHashCode(String sima) {
        putStringApply(simMccHashCode, sima);
    }

    public static void setServiceCountryByUserChosen(boolean isChosen) {
        putBooleanCommit(isServiceCountryByUserChosen, isChosen);
    }

    /**
     * Before init, the write is logged and dropped. With apply, getters see the new value at once,
     * and the file is written later.
     */
    private static void putBooleanApply(String key, boolean value) {
        if (preferences == null) {
            Logger.e(LOG_TAG, "SharedPreferences is not init");
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * Unlike the other helpers, this one drops the write without logging when init has not run.
     */
    private static void putBooleanCommit(String key, boolean value) {
        if (preferences == null) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // commit blocks until the write reaches disk. Its boolean result is ignored, so a failed
        // write is not reported to the caller.
        editor.commit();
    }

    /**
     * A null value passed to putString removes the key, so the matching getter then returns its
     * default.
     */
    private static void putStringApply(String key, @Nullable String value) {
        if (preferences == null) {
            Logger.e(LOG_TAG, "SharedPreferences is not init");
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    private static void putStringCommit(String key, String value) {
        if (preferences == null) {
            Logger.e(LOG_TAG, "SharedPreferences is not init");
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getAccountRegLocation() {
        return getString(accountRegLocation, "");
    }

    public static String getAccountServiceLocation() {
        return getString(accountServiceLocation, "");
    }

    /**
     * The read runs inside StrictModeContext.allowDiskReads. try-with-resources closes that
     * context as the value is returned.
     */
    public static String getAdjustmentServiceCountry() {
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            return getString(adjustmentServiceCountry, "");
        }
    }

    public static String getBssidHashCode() {
        return getString(bssidHashCode, EMPTY_HASH);
    }

    /**
     * Falls back to defValue when init has not run or has failed.
     */
    private static boolean getBoolean(String key, boolean defValue) {
        return preferences == null ? defValue : preferences.getBoolean(key, defValue);
    }

    public static String getCellInfoHashCode() {
        return getString(cellInfoHashCode, EMPTY_HASH);
    }

    public static String getFirstAdjustmentTime() {
        return getString(firstAdjustmentTime, "");
    }

    public static String getGeoLocHashCode() {
        return getString(geoLocHashCode, EMPTY_HASH);
    }

    public static String getCurrentServiceCountry() {
        return getString(currentServiceCountry, "");
    }

    public static String getLanguageHashCode() {
        return getString(languageHashCode, EMPTY_HASH);
    }

    public static String getSimMccHashCode() {
        return getString(simMccHashCode, EMPTY_HASH);
    }

    /**
     * Returns defValue before init. If a value of another type were stored under the same key,
     * getString would throw ClassCastException.
     */
    private static String getString(String key, String defValue) {
        return preferences == null ? defValue : preferences.getString(key, defValue);
    }

    /**
     * A second call returns without touching the context. If getSharedPreferences throws
     * IllegalStateException, the field stays null and a later call tries again.
     */
    public static void init(Context context) {
        if (preferences != null) {
            return;
        }
        // The preferences lookup runs inside StrictModeContext.allowDiskReads, which is closed
        // again when the block ends.
        try (StrictModeContext ignored = StrictModeContext.allowDiskReads()) {
            preferences = context.getSharedPreferences("grs_preference", Context.MODE_PRIVATE);
            Logger.i(LOG_TAG, "init sharedPreferences successfully");
        } catch (IllegalStateException exception) {
            Logger.e(LOG_TAG, "init has IllegalStateException.");
        }
    }

    /**
     * Clean-task flags read as finished when no value has been stored or init has not run.
     */
    public static boolean isCleanTaskFinished() {
        return getBoolean(isCleanTaskFinished, true);
    }

    public static boolean isHianalyticsCleanTaskFinished() {
        return getBoolean(isHianalyticsCleanTaskFinished, true);
    }

    public static boolean isPushCleanTaskFinished() {
        return getBoolean(isPushCleanTaskFinished, true);
    }

    public static boolean isReportCleanTaskFinished() {
        return getBoolean(isReportCleanTaskFinished, true);
    }

    /**
     * Service-country flags read as false when no value has been stored.
     */
    public static boolean isServiceCountryByUserChosen() {
        return getBoolean(isServiceCountryByUserChosen, false);
    }

    public static boolean isServiceCountrySwitched() {
        return getBoolean(isServiceCountrySwitched, false);
    }

    public static void setAccountRegLocation(String location) {
        putStringApply(accountRegLocation, location);
    }

    public static void setAccountServiceLocation(String location) {
        putStringApply(accountServiceLocation, location);
    }

    /**
     * Uses commit, so the country is on disk before the caller continues, whereas the other
     * location setters use apply.
     */
    public static void setAdjustmentServiceCountry(String location) {
        putStringCommit(adjustmentServiceCountry, location);
    }

    public static void setBssidHashCode(String bssidHash) {
        putStringApply(bssidHashCode, bssidHash);
    }

    public static void setCellInfoHashCode(String cellInfoHash) {
        putStringApply(cellInfoHashCode, cellInfoHash);
    }

    /**
     * A null country removes the stored key, and getCurrentServiceCountry then returns an empty
     * string.
     */
    public static void setCurrentServiceCountry(@Nullable String serviceCountry) {
        putStringApply(currentServiceCountry, serviceCountry);
    }

    public static void setFirstAdjustmentTime(String adjustmentTime) {
        putStringApply(firstAdjustmentTime, adjustmentTime);
    }

    /**
     * Whether the latest service location change has been handled.
     */
    public static void setServiceLocationChangeHandled(boolean handled) {
        // Written with commit, so the flag is on disk before this returns.
        putBooleanCommit(isServiceLocationChangeHandled, handled);
    }

    /**
     * Whether the user has been told about the latest service location change.
     */
    public static void setServiceLocationChangeNotified(boolean notified) {
        putBooleanCommit(isServiceLocationChangeNotified, notified);
    }
}
