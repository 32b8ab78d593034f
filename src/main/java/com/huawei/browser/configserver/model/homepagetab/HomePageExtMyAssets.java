/*
 * Gson-mapped pair of wallet and cloud switches held as integers, where only the value 1 means
 * enabled. Both start at 1, so a key absent from the JSON leaves that feature enabled.
 */
package com.huawei.browser.configserver.model.homepagetab;

import com.google.gson.annotations.SerializedName;

/**
 * The {@code HomePageExtMyAssets} class.
 */
public class HomePageExtMyAssets {
    private static final int ENABLE = 1;

    /**
     * walletEnable.
     */
    @SerializedName("walletEnable")
    private int walletEnable = ENABLE;

    /**
     * cloudEnable.
     */
    @SerializedName("cloudEnable")
    private int cloudEnable = ENABLE;

    public int getCloudEnable() {
        return cloudEnable;
    }

    public int getWalletEnable() {
        return walletEnable;
    }

    /**
     * Any value other than 1, such as 0 or 2, reads as disabled.
     */
    public boolean isCloudEnable() {
        return cloudEnable == ENABLE;
    }

    public boolean isWalletEnable() {
        return walletEnable == ENABLE;
    }

    public HomePageExtMyAssets setCloudEnable(int cloudEnable) {
        this.cloudEnable = cloudEnable;
        return this;
    }

    public HomePageExtMyAssets setWalletEnable(int walletEnable) {
        this.walletEnable = walletEnable;
        return this;
    }
}
