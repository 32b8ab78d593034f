package com.huawei.phoneservice.feedbackcommon.utils;

/**
 * Receives the outcome of a feedback submission: type 6 with num -1 and the server message on
 * success, type 7 with an error number otherwise.
 */
public interface SubmitListener {
    void submitNotify(int callbackType, int callbackNum, String message);
}
