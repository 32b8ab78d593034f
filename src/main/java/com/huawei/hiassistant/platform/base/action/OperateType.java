package com.huawei.hiassistant.platform.base.action;

/**
 * Kind of operation an action performs: OPER_APP actions operate an app.
 */
public enum OperateType {
    OPER_NONE,
    OPER_APP
}
