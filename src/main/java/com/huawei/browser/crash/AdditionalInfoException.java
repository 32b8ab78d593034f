package com.huawei.browser.crash;

import androidx.annotation.Nullable;

/**
 * The AdditionalInfoException for specify additional information.
 */
public class AdditionalInfoException extends RuntimeException {
    /**
     * Set only through setAdditionInfo. No constructor fills it. When non-empty, it is written to
     * the addition_message field of a report.
     */
    @Nullable
    private String additionInfo;

    public AdditionalInfoException() {
    }

    /**
     * Gets extra information.
     *
     * @return the extra information
     */
    @Nullable
    public String getAdditionInfo() {
        return additionInfo;
    }

    /**
     * Set the extra information
     *
     * @param info the extra information to be updated
     */
    public void setAdditionInfo(String info) {
        additionInfo = info;
    }

    /**
     * AdditionalInfoException
     *
     * @param message message
     */
    public AdditionalInfoException(String message) {
        super(message);
    }

    /**
     * AdditionalInfoException
     *
     * @param message message
     * @param cause cause
     */
    public AdditionalInfoException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * AdditionalInfoException
     *
     * @param cause cause
     */
    public AdditionalInfoException(Throwable cause) {
        super(cause);
    }

    /**
     * AdditionalInfoException
     *
     * @param message message
     * @param cause cause
     * @param enableSuppression enableSuppression
     * @param writableStackTrace writableStackTrace
     */
    public AdditionalInfoException(String message, Throwable cause, boolean enableSuppression,
        boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
