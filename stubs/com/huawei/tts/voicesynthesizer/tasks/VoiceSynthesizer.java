// Stand-in for the unserved local speech-synthesis engine SDK: no synthesis engine on this device.
package com.huawei.tts.voicesynthesizer.tasks;
public class VoiceSynthesizer {

    public interface OutputAudioStream {
    }

    public static class SynthesizerStat {
    }
}
