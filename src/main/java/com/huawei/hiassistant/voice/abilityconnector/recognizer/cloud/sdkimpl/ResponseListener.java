/*
 * A result callback with a success method and a failure method.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.sdkimpl;
public interface ResponseListener {
    void onFailed(int arg0, String arg1, String arg2);
    void onSucceed(int arg0, String arg1);
}
