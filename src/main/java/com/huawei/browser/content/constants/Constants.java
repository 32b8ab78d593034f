/*
 * Shared constants for the content-restriction feature: a website cap, PIN length and retry
 * limits, time units, the result codes exchanged between the PIN dialog, the set-PIN activity and
 * their callers, the intent extra keys that carry those results, and an enum of PIN and
 * security-question page states whose predicates group those states for display.
 */
package com.huawei.browser.content.constants;

public final class Constants {
    public static final int MAX_WEBSITE_COUNT = 100;

    public static final int MIN_PIN_LENGTH = 6;

    /**
     * Retry budget used by updateErrorHint: the remaining attempts shown are this value minus the
     * stored retry count, so 2 failures leave 3, and input is blocked once the count reaches 0.
     */
    public static final int MAX_PIN_RETRY_TIMES = 5;

    /**
     * 60000 ms, and the threshold in updateErrorHint: a lock time above it is shown in whole
     * minutes, otherwise in seconds.
     */
    public static final long ONE_MINUTE_MILLIS = 60L * 1000L;

    public static final long ONE_HOUR_MILLIS = 60L * 60L * 1000L;

    // 未输入PIN码.
    public static final int PIN_RESULT_NONE = -1;

    // 校验成功.
    public static final int PIN_VERIFY_SUCCESS = 1;

    // PIN码设置成功
    public static final int PIN_VERIFY_SET_SUCCESS = 2;

    // 找回PIN码，PIN码重新设置成功
    public static final int PIN_VERIFY_RESET_SUCCESS = 3;

    // 返回取消，即未校验成功
    public static final int VERIFY_CANCELLED_RESULT = -99;

    /**
     * Extra read by enterSetPin with DEFAULT_VALUE as its fallback, so a missing extra counts as
     * "no outcome" and the callback is never run.
     */
    public static final String SET_PIN_RESULT_KEY = "intent_key_set_pin_result";

    /**
     * When this extra is true, a pending verification is reported as VERIFY_CANCELLED_RESULT, or
     * the cached verified state is cleared.
     */
    public static final String ENTER_BACKGROUND_KEY = "intent_key_enter_background";

    public static final int UNSET_VALUE = -1;

    public static final int DEFAULT_VALUE = 0;

    public static final int NO_SELECTION = -1;

    /**
     * ContentRestrictionsActivity page
     */
    public enum ContentRestrictionPageType {
        // 点击设置PIN码。
        PAGE_UNSET_PIN_FIRST_INPUT,

        // 第一次设置PIN码后，需重新输入，前后两次输入相同则设置成功。
        PAGE_UNSET_PIN_VALIDATION_INPUT,

        // 第一次输入和第二次输入不相同。
        PAGE_UNSET_PIN_VALIDATION_FAILS,

        // 点击设置安全问题。
        PAGE_SET_SECURITY_QUESTION,

        // 找回PIN码---回答安全问题。
        PAGE_RESET_PIN_ANSWER_SECURITY_QUESTION,

        // 找回PIN码---安全问题不正确。
        PAGE_RESET_PIN_ANSWER_FAILS_SHOW_COUNTDOWN,

        // 找回PIN码--- 第一次输入PIN码。
        PAGE_RESET_PIN_FIRST_INPUT,

        // 找回PIN码--- 第一次设置PIN码后，需重新输入，前后两次输入相同则设置成功。
        PAGE_RESET_PIN_VALIDATION_INPUT,

        // 找回PIN码--- 第一次输入和第二次输入不相同。
        PAGE_RESET_PIN_VALIDATION_INPUT_FAILS;

        /**
         * 安全问题回答不正确。
         */
        public boolean isShowPageAnswerFails() {
            return PAGE_RESET_PIN_ANSWER_FAILS_SHOW_COUNTDOWN == this;
        }

        /**
         * 回答安全问题。
         */
        public boolean isShowPageAnswerSecurityQuestion() {
            return PAGE_RESET_PIN_ANSWER_SECURITY_QUESTION == this;
        }

        /**
         * 找回PIN码及相关页面.
         */
        public boolean isShowPageResetPin() {
            // Matches the three reset-PIN stages (first input, re-entry and mismatch) so one check
            // covers the whole reset flow; isShowPageSetPin does the same for the set-PIN stages.
            return PAGE_RESET_PIN_FIRST_INPUT == this ||
                    PAGE_RESET_PIN_VALIDATION_INPUT == this ||
                    PAGE_RESET_PIN_VALIDATION_INPUT_FAILS == this;
        }

        /**
         * 设置PIN码.
         */
        public boolean isShowPageSetPin() {
            return PAGE_UNSET_PIN_FIRST_INPUT == this ||
                    PAGE_UNSET_PIN_VALIDATION_INPUT == this ||
                    PAGE_UNSET_PIN_VALIDATION_FAILS == this;
        }

        /**
         * 点击设置安全问题.
         */
        public boolean isShowPageSetSecurityQuestion() {
            return PAGE_SET_SECURITY_QUESTION == this;
        }
    }
}
