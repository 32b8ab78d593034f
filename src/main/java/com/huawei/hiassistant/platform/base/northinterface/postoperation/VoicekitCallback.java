/*
 * Single-method callback that receives a VoicekitCallbackInfo when an asynchronous operation
 * reports back.
 */
package com.huawei.hiassistant.platform.base.northinterface.postoperation;
import com.huawei.hiassistant.platform.base.bean.VoicekitCallbackInfo;

public interface VoicekitCallback {
    void onCallback(VoicekitCallbackInfo voicekitCallbackInfo);
}
