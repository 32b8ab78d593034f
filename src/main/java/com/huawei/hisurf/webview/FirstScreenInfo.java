/*
 * Carries a single int time difference, read and written through the getter and setter. The value
 * is not checked, so zero or negative numbers pass through unchanged.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class FirstScreenInfo {
    private int diffDomCompleteAndFspTime;

    public FirstScreenInfo(int diffDomCompleteAndFspTime) {
        this.diffDomCompleteAndFspTime = diffDomCompleteAndFspTime;
    }

    public int getmDiffDomCompleteAndFspTime() {
        return this.diffDomCompleteAndFspTime;
    }

    public void setmDiffDomCompleteAndFspTime(int diffDomCompleteAndFspTime) {
        this.diffDomCompleteAndFspTime = diffDomCompleteAndFspTime;
    }
}
