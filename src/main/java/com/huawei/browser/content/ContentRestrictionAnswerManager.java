/*
 * Stores the content-restriction answer as a PBKDF2 hash in ContentRestrictionPreferences and
 * checks input against it. The retry counter and one-hour lockout come from
 * ContentRestrictionRecordManager, whose record, retry-count and lock-time hooks are mapped here
 * to the answer keys. The public methods log and then delegate to the base class's save, verify
 * and getCountdown. The question type is kept next to the answer but has no part in verification.
 * One lazily created instance is shared, and saving and verifying synchronize on it.
 */
package com.huawei.browser.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 内容限制答案管理器
 *
 */
public class ContentRestrictionAnswerManager extends ContentRestrictionRecordManager {
    private static final String TAG = "ContentRestrictionsAnswerManager";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    @Nullable
    private static volatile ContentRestrictionAnswerManager instance;

    private ContentRestrictionAnswerManager() {
    }

    /**
     * 获取实例
     *
     * @return 本类实例
     */
    public static ContentRestrictionAnswerManager getInstance() {
        if (instance == null) {
            synchronized (ContentRestrictionAnswerManager.class) {
                if (instance == null) {
                    instance = new ContentRestrictionAnswerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 保存答案到sharepreference
     *
     * @param answer 答案
     */
    private void doSaveAnswer(String answer) {
        // Goes through the synchronized saveAnswer, so a background save cannot interleave with
        // verifyAnswer on the same instance.
        saveAnswer(answer);
    }

    /**
     * 获取答案锁定的倒计时
     *
     * @return 倒计时
     */
    public long getAnswerCountdown() {
        Logger.infoLog(TAG, "getAnswerCountdown");
        // Returns the remaining lock in milliseconds, or -1 when unlocked; it may also clear an
        // expired lock and reset retries as a side effect.
        return getCountdown();
    }

    /**
     * 获取答案重试次数
     *
     * @return 重试次数
     */
    public int getAnswerRetryTimes() {
        Logger.infoLog(TAG, "getAnswerRetryTimes");
        return getRetryTimes();
    }

    /**
     * 获取prefs中问题类型
     *
     * @return 问题类型
     */
    @Nullable
    public String getQuestionType() {
        return ContentRestrictionPreferences.getInstance().getQuestionType();
    }

    /**
     * 内容限制答案是否存在
     *
     * @return 是否存在
     */
    public boolean hasAnswer() {
        // The stored default is an empty string, so this stays false until an answer has been
        // saved.
        return !StringUtils.isEmpty(ContentRestrictionPreferences.getInstance().getAnswer());
    }

    /**
     * 获取答案锁定时间
     *
     * @return 答案锁定时间
     */
    @Override
    protected long getLockTime() {
        // A -1 default makes a missing key read as unlocked, which is the sentinel getCountdown
        // checks.
        return ContentRestrictionPreferences.getInstance().getAnswerLockTime(-1);
    }

    /**
     * 获取answer
     *
     * @return 答案内容
     */
    @Nullable
    @Override
    protected String getRecord() {
        return ContentRestrictionPreferences.getInstance().getAnswer();
    }

    /**
     * 获取答案重试次数
     *
     * @return 重试次数
     */
    @Override
    protected int getRetryTimes() {
        return ContentRestrictionPreferences.getInstance().getAnswerRetryTimes();
    }

    /**
     * 保存答案
     *
     * @param answer 答案
     */
    public synchronized void saveAnswer(@NonNull String answer) {
        Logger.infoLog(TAG, "saveAnswer");
        // Hashes the answer before storing it and resets retries and the lock, so a new answer
        // starts with a clean count.
        save(answer);
    }

    /**
     * 异步持久化答案
     *
     * @param answer 答案
     */
    public void saveAnswerAsync(@NonNull String answer) {
        // Runs on the disk-IO executor; the future is discarded, so callers get no completion
        // signal from this method.
        AppExecutors.getInstance().getDiskIo().submit(() -> doSaveAnswer(answer));
    }

    /**
     * 设置问题类型
     *
     * @param questionType 问题类型
     */
    public void setQuestionType(String questionType) {
        ContentRestrictionPreferences.getInstance().setQuestionType(questionType);
    }

    /**
     * 验证答案
     *
     * @param answer 答案
     * @return 验证结果
     */
    public synchronized int verifyAnswer(String answer) {
        Logger.infoLog(TAG, "verifyAnswer");
        // Returns -1 for empty input or no stored answer, 0 on a match, and otherwise the failure
        // count, which is 5 at lockout.
        return verify(answer);
    }

    /**
     * 设置答案锁定时间
     *
     * @param lockTime 答案锁定时间
     */
    @Override
    protected void setLockTime(long lockTime) {
        ContentRestrictionPreferences.getInstance().setAnswerLockTime(lockTime);
    }

    /**
     * 保存 answer
     *
     * @param record 记录
     */
    @Override
    protected void setRecord(String record) {
        ContentRestrictionPreferences.getInstance().setAnswer(record);
    }

    /**
     * 设置答案重试次数
     *
     * @param retryTimes 重试次数
     */
    @Override
    protected void setRetryTimes(int retryTimes) {
        ContentRestrictionPreferences.getInstance().setAnswerRetryTimes(retryTimes);
    }
}
