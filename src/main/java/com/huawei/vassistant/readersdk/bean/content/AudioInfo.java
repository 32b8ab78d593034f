package com.huawei.vassistant.readersdk.bean.content;
public class AudioInfo {
    private long duration;
    private com.huawei.vassistant.readersdk.bean.content.AudioInfo.Person person;
    private String url;
    public com.huawei.vassistant.readersdk.bean.content.AudioInfo.Person getPerson() {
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

    public static class Person {
        private Object tone;
        public Object getTone() {
            return tone;
        }
    }
}
