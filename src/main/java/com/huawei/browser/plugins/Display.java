/*
 * Pairs each display status constant with the lowercase string returned by getStatus, for example
 * DISPLAY_STATUS_FLOAT with "float".
 */
package com.huawei.browser.plugins;

/**
 * Holder of the display status values.
 */
public class Display {
    public enum DisplayStatus {

        DISPLAY_STATUS_FIXED("fixed"),
        DISPLAY_STATUS_FLOAT("float"),
        DISPLAY_STATUS_HIDDEN("hidden");
        private String status;

        DisplayStatus(String status) {
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }
}
