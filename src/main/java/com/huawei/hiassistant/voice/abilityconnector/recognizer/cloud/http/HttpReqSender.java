/*
 * Its one asynchronous post method returns without calling the callback.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import android.os.Bundle;

public class HttpReqSender {
    public void doPostEventStringAsync(HttpRspCallback callback, Bundle requestBundle) {
    }
}
