package com.huawei.hiassistant.voice.abilityconnector.recognizer.local.nlu;
public class NluResult {
    private Object body;
    public Object getBody() {
        return body;
    }

    public static class NluResponseBody {
        private Object intentions;
        private String text;
        private Object ttp;
        private Object vad;
        public Object getTtp() {
            return ttp;
        }
        public Object getVad() {
            return vad;
        }
        public String getText() {
            return text;
        }
        public Object getIntentions() {
            return intentions;
        }
    }

    public static class Ttp {
        private Object delay;
        private String vad;
        public String getVad() {
            return vad;
        }
        public Object getDelay() {
            return delay;
        }
    }

    public static class Vad {
        private boolean wvadEnd;
        public boolean isWvadEnd() {
            return wvadEnd;
        }
    }
}
