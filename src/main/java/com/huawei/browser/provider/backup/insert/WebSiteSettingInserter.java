/*
 * Restores one per-site settings row. handle rejects the row when backup v2 is unsupported or when
 * required columns are missing, builds a SiteSetting from it, and asks SiteSettingRepository to
 * add it only if absent. Only a true result from that call increments BackupContext.websiteCount,
 * so rejected rows and rows the repository does not add are not counted. The key constants name
 * the ContentValues columns, and the two key arrays decide which of them must be present.
 */
package com.huawei.browser.provider.backup.insert;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.browser.database.entities.SiteSetting;
import com.huawei.browser.log.Logger;
import com.huawei.browser.provider.backup.BackupContext;
import com.huawei.browser.provider.backup.BackupUtils;
import com.huawei.browser.setting.SiteSettingRepository;
import com.huawei.hicloud.base.utils.SafeUnbox;

/**
 * 网站设置插入器.
 *
 */
public class WebSiteSettingInserter implements BackupInserter {
    private static final String TAG = "WebSiteSettingInserter";

    private static final String PROTOCOL_KEY = "protocol";

    private static final String DOMAIN_KEY = "domain";

    private static final String SLD_KEY = "sld";

    private static final String ICON_URL_KEY = "iconUrl";

    private static final String GEO_LOCATION_PERMISSION_KEY = "geoLocationPermission";

    private static final String CAMERA_PERMISSION_KEY = "cameraPermission";

    private static final String MICROPHONE_PERMISSION_KEY = "microPhonePermission";

    private static final String EME_PERMISSION_KEY = "emePermission";

    private static final String MIDI_PERMISSION_KEY = "midiPermission";

    private static final String USER_AGENT_KEY = "userAgent";

    private static final String SAVE_PASSWORD_KEY = "savePassword";

    private static final String JS_PERMISSION_KEY = "jsPermission";

    private static final String COOKIES_PERMISSION_KEY = "cookiesPermission";

    private static final String AD_FILTER_PERMISSION_KEY = "adFilterPermission";

    private static final String PERSONALIZATION_PERMISSION_KEY = "personalizationPermission";

    private static final String APP_QUERY_PERMISSION_KEY = "appQueryPermission";

    private static final String COOKIE_INTERCEPTED_PERMISSION_KEY = "cookieInterceptedPermission";

    private static final String APP_DOWNLOAD_INTERCEPTED_PERMISSION_KEY = "appDownloadInterceptedPermission";

    private static final String APP_OPEN_INTERCEPTED_PERMISSION_KEY = "appOpenInterceptedPermission";

    /**
     * Site identity columns, checked as strings; a row missing any of these three is rejected.
     */
    private static final String[] SITE_KEYS = {DOMAIN_KEY, SLD_KEY, ICON_URL_KEY};

    /**
     * Permission columns, checked as integers. jsPermission, cookiesPermission and
     * adFilterPermission are read by buildWebSite but are not in this list, so a row lacking them
     * still passes the check and their setters receive null.
     */
    private static final String[] PERMISSION_KEYS = {
            PROTOCOL_KEY, GEO_LOCATION_PERMISSION_KEY, CAMERA_PERMISSION_KEY,
            MICROPHONE_PERMISSION_KEY, EME_PERMISSION_KEY, MIDI_PERMISSION_KEY,
            USER_AGENT_KEY, SAVE_PASSWORD_KEY, PERSONALIZATION_PERMISSION_KEY,
            APP_QUERY_PERMISSION_KEY, COOKIE_INTERCEPTED_PERMISSION_KEY,
            APP_DOWNLOAD_INTERCEPTED_PERMISSION_KEY, APP_OPEN_INTERCEPTED_PERMISSION_KEY
    };

    @NonNull
    private SiteSetting buildWebSite(@NonNull ContentValues contentValues) {
        SiteSetting siteSetting = new SiteSetting();
        siteSetting.setProtocol(contentValues.getAsInteger(PROTOCOL_KEY));
        siteSetting.setDomain(contentValues.getAsString(DOMAIN_KEY));
        siteSetting.setSld(contentValues.getAsString(SLD_KEY));
        siteSetting.setIconUrl(contentValues.getAsString(ICON_URL_KEY));
        siteSetting.setGeoLocationPermission(contentValues.getAsInteger(GEO_LOCATION_PERMISSION_KEY));
        siteSetting.setCameraPermission(contentValues.getAsInteger(CAMERA_PERMISSION_KEY));
        siteSetting.setMicroPhonePermission(contentValues.getAsInteger(MICROPHONE_PERMISSION_KEY));
        siteSetting.setEmePermission(contentValues.getAsInteger(EME_PERMISSION_KEY));
        siteSetting.setMidiPermission(contentValues.getAsInteger(MIDI_PERMISSION_KEY));
        siteSetting.setUserAgent(contentValues.getAsInteger(USER_AGENT_KEY));
        siteSetting.setSavePassword(contentValues.getAsInteger(SAVE_PASSWORD_KEY));
        siteSetting.setJsPermission(contentValues.getAsInteger(JS_PERMISSION_KEY));
        siteSetting.setCookiesPermission(contentValues.getAsInteger(COOKIES_PERMISSION_KEY));
        siteSetting.setAdFilterPermission(contentValues.getAsInteger(AD_FILTER_PERMISSION_KEY));
        siteSetting.setPersonalizationPermission(contentValues.getAsInteger(PERSONALIZATION_PERMISSION_KEY));
        siteSetting.setAppQueryPermission(contentValues.getAsInteger(APP_QUERY_PERMISSION_KEY));
        siteSetting.setCookieInterceptedPermission(contentValues.getAsInteger(COOKIE_INTERCEPTED_PERMISSION_KEY));
        siteSetting.setAppDownloadInterceptedPermission(
                contentValues.getAsInteger(APP_DOWNLOAD_INTERCEPTED_PERMISSION_KEY));
        siteSetting.setAppOpenInterceptedPermission(contentValues.getAsInteger(APP_OPEN_INTERCEPTED_PERMISSION_KEY));
        return siteSetting;
    }

    /**
     * Returns true at the first missing column. It checks 3 string keys and 13 integer keys, 16 in
     * all.
     */
    private boolean hasMissingValue(@NonNull ContentValues contentValues) {
        for (String key : SITE_KEYS) {
            if (contentValues.getAsString(key) == null) {
                return true;
            }
        }

        for (String key : PERMISSION_KEYS) {
            // An integer column stored as text that does not parse, for example "abc", also counts
            // as missing, because getAsInteger returns null for it.
            if (contentValues.getAsInteger(key) == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    @WorkerThread
    public void handle(@NonNull BackupContext backupContext, @NonNull ContentValues contentValues) {
        // The support check comes first, so on unsupported devices a row is dropped before any of
        // its columns are read.
        if (!BackupUtils.isBackupV2Supported()) {
            Logger.i(TAG, "not support backup v2");
            return;
        }
        if (hasMissingValue(contentValues)) {
            Logger.i(TAG, "contentValues is invalid");
            return;
        }

        SiteSetting webSite = buildWebSite(contentValues);
        // SafeUnbox.unbox turns the repository's Boolean result into a primitive, and each true
        // result counts one added site. For example, restoring three rows where the repository
        // reports one as not added raises websiteCount by 2.
        if (SafeUnbox.unbox(SiteSettingRepository.getInstance().addSiteSettingIfAbsent(webSite))) {
            // 插入成功，个数增加
            backupContext.websiteCount.incrementAndGet();
        }
    }
}
