// Stand-in for the unserved NLU engine SDK: no NLU engine on this device; an analysis gives no result (null).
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
        return new PermanentNlu();
    }
}
