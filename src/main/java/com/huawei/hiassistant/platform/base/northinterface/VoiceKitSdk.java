package com.huawei.hiassistant.platform.base.northinterface;
public class VoiceKitSdk {
}
