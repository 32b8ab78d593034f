// Stand-in for the unserved ads (PPS) SDK: plain stand-in for ImageInfo.
package com.huawei.openalliance.ad.inter.data;

public class ImageInfo {
    public java.lang.Object getUrl() {
        return null;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }
}
