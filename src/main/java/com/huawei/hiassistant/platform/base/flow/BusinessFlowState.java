/*
 * Enum of business flow states with a single constant, INTENTION_UNDERSTAND.
 */
package com.huawei.hiassistant.platform.base.flow;
public enum BusinessFlowState {
    INTENTION_UNDERSTAND;
}
