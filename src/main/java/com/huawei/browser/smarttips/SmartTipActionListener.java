/*
 * Declares two no-argument callbacks, one for a positive action and one for a negative action.
 */
package com.huawei.browser.smarttips;

public interface SmartTipActionListener {
    void onPositiveAction();
    void onNegativeAction();
}
