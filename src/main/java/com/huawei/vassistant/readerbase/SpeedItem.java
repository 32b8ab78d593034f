package com.huawei.vassistant.readerbase;
public class SpeedItem {
    private int mirrorIcon;
    private int normalIcon;
    private float speed;
    public SpeedItem(float arg0, int arg1, int arg2) {
        this.speed = arg0;
        this.normalIcon = arg1;
        this.mirrorIcon = arg2;
    }
    public float getSpeed() {
        return speed;
    }
    public int getMirrorIcon() {
        return mirrorIcon;
    }
    public int getNormalIcon() {
        return normalIcon;
    }
}
