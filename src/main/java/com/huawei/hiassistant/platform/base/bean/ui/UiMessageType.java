/*
 * Integer codes for two kinds of UI message.
 */
package com.huawei.hiassistant.platform.base.bean.ui;
public class UiMessageType {
    public static final int CONTROL = 1;
    public static final int OFFLINE_REPORT_CA_RECEIVE = 2;
}
