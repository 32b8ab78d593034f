/*
 * Holds a list of Result entries, each with one word string. Nothing in this class assigns either
 * field, so both read null until filled from outside.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr;
import java.util.List;

public class AsrResult {
    private List<com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.AsrResult.Result> results;
    public List<com.huawei.hiassistant.voice.abilityconnector.recognizer.local.asr.AsrResult.Result> getResults() {
        return results;
    }

    public static class Result {
        private String word;
        public String getWord() {
            return word;
        }
    }
}
