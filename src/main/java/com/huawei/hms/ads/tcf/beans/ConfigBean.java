/*
 * Bean of five int settings marked @DataKeep. Each field stays 0 until its setter runs, and the
 * class has no getters, so the values are written here but never read back through this class.
 */
package com.huawei.hms.ads.tcf.beans;

import com.huawei.hms.ads.tcf.annotations.DataKeep;

@DataKeep
public class ConfigBean {
    private int mode;

    private int device;

    private int isLand;

    private int width;

    private int height;

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public void setIsLand(int isLand) {
        this.isLand = isLand;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
