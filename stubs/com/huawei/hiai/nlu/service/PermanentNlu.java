// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.hiai.nlu.service;
import android.content.Context;
import android.os.Bundle;

public class PermanentNlu {
    public String analyzeAssistant(Bundle arg0) {
        return null;
    }
    public void destroy() {
    }
    public void connectService() {
    }
    public static com.huawei.hiai.nlu.service.PermanentNlu createNLuService(Context arg0) {
        return null;
    }
}
