package com.huawei.hiassistant.platform.base.action;
public class OperateType {
    public static final int OPER_APP = 1;
}
