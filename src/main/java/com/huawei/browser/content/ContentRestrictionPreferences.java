/*
 * Typed getters and setters over one BaseSpManager store named "content_restrictions", holding the
 * PIN and answer hashes, question type, retry counts, lock times, restriction mode and status.
 * Each field has a fixed key, and strings default to empty and ints to 0, while lock times take a
 * caller-given default. The record managers and ContentRestrictionsClientImpl read and write
 * through the lazily created single instance. Setters only persist; no observer is notified from
 * here.
 */
package com.huawei.browser.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.persistance.BaseSpManager;

/**
 * 内容限制持久化存取
 *
 */
public class ContentRestrictionPreferences {
    /**
     * Key names are the on-disk identifiers; renaming one orphans values already stored under the
     * old name.
     */
    private static final String KEY_PIN = "pin";
    private static final String KEY_QUESTION_TYPE = "questionType";
    private static final String KEY_ANSWER = "answer";
    private static final String KEY_CONTENT_RESTRICTIONS_MODE = "content_restrictions_mode";
    private static final String KEY_CONTENT_RESTRICTIONS_STATUS = "content_restrictions_status";
    private static final String KEY_PIN_RETRY_TIMES = "pinRetryTimes";
    private static final String KEY_ANSWER_RETRY_TIMES = "answerRetryTimes";
    private static final String KEY_PIN_LOCK_TIME = "pinLockTime";
    private static final String KEY_ANSWER_LOCK_TIME = "answerLockTime";

    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    @Nullable
    private static volatile ContentRestrictionPreferences instance;

    @NonNull
    private final BaseSpManager spManager;

    private ContentRestrictionPreferences() {
        // The app context is read once, at first getInstance, so a later change of the holder's
        // context has no effect on this store.
        spManager = new BaseSpManager(AppContextHolder.getAppContext(),
            "content_restrictions");
    }

    /**
     * 获得实例
     *
     * @return 本类实例
     */
    public static ContentRestrictionPreferences getInstance() {
        if (instance == null) {
            synchronized (ContentRestrictionPreferences.class) {
                if (instance == null) {
                    instance = new ContentRestrictionPreferences();
                }
            }
        }
        return instance;
    }

    /**
     * 删除所有数据
     */
    public void clearAll() {
        // Acts on the whole "content_restrictions" store that holds every key of this class, not
        // on a single entry.
        spManager.clearAll();
    }

    /**
     * 获取 answer
     *
     * @return answer
     */
    @Nullable
    public String getAnswer() {
        // Holds the hash written through ContentRestrictionRecordManager.save, not the plain
        // answer; it is empty when never set.
        return spManager.getString(KEY_ANSWER, "");
    }

    /**
     * 获取答案锁定时间
     *
     * @param defaultValue 默认值
     * @return 答案锁定时间
     */
    public long getAnswerLockTime(long defaultValue) {
        return spManager.getLong(KEY_ANSWER_LOCK_TIME, defaultValue);
    }

    /**
     * 获取答案重试次数
     *
     * @return 答案重试次数
     */
    public int getAnswerRetryTimes() {
        return spManager.getInt(KEY_ANSWER_RETRY_TIMES, 0);
    }

    /**
     * 获取内容限制模式（白名单或黑名单）
     * @return 内容限制模式（白名单或黑名单）
     */
    public int getMode() {
        // Default 0 is neither 1 nor 2, the black- and white-list values that
        // ContentRestrictionsClientImpl compares against.
        return spManager.getInt(KEY_CONTENT_RESTRICTIONS_MODE, 0);
    }

    /**
     * 获取内容限制状态
     *
     * @return 内容限制状态
     */
    public int getStatus() {
        // Default 0 equals ContentRestrictionsModeStatus.CLOSE, so restrictions read as off until
        // a status is stored.
        return spManager.getInt(KEY_CONTENT_RESTRICTIONS_STATUS, 0);
    }

    /**
     * 获取 pin 码
     *
     * @return pin
     */
    @Nullable
    public String getPin() {
        return spManager.getString(KEY_PIN, "");
    }

    /**
     * 获取 pin 码锁定时间
     *
     * @param defaultValue 默认值
     * @return 锁定的时间
     */
    public long getPinLockTime(long defaultValue) {
        // The caller supplies the default; ContentRestrictionPinManager passes -1 so that an
        // absent key reads as unlocked.
        return spManager.getLong(KEY_PIN_LOCK_TIME, defaultValue);
    }

    /**
     * 获取 pin 码重试次数
     *
     * @return pin 码重试次数
     */
    public int getPinRetryTimes() {
        // 0 when never stored, which verify treats as no failed attempts yet.
        return spManager.getInt(KEY_PIN_RETRY_TIMES, 0);
    }

    /**
     * 获取问题类型
     * @return 问题类型
     */
    @Nullable
    public String getQuestionType() {
        return spManager.getString(KEY_QUESTION_TYPE, "");
    }

    /**
     * 设置 answer
     *
     * @param answer 答案
     */
    public void setAnswer(String answer) {
        spManager.putString(KEY_ANSWER, answer);
    }

    /**
     * 设置答案锁定时间
     *
     * @param lockTime 答案锁定时间
     */
    public void setAnswerLockTime(long lockTime) {
        // The record managers write -1 to clear a lock, and otherwise the epoch milliseconds at
        // which the lockout began.
        spManager.putLong(KEY_ANSWER_LOCK_TIME, lockTime);
    }

    /**
     * 设置答案重试次数
     *
     * @param retryTimes 答案重试次数
     */
    public void setAnswerRetryTimes(int retryTimes) {
        spManager.putInt(KEY_ANSWER_RETRY_TIMES, retryTimes);
    }

    /**
     * 设置内容限制模式（白名单或黑名单）
     *
     * @param mode 内容限制模式（白名单或黑名单）
     */
    public void setMode(int mode) {
        spManager.putInt(KEY_CONTENT_RESTRICTIONS_MODE, mode);
    }

    /**
     * 设置内容限制状态
     *
     * @param status 内容限制状态
     */
    public void setStatus(int status) {
        // ContentRestrictionsClientImpl's status observer reads this value rather than the
        // notified one, so store it before notifyStatusChanged.
        spManager.putInt(KEY_CONTENT_RESTRICTIONS_STATUS, status);
    }

    /**
     * 设置 pin 码
     *
     * @param pin pin码
     */
    public void setPin(String pin) {
        // Receives the already hashed value, because ContentRestrictionRecordManager.save passes
        // PBKDF2.pbkdf2EncryptNew output through setRecord.
        spManager.putString(KEY_PIN, pin);
    }

    /**
     * 设置 pin码锁定时间
     *
     * @param lockTime pin码锁定时间
     */
    public void setPinLockTime(long lockTime) {
        spManager.putLong(KEY_PIN_LOCK_TIME, lockTime);
    }

    /**
     * 设置 pin重试次数
     *
     * @param pinRetryTimes pin重试次数
     */
    public void setPinRetryTimes(int pinRetryTimes) {
        spManager.putInt(KEY_PIN_RETRY_TIMES, pinRetryTimes);
    }

    /**
     * 设置问题类型
     *
     * @param questionType 问题类型
     */
    public void setQuestionType(String questionType) {
        spManager.putString(KEY_QUESTION_TYPE, questionType);
    }
}
