package com.huawei.hiassistant.voice.common.hotword;
public class VisibleHotWord {
    private Object name;
    private boolean partMatch;
    private String scene;
    public String getScene() {
        return scene;
    }
    public Object getName() {
        return name;
    }
    public boolean isPartMatch() {
        return partMatch;
    }
}
