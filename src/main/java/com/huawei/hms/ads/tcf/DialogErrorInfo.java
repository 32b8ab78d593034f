/*
 * Error value passed to consent listeners, holding an ErrorCode integer (1 to 5) and a message.
 * The single-argument constructor fills in a stock English message for known codes. The
 * two-argument constructor keeps the given message as is, even when it is empty. The no-argument
 * form leaves the code at 0 and the message null.
 */
package com.huawei.hms.ads.tcf;

import android.text.TextUtils;

import com.huawei.hms.ads.tcf.annotations.OuterVisible;

/**
 * DialogErrorInfo，包含错误码和错误信息。
 * <p>
 * 定义了一组错误码
 *
 */
@OuterVisible
public class DialogErrorInfo {

    /**
     * Stays null unless a constructor or setMessage supplies it. Codes outside 1..5 given to the
     * one-argument constructor also leave it null.
     */
    private String message;

    /**
     * Zero when the no-argument constructor is used; that matches no ErrorCode constant.
     */
    private int errCode;

    public DialogErrorInfo() {
    }

    /**
     * Example: new DialogErrorInfo(2) gets the message "There was an error loading data from the
     * network."
     */
    public DialogErrorInfo(int errCode) {
        this.errCode = errCode;
        fillDefaultMessage(errCode);
    }

    public DialogErrorInfo(int errCode, String message) {
        this.message = message;
        this.errCode = errCode;
    }

    private void fillDefaultMessage(int errCode) {
        if (TextUtils.isEmpty(this.message)) {
            switch (errCode) {
                case DialogErrorInfo.ErrorCode.INTERNET_ERROR:
                    this.message = "There was an error loading data from the network.";
                    break;
                case DialogErrorInfo.ErrorCode.WRONG_COUNTRY_CODE:
                    this.message =
                            "Enter a two-digit country code or leave it blank to use the default value..";
                    break;
                case DialogErrorInfo.ErrorCode.TIME_OUT:
                    this.message = "The operation has timed out.";
                    break;
                case DialogErrorInfo.ErrorCode.INVALID_OPERATION:
                    this.message = "Invalid operation. The SDK is being invoked incorrectly.";
                    break;
                case DialogErrorInfo.ErrorCode.INTERNAL_ERROR:
                    this.message = "Internal error.";
                    break;
                // Unknown codes, 0 among them, keep a null message.
                default:
                    break;
            }
        }
    }

    /**
     * 回报调用API时发生的错误
     *
     * @return 错误代码
     */
    @OuterVisible
    public int getErrCode() {
        return errCode;
    }

    /**
     * 回报调用API时发生的错误
     *
     * @return 错误信息
     */
    @OuterVisible
    public String getMessage() {
        return message;
    }

    /**
     * 设置错误信息
     *
     * @param msg msg
     */
    @OuterVisible
    public void setMessage(String msg) {
        // Replaces any default message; null is accepted.
        message = msg;
    }

    /**
     * 错误代码
     */
    @OuterVisible
    public interface ErrorCode {
        /**
         * 内部错误
         */
        int INTERNAL_ERROR = 1;

        /**
         * 网络错误
         */
        int INTERNET_ERROR = 2;

        /**
         * 无效操作
         */
        int INVALID_OPERATION = 3;

        /**
         * 通信超时
         */
        int TIME_OUT = 4;

        /**
         * 非法国家代码
         */
        int WRONG_COUNTRY_CODE = 5;
    }
}
