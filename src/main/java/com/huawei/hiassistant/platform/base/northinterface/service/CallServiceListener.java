/*
 * Hooks for service calls that carry an Intent and return any Object, plus SDK creation and AI
 * engine lifecycle events.
 */
package com.huawei.hiassistant.platform.base.northinterface.service;
import android.content.Intent;

public interface CallServiceListener {
    Object onCallService(Intent intent);
    void onReleaseAiEngine();
    void onCreateSdk();
    void onInitAiEngine();
}
