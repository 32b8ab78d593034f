/*
 * Receives the SDK instance after a successful create, or an error code and message.
 */
package com.huawei.hiassistant.platform.base.northinterface;
public interface VoiceKitSdkListener {
    void onInit(VoiceKitSdk voiceKitSdk);
    void onError(int errorCode, String errorMsg);
}
