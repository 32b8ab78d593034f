/*
 * Request to speak on behalf of an app, identified by package name and instance id, with a
 * TtsConfig of what to say and how. The class has only getters, so a fresh instance returns null
 * from each.
 */
package com.huawei.hiassistant.platform.base.bean.decision;
public class TtsBroadcastPayload {
    private String instanceId;
    private String packageName;
    private TtsConfig ttsResource;
    public String getInstanceId() {
        return instanceId;
    }
    public String getPackageName() {
        return packageName;
    }
    public TtsConfig getTtsResource() {
        return ttsResource;
    }

    /**
     * Speech settings all held as strings: text, event, tone, stream type, volume, speed and
     * pitch. Readers must parse any numbers themselves and handle null, which every field holds on
     * a fresh instance.
     */
    public static class TtsConfig {
        private String event;
        private String pitch;
        private String speed;
        private String streamType;
        private String tone;
        private String ttsText;
        private String volume;
        public String getStreamType() {
            return streamType;
        }
        public String getVolume() {
            return volume;
        }
        public String getSpeed() {
            return speed;
        }
        public String getPitch() {
            return pitch;
        }
        public String getTtsText() {
            return ttsText;
        }
        public String getEvent() {
            return event;
        }
        public String getTone() {
            return tone;
        }
    }
}
