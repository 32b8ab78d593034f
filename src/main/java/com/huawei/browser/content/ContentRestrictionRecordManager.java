/*
 * Stores a secret as a hash and checks input against it, with a failure counter and a one-hour
 * lockout; subclasses decide where the record, retry count and lock time are kept. save hashes the
 * input and resets the counter. verify compares input with the stored hash, counts failures and
 * starts the lock at the fifth. getCountdown reports the lock and expires it.
 */
package com.huawei.browser.content;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.encrypt.hash.PBKDF2;

/**
 * 身份验证记录数据获取入口
 *
 * 需要持久化到sharepreference的字段有record, retryTimes, lockTime, 它们存储在哪依赖子类实现
 *
 * verifyRecord方法使用了PBKDF2加密算法
 *
 */
public abstract class ContentRestrictionRecordManager {
    private static final String TAG = "ContentRestrictionRecordManager";

    /**
     * 清除锁定时间和重试次数
     */
    private void clearRetryLock() {
        // -1 is the unlocked sentinel that getCountdown and the subclass defaults use.
        setLockTime(-1);
        setRetryTimes(0);
    }

    /**
     * 验证信息是否一致
     * @param content 输入内容
     * @param record 已保存的记录
     * @return 信息一致返回true
     */
    private boolean verifyRecord(String content, @Nullable String record) {
        return PBKDF2.validatePasswordNew(content, record);
    }

    /**
     * 检查是否锁定
     *
     * @return 锁定返回剩余时间，未锁定返回-1
     */
    public long getCountdown() {
        long lockTime = getLockTime();
        if (lockTime == -1) {
            Logger.infoLog(TAG, "unlock");
            return -1;
        }

        // Milliseconds since the lock began; a negative value means the clock moved back, and that
        // also releases the lock.
        long waitTime = System.currentTimeMillis() - lockTime;
        if (waitTime < 0) {
            Logger.infoLog(TAG, "unnormal time clear lock success");
            clearRetryLock();
            return -1;
        }

        // 3600000 ms is one hour: a lock set 600000 ms ago returns 3000000, and one set 3600000 ms
        // ago is cleared and returns -1.
        if (waitTime >= 3600000L) {
            Logger.infoLog(TAG, "clear lock success");
            clearRetryLock();
            return -1;
        }

        Logger.infoLog(TAG, "waitTime : " + waitTime);

        return 3600000L - waitTime;
    }

    /**
     * 保存记录
     *
     * @param record 记录
     */
    protected void save(String record) {
        setRecord(PBKDF2.pbkdf2EncryptNew(record));
        clearRetryLock();
    }

    /**
     * 验证
     *
     * @param content 输入内容
     * @return 校验结果
     */
    public synchronized int verify(String content) {
        String record = getRecord();
        if (StringUtils.isEmpty(content) || StringUtils.isEmpty(record)) {
            Logger.infoLog(TAG, "content or record is empty");
            return -1;
        }

        // While the lock runs, input is not checked and the stored count, normally 5, is returned;
        // an expired lock is cleared inside getCountdown.
        if (getCountdown() != -1) {
            return getRetryTimes();
        }
        // Read after getCountdown so that a count reset by an expired lock is seen.
        int retryTimes = getRetryTimes();
        if (verifyRecord(content, record)) {
            clearRetryLock();
            return 0;
        }

        // Keeps a count already at 5 with no running lock from growing further.
        if (retryTimes >= 5) {
            return 5;
        }

        retryTimes += 1;
        setRetryTimes(retryTimes);
        // For example, a stored 4 and a wrong input give 5, start the lock and return 5, while a
        // stored 3 gives 4 and no lock.
        if (retryTimes >= 5) {
            setLockTime(System.currentTimeMillis());
        }

        return retryTimes;
    }

    /**
     * 保存记录
     * @param record 记录
     */
    protected abstract void setRecord(String record);

    /**
     * 获取记录
     * @return 记录
     */
    @Nullable
    protected abstract String getRecord();

    /**
     * 设置重试次数
     * @param retryTimes 重试次数
     */
    protected abstract void setRetryTimes(int retryTimes);

    /**
     * 获取重试次数
     * @return 重试次数
     */
    protected abstract int getRetryTimes();

    /**
     * 锁定时间
     * @param lockTime 锁定时间
     */
    protected abstract void setLockTime(long lockTime);

    /**
     * 获取锁定时间
     * @return 锁定时间
     */
    protected abstract long getLockTime();
}
