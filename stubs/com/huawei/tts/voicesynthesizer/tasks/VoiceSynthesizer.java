// Stand-in for an unserved engine SDK type: no engine on this machine; calls do nothing or report an error.
package com.huawei.tts.voicesynthesizer.tasks;
public class VoiceSynthesizer {

    public interface OutputAudioStream {
    }

    public static class SynthesizerStat {
    }
}
