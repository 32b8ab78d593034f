package com.huawei.hiassistant.platform.base.bean.decision;
public class DsEventTtsInfo {
}
