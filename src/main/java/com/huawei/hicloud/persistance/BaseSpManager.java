package com.huawei.hicloud.persistance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.hicloud.base.utils.DEUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 基础SharedPreferenceManager, 所有子类的基础。
 */
public class BaseSpManager {
    private static final String TAG = "BaseSpManager";
    /**
     * Subclasses may read and write this directly, which bypasses the exception handling in the
     * getters.
     */
    protected SharedPreferences mPreferences;

    /**
     * 构造函数，支持DE数据迁移
     *
     * @param context       上下文对象
     * @param shpName       Shared Preferences名
     * @param autoMigrateEl true 提前进行数据迁移
     */
    protected BaseSpManager(Context context, String shpName, boolean autoMigrateEl) {
        // The application context is kept instead of the caller's context, so the manager does not
        // hold a short-lived one.
        Context appContext = context.getApplicationContext();
        Context storeContext = appContext;
        if (autoMigrateEl) {
            // The preferences are opened from the context returned by DEUtils, so reads see the
            // migrated data instead of the original store.
            storeContext = DEUtils.migrateSharedPrefDataToDE(appContext, shpName);
        }
        this.mPreferences = storeContext.getSharedPreferences(shpName, Context.MODE_PRIVATE);
    }

    /**
     * 构造函数，比较通用的构造函数
     *
     * @param context 上下文对象
     * @param shpName Shared Preferences名
     */
    public BaseSpManager(Context context, String shpName) {
        this(context, shpName, false);
    }

    /**
     * 移除所有的属性值
     */
    public void clearAll() {
        // apply() writes asynchronously and reports nothing. Use clearAllSync when the result
        // matters.
        mPreferences.edit().clear().apply();
    }

    /**
     * 移除所有的属性值（同步）
     *
     * @return 是否移除成功
     */
    public boolean clearAllSync() {
        // commit() blocks until the data is written and returns whether the write succeeded.
        return mPreferences.edit().clear().commit();
    }

    /**
     * 是否拥有目标key
     *
     * @param key 目标key
     * @return 是否拥有目标key
     */
    public boolean contains(String key) {
        try {
            return mPreferences.contains(key);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when judge contains");
            // Any failure is reported as the key being absent.
            return false;
        }
    }

    /**
     * 获取所有属性值
     *
     * @return all map key value
     */
    @Nullable
    public Map<String, ?> getAll() {
        // null means the read failed. That is different from an empty map, which means no keys are
        // stored.
        Map<String, ?> mAll = null;
        try {
            mAll = mPreferences.getAll();
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when getAll " + e.getMessage());
        }
        return mAll;
    }

    /**
     * 获取boolean属性
     *
     * @param key 关键字
     * @param def 默认值
     * @return boolean属性值
     */
    public boolean getBoolean(String key, boolean def) {
        try {
            // SharedPreferences throws ClassCastException when the key holds a value of another
            // type. In that case, and on any other error, def is returned.
            return mPreferences.getBoolean(key, def);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get boolean key");
            return def;
        }
    }

    /**
     * 获取int属性
     *
     * @param key 关键字
     * @param def 默认值
     * @return int属性值
     */
    public int getInt(String key, int def) {
        try {
            return mPreferences.getInt(key, def);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get int key");
            return def;
        }
    }

    /**
     * 获取列表属性
     *
     * @param key   关键字
     * @param clazz 实例类型
     * @param <T>   实例
     * @return 列表属性
     */
    @Nullable
    public <T> List<T> getListData(String key, Class<T> clazz) {
        // There are three outcomes: an empty list when the key is missing or blank, the parsed
        // list on success, and null when the stored text cannot be parsed.
        List<T> result = new ArrayList<>();
        String listString = getString(key, "");
        if (listString == null) {
            return result;
        }
        if (listString.equals("") || listString.length() <= 0) {
            return result;
        }
        try {
            GsonUtils gson = GsonUtils.instance();
            // Each element is converted on its own with clazz, so no generic type token is needed
            // for List<T>.
            JsonArray array = JsonParser.parseString(listString).getAsJsonArray();
            for (JsonElement element : array) {
                result.add(gson.fromJson(element, clazz));
            }
            return result;
        } catch (RuntimeException e) {
            Logger.e(TAG, "catch RuntimeException when get list data");
            // The unreadable value is deleted so the next read returns an empty list instead of
            // failing again. The removal itself is asynchronous.
            remove(key);
            return null;
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get list data");
            remove(key);
            return null;
        }
    }

    /**
     * 获取long属性
     *
     * @param key 关键字
     * @param def 默认值
     * @return long属性值
     */
    public long getLong(String key, long def) {
        try {
            return mPreferences.getLong(key, def);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get long key");
            return def;
        }
    }

    /**
     * 获取String属性
     *
     * @param key 关键字
     * @param def 默认值
     * @return String属性值
     */
    @Nullable
    public String getString(String key, @Nullable String def) {
        try {
            return mPreferences.getString(key, def);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get String key");
            return def;
        }
    }

    /**
     * 获取StringSet属性
     *
     * @param key 关键字
     * @param def 默认值
     * @return StringSet属性值
     */
    public Set<String> getStringSet(String key, Set<String> def) {
        try {
            return mPreferences.getStringSet(key, def);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get StringSet key");
            return def;
        }
    }

    /**
     * 设置boolean属性
     *
     * @param key   关键字
     * @param value 属性值
     */
    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 设置boolean属性（同步）
     *
     * @param key   关键字
     * @param value 属性值
     */
    @SuppressLint("ApplySharedPref")
    public boolean putBooleanSync(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 设置int属性
     *
     * @param key   关键字
     * @param value 属性值
     */
    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 设置int属性（同步）
     *
     * @param key   关键字
     * @param value 属性值
     */
    @SuppressLint("ApplySharedPref")
    public boolean putIntSync(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    /**
     * 设置List属性
     *
     * @param key   关键字
     * @param input List属性
     * @param <T>   实例
     * @return 是否设置成功
     */
    public <T> boolean putListData(String key, List<T> input) {
        // An empty list is rejected and the old value is kept, so an empty list cannot be stored
        // this way.
        if (input == null || input.isEmpty()) {
            Logger.e(TAG, "input is null when put list data");
            return false;
        }
        GsonUtils gson = GsonUtils.instance();
        String json = gson.toJson(input);
        if (json == null) {
            Logger.e(TAG, "catch Exception when put list data");
            return false;
        }
        // true only means the write was queued, because putString uses apply().
        putString(key, json);
        return true;
    }

    /**
     * 设置long属性
     *
     * @param key   关键字
     * @param value 属性值
     */
    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    /**
     * 设置long属性（同步）
     *
     * @param key   关键字
     * @param value 属性值
     */
    @SuppressLint("ApplySharedPref")
    public boolean putLongSync(String key, long value) {
        return mPreferences.edit().putLong(key, value).commit();
    }

    /**
     * 设置String属性
     *
     * @param key   关键字
     * @param value 属性值
     */
    public void putString(String key, @Nullable String value) {
        // Passing null removes the key, as SharedPreferences treats a null string as removal.
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 设置StringSet属性
     *
     * @param key    关键字
     * @param values 属性值
     */
    public void putStringSet(String key, Set<String> values) {
        mPreferences.edit().putStringSet(key, values).apply();
    }

    /**
     * 设置StringSet属性（同步）
     *
     * @param key    关键字
     * @param values 属性值
     */
    public boolean putStringSetSync(String key, Set<String> values) {
        return mPreferences.edit().putStringSet(key, values).commit();
    }

    /**
     * 设置String属性（同步）
     *
     * @param key   关键字
     * @param value 属性值
     */
    @SuppressLint("ApplySharedPref")
    public boolean putStringSync(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    /**
     * 移除单个属性值
     *
     * @param key 索引
     */
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /**
     * 移除多个属性值
     *
     * @param keys 索引
     * @return 是否移除成功
     */
    public boolean remove(String... keys) {
        // With no keys, nothing is edited and false is returned.
        if (keys == null || keys.length == 0) {
            return false;
        }
        // All removals share one editor and one apply(), so they take effect together.
        SharedPreferences.Editor editor = mPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
        return true;
    }
}
