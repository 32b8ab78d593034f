package com.huawei.phoneservice.feedbackcommon.utils;

/**
 * Receives the outcome of marking a problem read: a null throwable means success.
 */
public interface OnReadListener {
    void read(Throwable throwable, String problemId);
}
