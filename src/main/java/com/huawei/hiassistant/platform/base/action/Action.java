package com.huawei.hiassistant.platform.base.action;
public class Action {
    public Object operateType() {
        return null;
    }
}
