/*
 * A read-only hot-word entry with a name, a scene and a partMatch flag; nothing here assigns them.
 */
package com.huawei.hiassistant.voice.common.hotword;
public class VisibleHotWord {
    private String name;
    private boolean partMatch;
    private String scene;
    public String getScene() {
        return scene;
    }
    public String getName() {
        return name;
    }
    public boolean isPartMatch() {
        return partMatch;
    }
}
