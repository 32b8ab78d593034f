/*
 * Callback result with a result code, an optional Bundle and a sub-result code that starts at 0
 * and is set by a chained setter.
 */
package com.huawei.hiassistant.platform.base.bean;
import android.os.Bundle;

public class VoicekitCallbackInfo {
    /**
     * Public as well as read by getResultCode, so anyone holding the object can change it after
     * construction.
     */
    public int resultCode;
    private Bundle content;
    private int subResultCode;
    public VoicekitCallbackInfo(int resultCode, Bundle content) {
        this.resultCode = resultCode;
        this.content = content;
    }
    public Bundle getContent() {
        return content;
    }
    public int getSubResultCode() {
        return subResultCode;
    }
    public com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo setSubResultCode(int subResultCode) {
        this.subResultCode = subResultCode;
        return this;
    }
    public int getResultCode() {
        return resultCode;
    }
}
