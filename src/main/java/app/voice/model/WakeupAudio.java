/*
 * Pairs a wake-up phrase with its audio link and its id, storing each exactly as given.
 */
package app.voice.model;

/**
 * 唤醒词实体类
 *
 */
public class WakeupAudio {
    private String wakeupContent; // 唤醒词
    private String wakeupUrl; // 唤醒音频链接
    private String wakeupId; // 唤醒词id

    public String getWakeupContent() {
        return this.wakeupContent;
    }

    public String getWakeupId() {
        return this.wakeupId;
    }

    public String getWakeupUrl() {
        return this.wakeupUrl;
    }

    public void setWakeupContent(String wakeupContent) {
        this.wakeupContent = wakeupContent;
    }

    public void setWakeupId(String wakeupId) {
        this.wakeupId = wakeupId;
    }

    public void setWakeupUrl(String wakeupUrl) {
        this.wakeupUrl = wakeupUrl;
    }

    @Override
    public String toString() {
        // Entries are logged under the plural prefix WakeupAudios, so log searches must use that
        // spelling. This text is what ModelInfo's toString shows for each list element.
        return "WakeupAudios{wakeupContent='" + wakeupContent + "', wakeupUrl='" + wakeupUrl + "', wakeupId='" + wakeupId + "'}";
    }
}
