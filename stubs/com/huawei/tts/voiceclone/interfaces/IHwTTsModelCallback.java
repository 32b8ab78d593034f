// Stand-in for the unserved local speech-synthesis engine SDK: no synthesis engine on this device.
package com.huawei.tts.voiceclone.interfaces;
public interface IHwTTsModelCallback {
}
