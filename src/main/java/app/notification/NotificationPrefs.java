/*
 * Wraps one SharedPreferences file with typed getters that supply defaults and setters that write
 * through apply(). A lazily created shared instance comes from getInstance, and the two key
 * constants name the entries that callers store under.
 */
package app.notification;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.AppContextHolder;

import java.util.Set;

/**
 * 推送SP存储操作类
 *
 */
public class NotificationPrefs {
    /**
     * 推送消息SP存储key
     */
    public static final String NOTIFICATION_DATA_KEY = "agd_notification_data";
    /**
     * 上一次推送消息ID
     */
    public static final String LAST_NOTIFICATION_ID_KEY = "agd_last_notification_id";

    /**
     * volatile so a thread that sees a non-null reference in the unlocked check also sees the
     * fully built instance.
     */
    @Nullable
    private static volatile NotificationPrefs mInstance;

    @NonNull
    private final SharedPreferences mPrefs;

    public NotificationPrefs() {
        // The file name is fixed and mode 0 is private mode, so every instance reads and writes
        // the same store.
        mPrefs = AppContextHolder.getAppContext()
                .getSharedPreferences("agd_shared_preferences", 0);
    }

    /**
     * 获取 NotificationPrefs 实例
     *
     * @return NotificationPrefs实例
     */
    public static NotificationPrefs getInstance() {
        // The first check skips locking once the instance exists; the second, under the class
        // lock, stops two threads that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (NotificationPrefs.class) {
                if (mInstance == null) {
                    mInstance = new NotificationPrefs();
                }
            }
        }
        return mInstance;
    }

    /**
     * 读取String Set类型数据
     *
     * @param key 存储key
     * @return 获取的SP数据，不存在返回null
     */
    public Set<String> getStringSet(String key) {
        // Gives null, not an empty set, when the key is absent.
        return mPrefs.getStringSet(key, null);
    }

    /**
     * 读取int类型数据
     *
     * @param key 存储key
     * @return 获取的SP数据，不存在默认返回0
     */
    public int getInt(String key) {
        return getIntOrDefault(key, 0);
    }

    public int getIntOrDefault(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    /**
     * 读取String类型数据
     *
     * @param key 存储key
     * @return 获取的SP数据，不存在默认返回""
     */
    public String getString(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return mPrefs.getString(key, defaultValue);
    }

    /**
     * 设置String Set类型数据，先remove，然后再put
     *
     * @param key   存储key
     * @param datas 存储数据
     */
    public void putStringSet(String key, Set<String> datas) {
        SharedPreferences.Editor edit = mPrefs.edit();
        // The removal is applied on its own first, then the new set is put and applied through the
        // same editor.
        edit.remove(key);
        edit.apply();
        edit.putStringSet(key, datas);
        edit.apply();
    }

    /**
     * 设置int类型数据
     *
     * @param key 存储key
     * @param val 存储数据
     */
    public void putInt(String key, int val) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putInt(key, val);
        edit.apply();
    }

    /**
     * 设置String类型数据
     *
     * @param key 存储key
     * @param val 存储数据
     */
    public void putString(String key, String val) {
        SharedPreferences.Editor edit = mPrefs.edit();
        edit.putString(key, val);
        edit.apply();
    }
}
