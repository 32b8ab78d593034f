package com.huawei.vassistant.readerbase;
public class SpeedItem {
    private Object mirrorIcon;
    private Object normalIcon;
    private float speed;
    public SpeedItem(float arg0, int arg1, int arg2) {
    }
    public float getSpeed() {
        return speed;
    }
    public Object getMirrorIcon() {
        return mirrorIcon;
    }
    public Object getNormalIcon() {
        return normalIcon;
    }
}
