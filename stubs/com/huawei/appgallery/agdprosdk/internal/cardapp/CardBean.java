// Stand-in for the unserved app-store SDK: plain stand-in for CardBean (a card's data; only its title is read).
package com.huawei.appgallery.agdprosdk.internal.cardapp;

public class CardBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
