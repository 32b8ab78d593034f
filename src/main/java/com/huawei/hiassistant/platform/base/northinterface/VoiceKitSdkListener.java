package com.huawei.hiassistant.platform.base.northinterface;
public interface VoiceKitSdkListener {
}
