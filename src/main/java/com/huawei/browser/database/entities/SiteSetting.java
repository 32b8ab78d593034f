package com.huawei.browser.database.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.huawei.browser.widget.fakecardview.ItemType;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Entity class for site setting
 *
 */
@Entity(tableName = "site_setting")
public class SiteSetting {
    /**
     * Site permission default state
     */
    public static final int STATE_DEFAULT = 0;

    /**
     * Site permission allowed state
     */
    public static final int STATE_ALLOWED = 1;

    /**
     * Permission with default state
     */
    public static final int SETTING_DEFAULT = 0;

    /**
     * Permission with allowed state
     */
    public static final int SETTING_ALLOWED = 1;

    /**
     * Permission with blocked state
     */
    public static final int SETTING_BLOCKED = 2;

    /**
     * Permission state: ask
     */
    public static final int SETTING_ASK = 3;

    /**
     * Permission state: always
     */
    public static final int SETTING_ALWAYS = 4;

    /**
     * Permission state: never
     */
    public static final int SETTING_NEVER = 5;

    /**
     * Mode: default
     */
    public static final int MODE_DEFAULT = 0;

    /**
     * Mode: allow
     */
    public static final int MODE_ALLOW = 1;

    /**
     * Mode: block
     */
    public static final int MODE_BLOCK = 2;

    /**
     * Mode: ask
     */
    public static final int MODE_ASK = 3;

    /**
     * Mode: adaptive
     */
    public static final int MODE_ADAPTIVE = 4;

    /**
     * Level: default
     */
    public static final int LEVEL_DEFAULT = 0;

    /**
     * Level: on
     */
    public static final int LEVEL_ON = 1;

    /**
     * Level: off
     */
    public static final int LEVEL_OFF = 2;

    /**
     * Level: auto
     */
    public static final int LEVEL_AUTO = 3;

    /**
     * CHOICE_DEFAULT: no choice
     **/
    public static final int CHOICE_DEFAULT = 0;

    /**
     * CHOICE_ALLOW: allow
     **/
    public static final int CHOICE_ALLOW = 1;

    /**
     * CHOICE_BLOCK: block
     **/
    public static final int CHOICE_BLOCK = 2;

    /**
     * These share the values 0, 1 and 2 with the CHOICE_ constants, so a stored int cannot show
     * which set it came from. The caller must know which meaning a field uses.
     */
    public static final int ACTION_DEFAULT = 0;
    public static final int ACTION_ALLOW = 1;
    public static final int ACTION_BLOCK = 2;
    /**
     * Default value for set status
     **/
    public static final int NOT_SET = -1;
    /**
     * Permission setting values
     **/
    public static final List<Integer> PERMISSION_VALUES = Collections
            .unmodifiableList(Arrays
                    .asList(SETTING_DEFAULT, SETTING_ASK, SETTING_BLOCKED, SETTING_NEVER, SETTING_ALWAYS));
    /**
     * Both lists are unmodifiable, so add or remove throws UnsupportedOperationException.
     * PERMISSION_VALUES is not in numeric order (0, 3, 2, 5, 4). This subset drops SETTING_DEFAULT
     * and SETTING_ASK and keeps only blocked, never and always.
     */
    public static final List<Integer> PERMISSION_SUBSET = Collections
            .unmodifiableList(Arrays.asList(SETTING_BLOCKED, SETTING_NEVER, SETTING_ALWAYS));
    /**
     * Time when the OAID was queried
     */
    @ColumnInfo(name = "oaidQueryTime")
    private long oaidQueryTime;
    /**
     * Number of times the OAID dialog has popped up
     */
    @ColumnInfo(name = "oaidDialogPopupTimes")
    private long oaidDialogPopupTimes;
    /**
     * Calendar permission
     */
    @ColumnInfo(name = "calendarPermission")
    private int calendarPermission;

    /**
     * item type of view
     */
    @Nullable
    @Ignore
    private ItemType itemType;
    /**
     * Protocol of the site
     */
    @ColumnInfo(name = "protocol")
    private int protocol = STATE_DEFAULT;
    /**
     * Domain of the site
     */
    @NonNull
    @ColumnInfo(name = "domain")
    private String domain = "";
    /**
     * Second-level domain of the site
     */
    @NonNull
    @ColumnInfo(name = "sld")
    private String sld = "";
    /**
     * icon url of the site
     */
    @ColumnInfo(name = "iconUrl")
    private String iconUrl = "";
    /**
     * Geographic location permission
     */
    @ColumnInfo(name = "geoLocationPermission")
    private int geoLocationPermission = STATE_DEFAULT;
    /**
     * Camera permission<br>
     */
    @ColumnInfo(name = "cameraPermission")
    private int cameraPermission = STATE_DEFAULT;
    /**
     * Recording permission<br>
     */
    @ColumnInfo(name = "microPhonePermission")
    private int microPhonePermission = STATE_DEFAULT;
    /**
     * Protected Content Security Protocol<br>
     */
    @ColumnInfo(name = "emePermission")
    private int emePermission = STATE_DEFAULT;
    /**
     * Musical instrument digital interface permission<br>
     */
    @ColumnInfo(name = "midiPermission")
    private int midiPermission = STATE_DEFAULT;
    /**
     * UserAgent type
     */
    @ColumnInfo(name = "userAgent")
    private int userAgent = STATE_DEFAULT;
    /**
     * Remember password permission<br>
     */
    @ColumnInfo(name = "savePassword")
    private int savePassword = STATE_DEFAULT;
    /**
     * JavaScript permission
     */
    @ColumnInfo(name = "jsPermission")
    private int jsPermission = STATE_DEFAULT;
    /**
     * Cookie permission
     */
    @ColumnInfo(name = "cookiesPermission")
    private int cookiesPermission = STATE_DEFAULT;
    /**
     * Whether to enable the ad blocking
     */
    @ColumnInfo(name = "adFilterPermission")
    private int adFilterPermission = STATE_DEFAULT;
    /**
     * Personalized ad permission
     */
    @ColumnInfo(name = "personalizationPermission")
    private int personalizationPermission = STATE_DEFAULT;
    /**
     * Whether to allow to query installed app information
     */
    @ColumnInfo(name = "appQueryPermission")
    private int appQueryPermission = STATE_DEFAULT;
    /**
     * Whether to enable the adaptive layout
     */
    @ColumnInfo(name = "adaptiveLayout")
    private int adaptiveLayout = STATE_DEFAULT;

    /**
     * Cookie interception flag
     */
    @ColumnInfo(name = "cookieInterceptedPermission")
    private int cookieInterceptedPermission = STATE_DEFAULT;

    /**
     * App download interception flag
     */
    @ColumnInfo(name = "appDownloadInterceptedPermission")
    private int appDownloadInterceptedPermission = STATE_DEFAULT;

    /**
     * App open interception flag
     */
    @ColumnInfo(name = "appOpenInterceptedPermission")
    private int appOpenInterceptedPermission = STATE_DEFAULT;

    /**
     * Left at 0 on a new entity so Room assigns the key on insert. The id plays no part in equals
     * or hashCode, so two rows with different ids but the same domain and protocol compare equal.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    /**
     * obtain UserAgent
     *
     * @return UserAgent type
     */
    public int getUserAgent() {
        return userAgent;
    }

    /**
     * Set whether to enable the ad blocking.
     *
     * @param adFilterPermission Whether to enable the ad blocking
     */
    public void setAdFilterPermission(int adFilterPermission) {
        this.adFilterPermission = adFilterPermission;
    }

    /**
     * Set whether to enable the adaptive layout.
     *
     * @param adaptiveLayout Whether to enable the adaptive layout
     */
    public void setAdaptiveLayout(int adaptiveLayout) {
        this.adaptiveLayout = adaptiveLayout;
    }

    /**
     * Set the app download interception flag.
     *
     * @param appDownloadInterceptedPermission app download interception flag
     */
    public void setAppDownloadInterceptedPermission(int appDownloadInterceptedPermission) {
        this.appDownloadInterceptedPermission = appDownloadInterceptedPermission;
    }

    /**
     * Set the app open interception flag.
     *
     * @param appOpenInterceptedPermission app open interception flag
     */
    public void setAppOpenInterceptedPermission(int appOpenInterceptedPermission) {
        this.appOpenInterceptedPermission = appOpenInterceptedPermission;
    }
    /**
     * Set query permissions for installed apps.
     *
     * @param appQueryPermission Permission to set query installed apps
     */
    public void setAppQueryPermission(int appQueryPermission) {
        this.appQueryPermission = appQueryPermission;
    }

    /**
     * Set calendar permission
     *
     * @param calendarPermission Calendar permission
     */
    public void setCalendarPermission(int calendarPermission) {
        // calendarPermission has no initializer and starts at 0. That is STATE_DEFAULT, the same
        // start value the other permission fields set explicitly.
        this.calendarPermission = calendarPermission;
    }

    /**
     * Set camera permission
     *
     * @param cameraPermission Camera permission
     */
    public void setCameraPermission(int cameraPermission) {
        this.cameraPermission = cameraPermission;
    }

    /**
     * Set the cookie interception flag.
     *
     * @param cookieInterceptedPermission the set value
     */
    public void setCookieInterceptedPermission(int cookieInterceptedPermission) {
        this.cookieInterceptedPermission = cookieInterceptedPermission;
    }

    /**
     * Set Cookie permission.
     *
     * @param cookiesPermission Cookie permission
     */
    public void setCookiesPermission(int cookiesPermission) {
        this.cookiesPermission = cookiesPermission;
    }

    /**
     * Setting domain
     *
     * @param domain Domain
     */
    public void setDomain(String domain) {
        // Domain is one of the two keys of equals and hashCode. Changing it on an instance already
        // held in a HashSet, or used as a HashMap key, leaves that entry unreachable. The field is
        // marked NonNull, but this setter passes any value through.
        this.domain = domain;
    }

    /**
     * Protected Content Security Protocol
     *
     * @param emePermission Protected Content Security Protocol
     */
    public void setEmePermission(int emePermission) {
        this.emePermission = emePermission;
    }

    /**
     * Geographic location information
     *
     * @param geoLocationPermission Geographic location information
     */
    public void setGeoLocationPermission(int geoLocationPermission) {
        this.geoLocationPermission = geoLocationPermission;
    }

    /**
     * set icon url of the site
     *
     * @param iconUrl Website icon
     */
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * set ID
     *
     * @param id ID
     */
    public void setId(int id) {
        // Room updates and deletes by this primary key, so changing it on a loaded entity points
        // the next update at a different row.
        this.id = id;
    }

    /**
     * Set item type.
     *
     * @param itemType item type
     */
    public void setItemType(ItemType itemType) {
        // itemType is marked Ignore and never stored. It is lost whenever the entity is read back
        // from the database.
        this.itemType = itemType;
    }

    /**
     * Set JavaScript permission.
     *
     * @param jsPermission JavaScript permission
     */
    public void setJsPermission(int jsPermission) {
        this.jsPermission = jsPermission;
    }

    /**
     * Recording permission
     *
     * @param microPhonePermission Recording permission
     */
    public void setMicroPhonePermission(int microPhonePermission) {
        this.microPhonePermission = microPhonePermission;
    }

    /**
     * Musical instrument digital interface permission
     *
     * @param midiPermission Musical instrument digital interface permission
     */
    public void setMidiPermission(int midiPermission) {
        this.midiPermission = midiPermission;
    }

    /**
     * set the number of times the OAID dialog has popped up.
     *
     * @param oaidDialogPopupTimes Pop-up times
     */
    public void setOaidDialogPopupTimes(long oaidDialogPopupTimes) {
        this.oaidDialogPopupTimes = oaidDialogPopupTimes;
    }

    /**
     * Set the time when the OAID was queried.
     *
     * @param oaidQueryTime Query time
     */
    public void setOaidQueryTime(long oaidQueryTime) {
        this.oaidQueryTime = oaidQueryTime;
    }

    /**
     * Set personalized ad permission.
     *
     * @param personalizationPermission Personalized ad permission
     */
    public void setPersonalizationPermission(int personalizationPermission) {
        this.personalizationPermission = personalizationPermission;
    }

    /**
     * Set protocol of the site.
     *
     * @param protocol protocol of the site
     */
    public void setProtocol(int protocol) {
        // Protocol is the second key of equals and hashCode, so the same rule as for setDomain
        // applies.
        this.protocol = protocol;
    }

    /**
     * Remember password permission
     *
     * @param savePassword Remember password permission
     */
    public void setSavePassword(int savePassword) {
        this.savePassword = savePassword;
    }

    /**
     * Set second-level domain.
     *
     * @param sld Second-level domain
     */
    public void setSld(String sld) {
        this.sld = sld;
    }

    /**
     * Set UserAgent type.
     *
     * @param userAgent type
     */
    public void setUserAgent(int userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Increase the OAID dialog pop-up count by one.
     */
    public void incrementOaidDialogPopupTimes() {
        // This only changes the in-memory count. The new value reaches the table only when the
        // entity is written back.
        this.oaidDialogPopupTimes++;
    }

    /**
     * Obtain whether the ad blocking is enabled.
     *
     * @return Whether the ad blocking is enabled
     */
    public int getAdFilterPermission() {
        return adFilterPermission;
    }

    /**
     * Obtain whether the adaptive layout is enabled.
     *
     * @return Whether the adaptive layout is enabled
     */
    public int getAdaptiveLayout() {
        return adaptiveLayout;
    }

    /**
     * Obtain the app download interception flag.
     *
     * @return The app download interception flag
     */
    public int getAppDownloadInterceptedPermission() {
        return appDownloadInterceptedPermission;
    }

    /**
     * Obtain the app open interception flag.
     *
     * @return The app open interception flag
     */
    public int getAppOpenInterceptedPermission() {
        return appOpenInterceptedPermission;
    }

    /**
     * Two settings are equal when domain and protocol match. Id, icon and every permission value
     * are ignored, so an edited copy still equals the stored one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SiteSetting)) {
            return false;
        }
        final SiteSetting other = (SiteSetting) obj;
        // Comparing protocol as well keeps the same domain under two protocols as two distinct
        // settings.
        return StringUtils.equals(this.domain, other.domain) && this.protocol == other.protocol;
    }

    /**
     * obtain app query permission
     *
     * @return Permission to query installed apps
     */
    public int getAppQueryPermission() {
        return appQueryPermission;
    }

    /**
     * get Calendar permission
     *
     * @return Calendar permission
     */
    public int getCalendarPermission() {
        return calendarPermission;
    }

    /**
     * Get camera permission.
     *
     * @return Camera permission
     */
    public int getCameraPermission() {
        return cameraPermission;
    }

    @Override
    public int hashCode() {
        // This must hash exactly the fields that equals compares, or hash-based collections will
        // miss equal entries. Objects.hash accepts a null domain.
        return Objects.hash(domain, protocol);
    }

    /**
     * Obtain the cookie interception flag.
     *
     * @return The cookie interception flag
     */
    public int getCookieInterceptedPermission() {
        return cookieInterceptedPermission;
    }

    /**
     * Obtain Cookie permission.
     *
     * @return Cookie permission
     */
    public int getCookiesPermission() {
        return cookiesPermission;
    }

    /**
     * get Domain
     *
     * @return Domain
     */
    public String getDomain() {
        return domain;
    }

    /**
     * Protected Content Security Protocol
     *
     * @return Protected Content Security Protocol
     */
    public int getEmePermission() {
        return emePermission;
    }

    /**
     * Geographic location information
     *
     * @return Geographic location information
     */
    public int getGeoLocationPermission() {
        return geoLocationPermission;
    }

    /**
     * obtain icon url of the site
     *
     * @return icon url
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * get ID
     *
     * @return ID
     */
    public int getId() {
        return id;
    }

    /**
     * Obtain the item type.
     *
     * @return the item type
     */
    @Nullable
    public ItemType getItemType() {
        // Null for every entity read from the database until setItemType is called, since the
        // field is not stored.
        return itemType;
    }

    /**
     * JavaScript permission
     *
     * @return JavaScript permission
     */
    public int getJsPermission() {
        return jsPermission;
    }

    /**
     * Recording permission
     *
     * @return Recording permission
     */
    public int getMicroPhonePermission() {
        return microPhonePermission;
    }

    /**
     * Musical instrument digital interface permission
     *
     * @return Musical instrument digital interface permission
     */
    public int getMidiPermission() {
        return midiPermission;
    }

    /**
     * get the number of times the OAID dialog has popped up
     *
     * @return Pop-up times
     */
    public long getOaidDialogPopupTimes() {
        return oaidDialogPopupTimes;
    }

    /**
     * get the time when the OAID was queried
     *
     * @return Queried time
     */
    public long getOaidQueryTime() {
        return oaidQueryTime;
    }

    /**
     * obtain the value of a single permission.
     *
     * @param permissionName permission name
     * @return permission value.
     */
    public int getPermissionState(String permissionName) {
        // A null name throws NullPointerException, because a switch on a String calls its
        // hashCode. Only these eight keys are mapped. Names for cookies, JavaScript, ad filter,
        // saved passwords and the other columns fall to the default.
        switch (permissionName) {
            case "website_global_permission_location":
                return getGeoLocationPermission();
            case "website_global_permission_calendar":
                return getCalendarPermission();
            case "website_global_permission_personalization":
                return getPersonalizationPermission();
            case "website_global_permission_mic":
                return getMicroPhonePermission();
            case "website_global_permission_camera":
                return getCameraPermission();
            case "website_global_permission_app":
                return getAppQueryPermission();
            case "website_global_permission_eme":
                return getEmePermission();
            case "website_global_permission_midi":
                return getMidiPermission();
            default:
                // STATE_DEFAULT is 0, the same value an unset permission holds. An unknown name
                // therefore cannot be told apart from a known permission left at default.
                return STATE_DEFAULT;
        }
    }

    /**
     * get Personalized ad permission
     *
     * @return Personalized ad permission
     */
    public int getPersonalizationPermission() {
        return personalizationPermission;
    }

    /**
     * Protocol of the site.
     *
     * @return protocol of the site
     */
    public int getProtocol() {
        return protocol;
    }

    /**
     * Remember password permission
     *
     * @return Remember password permission
     */
    public int getSavePassword() {
        return savePassword;
    }

    /**
     * Second-level domain
     *
     * @return Second-level domain
     */
    public String getSld() {
        return sld;
    }
}
