/*
 * Holds one routable path string with an id from VoiceRouter.pathHash, plus enabled and visible
 * flags. Subclasses supply resolve to turn a list of arguments into a result.
 */
package com.huawei.vassistant.readerbase;

import java.util.List;

public abstract class InjectPath {
    private String path;
    private int id;
    private boolean visible;
    private boolean enabled;

    public InjectPath(String path, boolean enabled, boolean visible) {
        this.path = path;
        this.setId(VoiceRouter.pathHash(path));
        this.setEnabled(enabled);
        // Must come after setEnabled, because initVisible reads this.enabled.
        this.initVisible(visible);
    }

    public abstract Object resolve(List<?> args);

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * A disabled path is always visible, whatever visible argument was passed; only an enabled
     * path takes the given value.
     */
    private void initVisible(boolean visible) {
        if (this.enabled) {
            this.visible = visible;
        } else {
            this.visible = true;
        }

    }

    public boolean isVisible() {
        return this.visible;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public String toString() {
        return "InjectPath{id=" + this.id + ", path='" + this.path + '\'' + '}';
    }
}
