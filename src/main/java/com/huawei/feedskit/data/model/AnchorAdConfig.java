/*
 * A pair of mutable flags that track whether an anchor ad has finished or been aborted. Both start
 * false.
 */
package com.huawei.feedskit.data.model;

public class AnchorAdConfig {
    private boolean isFinished;
    private boolean isAbort;

    public boolean isAbort() {
        return isAbort;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setAbort(boolean isAbort) {
        this.isAbort = isAbort;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }
}
