/*
 * States a sync switch reports; each switch starts as UNINITIALIZED.
 */
package com.huawei.browser.sync.switchsetting.syncswitch;

/**
 * 同步开关状态
 */
public enum State {
    UNINITIALIZED,
    OPENED,
    OPENING,
    CLOSED,
    CLOSING,

    ;
}
