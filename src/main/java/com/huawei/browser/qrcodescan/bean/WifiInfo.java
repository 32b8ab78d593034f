/*
 * Mutable holder for a scanned network's SSID, password and type, produced by the Wi-Fi parser and
 * read by WifiInfoHandler, which encrypts the password before passing it on.
 */
package com.huawei.browser.qrcodescan.bean;

public class WifiInfo {
    private String ssid;
    private String password;
    /**
     * Network type, passed on unchanged as the type extra.
     */
    private int type;

    public WifiInfo(String ssid, String password, int type) {
        this.ssid = ssid;
        this.password = password;
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public String getSsid() {
        return ssid;
    }

    public int getType() {
        return type;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
