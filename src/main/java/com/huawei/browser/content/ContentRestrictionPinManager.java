/*
 * Stores the content-restriction PIN as a PBKDF2 hash and verifies input against it, reusing
 * ContentRestrictionRecordManager's failure counter and one-hour lockout. The overridden hooks
 * direct the base class's record, retry count and lock time to the PIN keys in
 * ContentRestrictionPreferences. The public methods log and delegate to save, verify and
 * getCountdown. Saving, async saving and verifying all synchronize on the single lazily created
 * instance.
 */
package com.huawei.browser.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * pin码管理器
 *
 */
public class ContentRestrictionPinManager extends ContentRestrictionRecordManager {
    private static final String TAG = "ContentRestrictionsPinManager";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    @Nullable
    private static volatile ContentRestrictionPinManager instance;

    private ContentRestrictionPinManager() {
    }

    /**
     * 获得实例
     *
     * @return 本类实例
     */
    public static ContentRestrictionPinManager getInstance() {
        if (instance == null) {
            synchronized (ContentRestrictionPinManager.class) {
                if (instance == null) {
                    instance = new ContentRestrictionPinManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存pin到sharepreference
     *
     * @param pin pin码
     */
    private void doSavePin(String pin) {
        // Routes the background save through synchronized savePin so it is serialized with
        // verifyPin.
        savePin(pin);
    }

    /**
     * 获取密码锁定的倒计时
     *
     * @return 倒计时
     */
    public long getPinCountdown() {
        Logger.infoLog(TAG, "getPinCountdown");
        // -1 means input may be checked; a positive value is the milliseconds left of the one-hour
        // lock.
        return getCountdown();
    }

    /**
     * 获取pin重试次数
     *
     * @return pin重试次数
     */
    public int getPinRetryTimes() {
        Logger.infoLog(TAG, "getPinRetryTimes");
        return getRetryTimes();
    }

    /**
     * 内容限制密码是否存在
     *
     * @return 是否存在
     */
    public boolean hasPin() {
        // Preferences default to an empty string, so this is false until a PIN has been saved.
        return !StringUtils.isEmpty(ContentRestrictionPreferences.getInstance().getPin());
    }

    /**
     * 保存pin到sharepreference
     *
     * @param pin 密码
     */
    public synchronized void savePin(@NonNull String pin) {
        Logger.infoLog(TAG, "savePin");
        save(pin);
    }

    /**
     * 获取密码锁定时间
     *
     * @return 密码锁定时间
     */
    @Override
    protected long getLockTime() {
        // A -1 default makes an absent key mean unlocked, which matches getCountdown's sentinel.
        return ContentRestrictionPreferences.getInstance().getPinLockTime(-1);
    }

    /**
     * 获取 pin 码
     *
     * @return pin 码
     */
    @Nullable
    @Override
    protected String getRecord() {
        return ContentRestrictionPreferences.getInstance().getPin();
    }

    /**
     * 获取pin重试次数
     * @return pin重试次数
     */
    @Override
    protected int getRetryTimes() {
        return ContentRestrictionPreferences.getInstance().getPinRetryTimes();
    }

    /**
     * 异步持久化pin
     *
     * @param pin pin码
     */
    public void savePinAsync(@NonNull String pin) {
        // Submitted to the disk-IO executor with the future dropped, so completion is not reported
        // to the caller.
        AppExecutors.getInstance().getDiskIo().submit(() -> doSavePin(pin));
    }

    /**
     * 修改密码锁定时间
     *
     * @param lockTime 密码锁定时间
     */
    @Override
    protected void setLockTime(long lockTime) {
        ContentRestrictionPreferences.getInstance().setPinLockTime(lockTime);
    }

    /**
     * 保存 pin
     *
     * @param record 记录
     */
    @Override
    protected void setRecord(String record) {
        ContentRestrictionPreferences.getInstance().setPin(record);
    }

    /**
     * 修改pin重试次数
     *
     * @param retryTimes pin重试次数
     */
    @Override
    protected void setRetryTimes(int retryTimes) {
        ContentRestrictionPreferences.getInstance().setPinRetryTimes(retryTimes);
    }

    /**
     * 验证 pin
     *
     * @param pin pin
     * @return 验证结果
     */
    public synchronized int verifyPin(@NonNull String pin) {
        Logger.infoLog(TAG, "verifyPin");
        // Result: -1 for empty input or no stored PIN, 0 on success, otherwise the failure count;
        // 5 means the lock has started or is running.
        return verify(pin);
    }
}
