/*
 * Codes passed to master switch request callbacks: unchanged, succeeded or failed.
 */
package com.huawei.browser.sync.switchsetting.syncswitch;

/**
 * 开关切换结果
 */
public interface SwitchChangeResult {
    int NO_CHANGED = 0;
    int CHANGE_SUCCESS = 1;
    int CHANGE_FAILED = 2;
}
