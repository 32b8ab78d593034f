/*
 * An engine-level listener that takes init with an int, and errors tagged with the engine type.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.coordination;
import com.huawei.hiassistant.platform.base.bean.ErrorInfo;

public interface DecisionListenerInterface {
    void onInit(int arg0);
    void onError(int engineType, ErrorInfo errorInfo);
}
