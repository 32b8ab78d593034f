package com.huawei.hiassistant.voice.abilityconnector.recognizer.cloud.http;
import android.os.Bundle;
import com.huawei.hiassistant.voice.abilityconnector.operation.OperationRequestClient;

public class HttpReqSender {
    public void doPostEventStringAsync(OperationRequestClient.OperationResponseCallback arg0, Bundle arg1) {
    }
}
