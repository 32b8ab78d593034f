/*
 * Holds a mutable pair of an int source and an int num. It has only plain getters and setters.
 */
package com.huawei.feedskit.hotlist.repository;

public class HotSourceInfo {
    private int num;

    private int source;

    public HotSourceInfo(int source, int num) {
        this.source = source;
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public int getSource() {
        return source;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
