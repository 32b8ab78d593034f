/*
 * Holds the SDK's boolean feature switches, readable only through getters. The class declares no
 * setters and no constructor, so a new instance reports every switch as false. VoiceKitSdk.create
 * stores a passed-in instance as the kit's default config.
 */
package com.huawei.hiassistant.platform.base.northinterface;
public class DefaultSdkConfig {
    private boolean needAutoRetry;
    private boolean needHms;
    private boolean needSsid;
    private boolean needWsDeflate;
    private boolean supportMatchWakeupWord;
    public boolean isNeedSsid() {
        return needSsid;
    }
    public boolean isNeedHms() {
        return needHms;
    }
    public boolean isNeedWsDeflate() {
        return needWsDeflate;
    }
    public boolean isNeedAutoRetry() {
        return needAutoRetry;
    }
    public boolean isSupportMatchWakeupWord() {
        return supportMatchWakeupWord;
    }
}
