/*
 * Gson-mapped switch read from the "myFastAppEnable" key, held as a nullable Integer that starts
 * at SWITCH_OFF.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * HomePageExtMyFastApp 用户中心我的快应用
 */
public class HomePageExtMyFastApp {
    /**
     * 开关开启
     */
    public static final int SWITCH_ON = 1;

    /**
     * 开关关闭
     */
    public static final int SWITCH_OFF = 0;

    @SerializedName("myFastAppEnable")
    @Nullable
    private Integer myFastAppEnable = SWITCH_OFF;

    /**
     * Returns 0 when the key is absent, but null after an explicit JSON null or
     * setMyFastAppEnable(null), so callers must null-check before unboxing.
     */
    @Nullable
    public Integer getMyFastAppEnable() {
        return myFastAppEnable;
    }

    public void setMyFastAppEnable(@Nullable Integer myFastAppEnable) {
        this.myFastAppEnable = myFastAppEnable;
    }
}
