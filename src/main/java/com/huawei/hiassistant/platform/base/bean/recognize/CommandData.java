/*
 * Wraps one CmdData, null on a fresh instance, so chained reads need checks.
 */
package com.huawei.hiassistant.platform.base.bean.recognize;
public class CommandData {
    private CmdData cmdData;
    public CmdData getCmdData() {
        return cmdData;
    }
}
