/*
 * Caches two property records in memory behind one shared instance, each persisted as a JSON
 * string under the key CMP_CACHE_DATA in its own SharedPreferences file. Every accessor takes the
 * record's lock, loads the record on first use, then reads or changes fields in memory. Setters
 * persist by snapshotting the whole record and letting TaskExecutor serialize and commit the
 * snapshot on another thread, so callers do not wait for the write. The main record is guarded by
 * propertiesLock, the smaller one by the static norLock.
 */
package com.huawei.hms.ads.tcf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

public class PropertiesCache {

    /**
     * Guards creation of the single instance in getInstance.
     */
    private static final byte[] staticLock;

    /**
     * Static, so it is shared across instances; every getter and setter of the norProperties
     * record synchronizes on it.
     */
    private static final byte[] norLock;

    private static final byte[] gaidLock;

    private static PropertiesCache instance;

    static {
        // Zero-length arrays are cheap distinct objects to synchronize on.
        staticLock = new byte[0];
        norLock = new byte[0];
        gaidLock = new byte[0];
    }

    /**
     * Stays null when an earlier getSharedPreferences call in the constructor throws.
     */
    private Context appContext;

    /**
     * File holding the main record; loadProperties reads from it and saveProperties writes to it.
     */
    private SharedPreferences cmpSp;

    private SharedPreferences secSp;

    /**
     * File holding the norProperties record for loadNorProperties and saveNorProperties.
     */
    private SharedPreferences norSp;

    /**
     * Every access to properties runs under this lock, so the check-then-load in loadProperties
     * happens once and setters never race with the snapshot copy.
     */
    private final byte[] propertiesLock;

    private final byte[] norPropertiesLock;

    /**
     * Null until the first accessor runs; after that it stays non-null whenever cmpSp was opened,
     * because a missing entry, or fromJson returning null, falls back to an empty Properties.
     */
    private Properties properties;

    private NorProperties norProperties;

    /**
     * Base of both records: copy makes a detached snapshot that the save methods serialize off the
     * calling thread, and clone delegates to it.
     */
    private static class PropertiesBase implements Cloneable {

        public PropertiesBase() {

        }

        /**
         * Subclasses override this to copy their own fields; the base has none to copy.
         */
        public PropertiesBase copy() {
            return new PropertiesBase();
        }

        @Override
        public Object clone() {
            return copy();
        }
    }

    public static final class NorProperties extends PropertiesBase {
        @OuterVisible
        String isCMPHuaweiPhoneNew;

        @OuterVisible
        String isHonor6UpPhone;

        @OuterVisible
        public NorProperties() {

        }

        @Override
        public PropertiesBase copy() {
            return copy3();
        }

        /**
         * Both fields are Strings, which are immutable, so the copy shares no changeable state
         * with the original.
         */
        public NorProperties copy3() {
            NorProperties result = new NorProperties();
            result.isCMPHuaweiPhoneNew = this.isCMPHuaweiPhoneNew;
            result.isHonor6UpPhone = this.isHonor6UpPhone;
            return result;
        }

        @Override
        public Object clone() {
            return copy3();
        }
    }

    /**
     * Main record, written and read as one JSON object; every field is a String or wrapper type,
     * so a value that was never set stays null rather than taking a primitive default.
     */
    public static final class Properties extends PropertiesBase {

        @OuterVisible
        String cmpUseragent;

        @OuterVisible
        String isCMPHuaweiPhone;

        @OuterVisible
        String isCMPMIPhone;

        @OuterVisible
        String isCMPVIVOPhone;

        @OuterVisible
        String isCMPOPPOPhone;

        @OuterVisible
        String hsfCMPVersion;

        @OuterVisible
        String emuiCMPVersionName;

        @OuterVisible
        String hosCMPVersionName;

        @OuterVisible
        String magicuiCMPVersionName;

        @OuterVisible
        String miuiCMPVersionName;

        @OuterVisible
        String funtouchOSCMPVersionName;

        @OuterVisible
        String colorOSCMPVersionName;

        @OuterVisible
        String hmsCMPVersion;

        @OuterVisible
        String cmpOaid;

        @OuterVisible
        String uuid;

        @OuterVisible
        String agCMPVersion;

        @OuterVisible
        String agCountryCode;

        @OuterVisible
        String wifiName;

        @OuterVisible
        String cmpVendor;

        @OuterVisible
        String cmpVendCountry;

        @OuterVisible
        String routerCountry;

        @OuterVisible
        String countryCode;

        @OuterVisible
        Boolean baseLocationSwitch;

        @OuterVisible
        Integer emuiSdkInt;

        @OuterVisible
        Boolean isTv;

        @OuterVisible
        Integer type;

        @OuterVisible
        Boolean isProxy;

        @OuterVisible
        Boolean isDebug;

        @OuterVisible
        Boolean usb;

        @OuterVisible
        String deviceMark;

        @OuterVisible
        Boolean isLimitTracking;

        @OuterVisible
        String gaid;

        @OuterVisible
        Boolean gaidLimit;

        @OuterVisible
        public Properties() {

        }

        @Override
        public PropertiesBase copy() {
            return copy2();
        }

        /**
         * Copies every field so the background save works on a fixed snapshot while setters keep
         * changing this object; a field added to the class must also be added here, or it will be
         * dropped on every save.
         */
        public Properties copy2() {
            Properties result = new Properties();
            result.cmpUseragent = this.cmpUseragent;
            result.isCMPHuaweiPhone = this.isCMPHuaweiPhone;
            result.isCMPMIPhone = this.isCMPMIPhone;
            result.isCMPVIVOPhone = this.isCMPVIVOPhone;
            result.isCMPOPPOPhone = this.isCMPOPPOPhone;
            result.hsfCMPVersion = this.hsfCMPVersion;
            result.emuiCMPVersionName = this.emuiCMPVersionName;
            result.hosCMPVersionName = this.hosCMPVersionName;
            result.magicuiCMPVersionName = this.magicuiCMPVersionName;
            result.miuiCMPVersionName = this.miuiCMPVersionName;
            result.funtouchOSCMPVersionName = this.funtouchOSCMPVersionName;
            result.colorOSCMPVersionName = this.colorOSCMPVersionName;
            result.hmsCMPVersion = this.hmsCMPVersion;
            result.cmpOaid = this.cmpOaid;
            result.uuid = this.uuid;
            result.agCMPVersion = this.agCMPVersion;
            result.agCountryCode = this.agCountryCode;
            result.wifiName = this.wifiName;
            result.cmpVendor = this.cmpVendor;
            result.cmpVendCountry = this.cmpVendCountry;
            result.routerCountry = this.routerCountry;
            result.baseLocationSwitch = this.baseLocationSwitch;
            result.countryCode = this.countryCode;
            result.emuiSdkInt = this.emuiSdkInt;
            result.isTv = this.isTv;
            result.type = this.type;
            result.isProxy = this.isProxy;
            result.isDebug = this.isDebug;
            result.usb = this.usb;
            result.deviceMark = this.deviceMark;
            result.isLimitTracking = this.isLimitTracking;
            result.gaid = this.gaid;
            result.gaidLimit = this.gaidLimit;
            return result;
        }

        @Override
        public Object clone() {
            return copy2();
        }

    }


    public PropertiesCache(Context context) {
        this.cmpSp = null;
        this.secSp = null;
        this.norSp = null;
        this.propertiesLock = new byte[0];
        this.norPropertiesLock = new byte[0];
        // All three files and the application context are fetched in one try: if a call throws,
        // the fields after it stay null, and the load methods then return without creating a
        // record, so getters return their fallback values and setters do nothing.
        try {
            // Mode 0 is MODE_PRIVATE.
            this.cmpSp = context.getSharedPreferences("cmp_sp_properties_cache", 0);
            this.secSp = context.getSharedPreferences("cmp_sp_sec_properties_cache", 0);
            this.norSp = context.getSharedPreferences("cmp_sp_nor_properties_cache", 0);
            this.appContext = context.getApplicationContext();
        } catch (Throwable th) {
            StringBuilder sb = new StringBuilder();
            sb.append("cmp get SharedPreference error: ");
            sb.append(th.getClass().getSimpleName());
            Log.w("PropertiesCache", sb.toString());
        }
    }

    /**
     * The context passed on the first call is the one kept; the argument of later calls is
     * ignored.
     */
    public static PropertiesCache getInstance(Context context) {
        synchronized (staticLock) {
            if (instance == null) {
                instance = new PropertiesCache(context);
            }
            return instance;
        }
    }

    /**
     * Takes the snapshot on the calling thread, then serializes and commits on a TaskExecutor
     * thread; unlike saveCopyToPrefs, the editor is made by the caller and toJson gets no context.
     */
    private void saveCopyAsync(final PropertiesBase prorperties, final SharedPreferences.Editor editor) {
        if (prorperties == null) {
            return;
        }

        final PropertiesBase copy = prorperties.copy();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String content = com.huawei.hms.ads.tcf.util.JsonCacheUtil.toJson(copy);
                editor.putString("CMP_CACHE_DATA", content);
                editor.commit();
            }
        });
    }

    /**
     * Same snapshot-then-background-write flow, but the editor is created on the executor thread
     * and appContext is passed to toJson; a null record or file makes it a no-op.
     */
    private void saveCopyToPrefs(final PropertiesBase properties, final SharedPreferences prefs) {
        if (properties == null || prefs == null) {
            return;
        }

        final PropertiesBase copy = properties.copy();
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String content;
                SharedPreferences.Editor editor = prefs.edit();
                content = com.huawei.hms.ads.tcf.util.JsonCacheUtil.toJson(appContext, copy);
                editor.putString("CMP_CACHE_DATA", content);
                editor.commit();
            }
        });
    }

    /**
     * Writes the main record to cmpSp; setCmpHuaweiPhone and setDeviceMark use this path.
     */
    private void saveProperties(Properties properties) {
        saveCopyToPrefs(properties, this.cmpSp);
    }

    private void saveNorProperties(NorProperties properties) {
        saveCopyToPrefs(properties, this.norSp);
    }

    /**
     * Writes to the same file name, reopened from appContext in mode 4 (MODE_MULTI_PROCESS), with
     * the editor made under the caller's lock; setGaidLimit, setCountryCode, setCmpOaid and
     * setGaid use this path.
     */
    private void savePropertiesToAppCache(Properties properties) {
        saveCopyAsync(properties, getPropertiesPrefs().edit());
    }

    /**
     * Callers must hold propertiesLock. Only the first successful call reads the file; later calls
     * return at once, so changes other code makes to the file afterwards are not seen.
     */
    private void loadProperties() {
        String content;
        Properties result;
        if (this.properties != null) {
            return;
        }
        if (this.cmpSp == null) {
            return;
        }
        content = this.cmpSp.getString("CMP_CACHE_DATA", null);
        // An absent key (read as null) and an empty string both skip parsing.
        if (content == null || content.length() <= 0) {
            result = null;
        } else {
            result = com.huawei.hms.ads.tcf.util.JsonCacheUtil.fromJson(this.appContext, content, Properties.class);
        }
        if (result == null) {
            result = new Properties();
        }
        this.properties = result;
    }

    /**
     * Same lazy load as loadProperties, for norSp; callers must hold norLock.
     */
    private void loadNorProperties() {
        String content;
        NorProperties result;
        if (this.norProperties != null) {
            return;
        }
        if (this.norSp == null) {
            return;
        }
        content = this.norSp.getString("CMP_CACHE_DATA", null);
        if (content == null || content.length() <= 0) {
            result = null;
        } else {
            result = com.huawei.hms.ads.tcf.util.JsonCacheUtil.fromJson(this.appContext, content, NorProperties.class);
        }
        if (result == null) {
            result = new NorProperties();
        }
        this.norProperties = result;
    }

    /**
     * Reopened on every save of this kind and needs appContext to be non-null.
     */
    private SharedPreferences getPropertiesPrefs() {
        return this.appContext.getSharedPreferences("cmp_sp_properties_cache", 4);
    }

    /**
     * Returns the stored "true" or "false", null when never set, and "" only when no record could
     * be loaded.
     */
    public String getCmpHuaweiPhone() {
        String result = "";
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties != null) {
                result = this.properties.isCMPHuaweiPhone;
            }
        }
        return result;
    }

    /**
     * Like the other setters: load under the lock, return silently without a record, change the
     * field, then queue a background save of a snapshot.
     */
    public void setGaidLimit(Boolean gaidLimit) {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return;
            }
            this.properties.gaidLimit = gaidLimit;
            savePropertiesToAppCache(this.properties);
        }
    }

    public void setCountryCode(String countryCode) {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return;
            }
            this.properties.countryCode = countryCode;
            savePropertiesToAppCache(this.properties);
        }
    }

    /**
     * Both values change under one lock hold, so getCmpOaidPair never sees one updated without the
     * other.
     */
    public void setCmpOaid(String cmpOaid, Boolean isLimitTracking) {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return;
            }
            this.properties.cmpOaid = cmpOaid;
            this.properties.isLimitTracking = isLimitTracking;
            savePropertiesToAppCache(this.properties);
        }
    }

    /**
     * Stored as text, so true becomes "true", the value getCmpHuaweiPhone later returns.
     */
    public void setCmpHuaweiPhone(boolean huaweiPhone) {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return;
            }
            this.properties.isCMPHuaweiPhone = String.valueOf(huaweiPhone);
            saveProperties(this.properties);
        }
    }

    /**
     * Unlike getCmpHuaweiPhone, a missing record also gives null here, not an empty string.
     */
    public String getNorCmpHuaweiPhone() {
        String result = null;
        synchronized (norLock) {
            loadNorProperties();
            if (this.norProperties != null && this.norProperties.isCMPHuaweiPhoneNew != null) {
                result = this.norProperties.isCMPHuaweiPhoneNew;
            }
        }
        return result;
    }

    public void setDeviceMark(String deviceMark) {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return;
            }
            this.properties.deviceMark = deviceMark;
            saveProperties(this.properties);
        }
    }

    /**
     * Saved to norSp through saveCopyToPrefs, not through the mode-4 file.
     */
    public void setNorCmpHuaweiPhone(boolean huaweiPhone) {
        synchronized (norLock) {
            loadNorProperties();
            if (this.norProperties == null) {
                return;
            }
            this.norProperties.isCMPHuaweiPhoneNew = String.valueOf(huaweiPhone);
            saveNorProperties(this.norProperties);
        }
    }

    /**
     * Null both when no record loaded and when the field was never set.
     */
    public String getNorHonor6UpPhone() {
        String result = null;
        synchronized (norLock) {
            loadNorProperties();
            if (this.norProperties != null && this.norProperties.isHonor6UpPhone != null) {
                result = this.norProperties.isHonor6UpPhone;
            }
        }
        return result;
    }

    public void setGaid(String gaid) {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return;
            }
            this.properties.gaid = gaid;
            savePropertiesToAppCache(this.properties);
        }
    }

    public void setNorHonor6UpPhone(boolean honor6UpPhone) {
        synchronized (norLock) {
            loadNorProperties();
            if (this.norProperties == null) {
                return;
            }
            this.norProperties.isHonor6UpPhone = String.valueOf(honor6UpPhone);
            saveNorProperties(this.norProperties);
        }
    }

    /**
     * Returns "" only when no record could be loaded; a loaded record with no mark gives null.
     */
    public String getDeviceMark()
    {
        synchronized (this.propertiesLock)
        {
            loadProperties();
            if (this.properties == null) {
                return ""; }
            return this.properties.deviceMark;
        }
    }

    /**
     * Returns null without a record, or when the id is null or empty and the flag is unset;
     * otherwise the pair may still hold an empty or null part, for example ("", false) or ("abc",
     * null).
     */
    public Pair<String, Boolean> getCmpOaidPair() {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return null;
            }
            if (TextUtils.isEmpty(properties.cmpOaid) && properties.isLimitTracking == null) {
                return null;
            }
            return new Pair<String, Boolean>(this.properties.cmpOaid, this.properties.isLimitTracking);
        }
    }

    /**
     * Returns "" only when no record could be loaded; a loaded record without a value gives null.
     */
    public String getGaid() {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return "";
            }
            return this.properties.gaid;
        }
    }

    /**
     * Null both when no record loaded and when the value was never set.
     */
    public Boolean getGaidLimit() {
        synchronized (this.propertiesLock) {
            loadProperties();
            if (this.properties == null) {
                return null;
            }
            return this.properties.gaidLimit;
        }
    }
}
