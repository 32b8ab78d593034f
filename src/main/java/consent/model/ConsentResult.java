/*
 * Carries an error code and an optional message for one call's outcome, and is the base class that
 * the consent result types extend with their own fields.
 */
package consent.model;

import androidx.annotation.Nullable;

/**
 * 接口返回结果
 */

public class ConsentResult {

    private static final String TAG = "ConsentResult";

    /**
     * 调用成功
     */
    public static final int RESULT_SUCCESS = 1;

    /**
     * 调用失败
     */
    public static final int RESULT_FAILURE = -1;

    /**
     * 错误码
     */
    private int errorCode;

    /**
     * 错误码描述
     */
    @Nullable
    private String errorMessage;

    /**
     * Returns 0 until set, and 0 matches neither RESULT_SUCCESS (1) nor RESULT_FAILURE (-1).
     */
    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorMessage() {
        // Returns null when no message was set.
        return errorMessage;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(@Nullable String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
