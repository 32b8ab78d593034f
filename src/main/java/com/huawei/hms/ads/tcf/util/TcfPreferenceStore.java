/*
 * Wraps the app's default SharedPreferences to read and write IAB TCF consent values under their
 * IABTCF_ keys, plus two timestamps for the last vendor and TC updates. Every accessor except
 * clearTcfData synchronizes on one shared lock object. Writes use apply, so they reach disk
 * asynchronously, while reads see the new value at once.
 */
package com.huawei.hms.ads.tcf.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class TcfPreferenceStore {
    private Context context;
    /**
     * This zero-length array serves only as the monitor for the synchronized blocks.
     */
    private final byte[] lock = new byte[0];
    private SharedPreferences preferences;

    public TcfPreferenceStore(Context context){
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getString(String key){
        synchronized (lock){
            if(preferences != null){
                // A missing key yields an empty string. Null is returned only when no preferences
                // object exists.
                return preferences.getString(key, "");
            }else {
                return null;
            }
        }
    }

    public void clearTcfData(){
        if(preferences != null){
            // All removals are batched in one editor and applied together, including both update
            // timestamps.
            preferences.edit()
                    .remove("IABTCF_TCString")
                    .remove("IABTCF_HCString")
                    .remove("IABTCF_PurposeConsents")
                    .remove("IABTCF_PolicyVersion")
                    .remove("IABTCF_PurposeLegitimateInterests")
                    .remove("IABTCF_PublisherCC")
                    .remove("IABTCF_UseNonStandardStacks")
                    .remove("IABTCF_VendorConsents")
                    .remove("IABTCF_VendorLegitimateInterests")
                    .remove("IABTCF_SpecialFeaturesOptIns")
                    .remove("IABTCF_gdprApplies")
                    .remove("IABTCF_PurposeOneTreatment")
                    .remove("VENDOR_UPDATETIME")
                    .remove("TC_UPDATETIME").apply();
        }
    }

    public void setVendorUpdateTime(long time){
        synchronized (lock){
            if(preferences != null){
                preferences.edit().putLong("VENDOR_UPDATETIME", time).apply();
            }
        }
    }

    public long getVendorUpdateTime(){
        synchronized (lock) {
            if (preferences != null) {
                // The result is 0 when no vendor update time has been stored yet.
                return preferences.getLong("VENDOR_UPDATETIME", 0);
            } else {
                return 0;
            }
        }
    }

    public void setTcUpdateTime(long time){
        synchronized (lock){
            if(preferences != null){
                preferences.edit().putLong("TC_UPDATETIME", time).apply();
            }
        }
    }

    public long getTcUpdateTime(){
        synchronized (lock) {
            if (preferences != null) {
                // The result is 0 when no TC update time has been stored yet.
                return preferences.getLong("TC_UPDATETIME", 0);
            } else {
                return 0;
            }
        }
    }

    public void putValue(String key, Object value){
        if(preferences != null){
            synchronized (lock) {
                // Each supported type opens its own editor. A value of any other type, or null, is
                // not stored, so any existing value under the key stays as it was.
                if (value instanceof String) {
                    preferences.edit().putString(key, (String) value).apply();
                }
                if (value instanceof Boolean) {
                    preferences.edit().putBoolean(key, (Boolean)value).apply();
                }
                if (value instanceof Integer) {
                    preferences.edit().putInt(key, (int)value).apply();
                }
                if (value instanceof Long) {
                    preferences.edit().putLong(key, (Long)value).apply();
                }
                if (value instanceof Float) {
                    preferences.edit().putFloat(key, (Float)value).apply();
                }
            }
        }
    }

}
