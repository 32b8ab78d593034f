package com.huawei.hicloud.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

/**
 * Thin wrapper over the app's default SharedPreferences. Every write goes through apply(): the
 * value is visible to reads at once, but it reaches disk asynchronously and write failures are not
 * reported.
 */
public class BasePreferenceManager {
    private static final String PERSISTENT_UUID = "persistent_uuid";
    private static final String PERSISTENT_UDID = "persistent_udid";
    private static final String PERSISTENT_UDID_TIME = "persistent_udid_time";
    private static final String TAG = "BasePreferenceManager";
    @Nullable
    private static volatile BasePreferenceManager sPrefs;
    private final SharedPreferences mSharedPreferences;

    private BasePreferenceManager(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Double-checked locking. The volatile sPrefs means other threads see the instance only after
     * it is fully built. Only the context from the first call is used, and later contexts are
     * ignored.
     */
    public static BasePreferenceManager getInstance(@NonNull Context context) {
        if (sPrefs == null) {
            synchronized (BasePreferenceManager.class) {
                if (sPrefs == null) {
                    sPrefs = new BasePreferenceManager(context);
                }
            }
        }
        return sPrefs;
    }

    /**
     * clear permission
     *
     * @param isForWhat permission key
     */
    public void clearPermissionWasDenied(String isForWhat) {
        // Stores false instead of removing the key. A later read with a default of true therefore
        // still returns false.
        writeBoolean(isForWhat, false);
    }

    /**
     * 存储被拒绝的权限和被允许的权限的状态。
     *
     * @param deniedState denied permission keys
     * @param grantedState granted permission keys
     */
    public void editPermissionsPref(@NonNull final List<String> deniedState, @NonNull final List<String> grantedState) {
        // Returns early when both lists are empty, so no editor is opened and nothing is applied.
        if (deniedState.isEmpty() && grantedState.isEmpty()) {
            return;
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        for (String isForWhat : deniedState) {
            editor.putBoolean(isForWhat, true);
        }
        // Granted keys are written after denied ones. A key that appears in both lists ends up
        // false (not denied), because the last put for a key wins.
        for (String isForWhat : grantedState) {
            editor.putBoolean(isForWhat, false);
        }
        // Denied and granted states are applied together as one edit.
        editor.apply();
    }

    public String getPersistentUUID() {
        // Returns "" when no UUID was ever stored.
        return readString(PERSISTENT_UUID, "");
    }

    @Nullable
    public String getPersistentUdid() {
        // readString turns a null default into "", so a missing key gives "" here, not null.
        return readString(PERSISTENT_UDID, null);
    }

    public long getPersistentUdidTime() {
        // Returns 0 when no time was ever stored, so callers can treat 0 as "never set".
        return readLong(PERSISTENT_UDID_TIME, 0L);
    }

    /**
     * readBoolean.
     *
     * @param key key
     * @param def def
     * @return Boolean
     */
    public boolean readBoolean(String key, boolean def) {
        return mSharedPreferences.getBoolean(key, def);
    }

    /**
     * readFloat.
     *
     * @param key key
     * @param def def
     * @return Float
     */
    public float readFloat(String key, float def) {
        return mSharedPreferences.getFloat(key, def);
    }

    /**
     * readInt
     *
     * @param key key
     * @param def def
     * @return Int
     */
    public int readInt(String key, int def) {
        return mSharedPreferences.getInt(key, def);
    }

    /**
     * readLong
     *
     * @param key key
     * @param def def
     * @return Long
     */
    public long readLong(String key, long def) {
        return mSharedPreferences.getLong(key, def);
    }

    /**
     * readSet
     *
     * @param key key
     * @param def def
     * @return set
     */
    public Set readSet(String key, Set<String> def) {
        // SharedPreferences requires that the returned set not be modified; copy it before
        // changing it. The raw Set return type gives no element type to callers.
        return mSharedPreferences.getStringSet(key, def);
    }

    /**
     * readString
     *
     * @param key key
     * @param def def
     * @return String
     */
    public String readString(String key, @Nullable String def) {
        // A null default is swapped for "", so a missing key gives "" instead of null.
        if (def == null) {
            return mSharedPreferences.getString(key, "");
        } else {
            return mSharedPreferences.getString(key, def);
        }
    }

    public void setPersistentUUID(String string) {
        writeString(PERSISTENT_UUID, string);
    }

    public void setPersistentUdid(String string) {
        writeString(PERSISTENT_UDID, string);
    }

    public void setPersistentUdidTime(long time) {
        writeLong(PERSISTENT_UDID_TIME, time);
    }

    /**
     * 读取前面保存的数据：是否检测到 denied 的权限。
     *
     * @param isForWhat 是请求的哪个权限。
     * @return 是否检测到 denied 的权限。
     */
    public boolean wasPermissionWasDenied(String isForWhat) {
        // Returns false for a key that was never written.
        return mSharedPreferences.getBoolean(isForWhat, false);
    }

    /**
     * writeBoolean.
     *
     * @param key   key
     * @param value value
     */
    public void writeBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * writeFloat.
     *
     * @param key   key
     * @param value value
     */
    public void writeFloat(String key, int value) {
        // The int is widened to float before storing. Values above 2^24 can lose precision:
        // 16777217 is read back as 16777216.0.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    /**
     * writeInt
     *
     * @param key   key
     * @param value value
     */
    public void writeInt(String key, int value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * writeLong
     *
     * @param key   key
     * @param value value
     */
    public void writeLong(String key, long value) {
        // Pairs with readLong. Reading the same key with another type's getter throws
        // ClassCastException.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * writeString
     *
     * @param key   key
     * @param value value
     */
    public void writeString(String key, String value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * writeStringSet
     *
     * @param key   key
     * @param value value
     */
    public void writeStringSet(String key, Set value) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putStringSet(key, value);
        editor.apply();
    }
}
