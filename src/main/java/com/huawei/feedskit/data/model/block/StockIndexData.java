/*
 * Gson model of one stock index quote: exchange code, name, price, percent change and up/down
 * marker, all held as nullable strings, plus a long update time. Prices stay as text, so any
 * arithmetic needs parsing first. FinancialIndex carries a list of these as its initial data.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Stock index data class.
 *
 */
public class StockIndexData {
    /**
     * Stock quotation exchange code
     */
    @Nullable
    @SerializedName("code")
    private String code;

    /**
     * Stock name
     */
    @Nullable
    @SerializedName("name")
    private String name;

    /**
     * Percentage increase / decrease
     */
    @Nullable
    @SerializedName("percent")
    private String percent;

    /**
     * Latest prices
     */
    @Nullable
    @SerializedName("price")
    private String price;

    /**
     * Quotation update time
     */
    @SerializedName("time")
    private long time;

    /**
     * Price up or down
     */
    @Nullable
    @SerializedName("updown")
    private String upDown;

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getPercent() {
        return percent;
    }

    @Nullable
    public String getPrice() {
        return price;
    }

    /**
     * 0 when "time" is absent; the unit is not fixed here.
     */
    public long getTime() {
        return time;
    }

    /**
     * Read from the lowercase key "updown".
     */
    @Nullable
    public String getUpDown() {
        return upDown;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Stored as given, with no format or null check.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUpDown(String upDown) {
        this.upDown = upDown;
    }
}
