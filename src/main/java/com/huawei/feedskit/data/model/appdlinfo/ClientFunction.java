package com.huawei.feedskit.data.model.appdlinfo;

import com.google.gson.annotations.SerializedName;

/**
 * Client special functions
 */
public class ClientFunction {
    /**
     * The dlCompleteWin value that suppresses the popup after installation.
     */
    public static final int APP_OPEN_PROMPT_CLOSE = 1;

    /**
     * Whether to display the app open popup window.
     * 1 indicates that the app open popup window is not displayed after application installation is complete.
     */
    @SerializedName("dlCompleteWin")
    private int dlCompleteWin;

    /**
     * Gson skips this constructor when deserializing, so a missing key leaves dlCompleteWin at 0.
     */
    public ClientFunction(int dlCompleteWin) {
        this.dlCompleteWin = dlCompleteWin;
    }

    public int getDlCompleteWin() {
        return dlCompleteWin;
    }

    public void setDlCompleteWin(int dlCompleteWin) {
        this.dlCompleteWin = dlCompleteWin;
    }
}
