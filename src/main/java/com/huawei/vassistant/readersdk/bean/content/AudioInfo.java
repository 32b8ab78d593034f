package com.huawei.vassistant.readersdk.bean.content;
public class AudioInfo {
    private long duration;
    private String format;
    private Person person;
    private Long size;
    private String url;
    public Person getPerson() {
        return person;
    }
    public String getUrl() {
        return url;
    }
    public void setDuration(long arg0) {
        duration = arg0;
    }
    public long getDuration() {
        return duration;
    }
    public void setFormat(String arg0) {
        format = arg0;
    }
    public void setSize(Long arg0) {
        size = arg0;
    }
    public void setPerson(Person arg0) {
        person = arg0;
    }
    public void setUrl(String arg0) {
        url = arg0;
    }
}
