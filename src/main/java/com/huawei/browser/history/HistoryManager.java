/*
 * Holds no state or behavior; both the constructor and start() are empty.
 */
package com.huawei.browser.history;

public class HistoryManager {
    private static final String TAG = "HistoryManager";

    public HistoryManager() {
        // Empty constructor
    }

    public void start() {
        // Empty function
    }
}
