/*
 * One speed option with a normal and a mirror icon id, fixed at construction.
 */
package com.huawei.vassistant.readerbase;
public class SpeedItem {
    private int mirrorIcon;
    private int normalIcon;
    private float speed;
    /**
     * The constructor takes the normal icon before the mirror icon, the reverse of the field
     * order.
     */
    public SpeedItem(float speed, int normalIcon, int mirrorIcon) {
        this.speed = speed;
        this.normalIcon = normalIcon;
        this.mirrorIcon = mirrorIcon;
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
