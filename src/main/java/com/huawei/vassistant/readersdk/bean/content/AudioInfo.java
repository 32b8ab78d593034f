/*
 * Audio description with length, format, size, speaker and url, filled through setters.
 */
package com.huawei.vassistant.readersdk.bean.content;
public class AudioInfo {
    private long duration;
    private String format;
    private Person person;
    /**
     * Boxed, so size can be null, while duration defaults to 0 when it is never set.
     */
    private Long size;
    private String url;
    public Person getPerson() {
        return person;
    }
    public String getUrl() {
        return url;
    }
    public void setDuration(long duration) {
        this.duration = duration;
    }
    public long getDuration() {
        return duration;
    }
    /**
     * Format and size have setters but no getters here.
     */
    public void setFormat(String format) {
        this.format = format;
    }
    public void setSize(Long size) {
        this.size = size;
    }
    public void setPerson(Person person) {
        this.person = person;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
