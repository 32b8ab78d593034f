/*
 * The read-only shape of an NLU response: a body with a text string, a Gson JsonArray of
 * intentions, and two nested parts. Ttp has an int delay and a vad string; Vad has a wvadEnd flag.
 * No member assigns a field, so each getter gives null, 0 or false until the object is filled from
 * outside.
 */
package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu;
import com.google.gson.JsonArray;

public class NluResult {
    private com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult.NluResponseBody body;
    public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult.NluResponseBody getBody() {
        return body;
    }

    /**
     * getTtp and getVad return null when that part was not filled, and reading a member through
     * that null throws a NullPointerException.
     */
    public static class NluResponseBody {
        private JsonArray intentions;
        private String text;
        private com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult.Ttp ttp;
        private com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult.Vad vad;
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult.Ttp getTtp() {
            return ttp;
        }
        public com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu.NluResult.Vad getVad() {
            return vad;
        }
        public String getText() {
            return text;
        }
        public JsonArray getIntentions() {
            return intentions;
        }
    }

    public static class Ttp {
        /**
         * Primitive, so it reads 0 rather than null when no value was filled in.
         */
        private int delay;
        private String vad;
        public String getVad() {
            return vad;
        }
        public int getDelay() {
            return delay;
        }
    }

    public static class Vad {
        /**
         * A primitive flag; reads false when not filled in.
         */
        private boolean wvadEnd;
        public boolean isWvadEnd() {
            return wvadEnd;
        }
    }
}
