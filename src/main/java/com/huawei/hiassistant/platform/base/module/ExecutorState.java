/*
 * The four executor states: INITIAL, RUNNING, HOLDING and DESTROYED.
 */
package com.huawei.hiassistant.platform.base.module;
public enum ExecutorState {
    HOLDING, DESTROYED, INITIAL, RUNNING;
}
