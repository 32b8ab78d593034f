// Stand-in for the unserved TTS kit SDK: callback interface of an engine absent from this device.
package com.huawei.kit.ttslocal.interfaces;
import com.huawei.hiai.tts.interfaces.ITtsCallback;

public interface IHwLocalCallback extends ITtsCallback {
}
