package com.huawei.hiassistant.platform.base.bean;
import android.os.Bundle;

public class VoicekitCallbackInfo {
    public int resultCode;
    private Bundle content;
    private int subResultCode;
    public VoicekitCallbackInfo(int arg0, Bundle arg1) {
        this.resultCode = arg0;
        this.content = arg1;
    }
    public Bundle getContent() {
        return content;
    }
    public int getSubResultCode() {
        return subResultCode;
    }
    public com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo setSubResultCode(int arg0) {
        subResultCode = arg0;
        return this;
    }
    public int getResultCode() {
        return resultCode;
    }
}
