/*
 * Declares one no-argument callback, onDismiss, which implementers supply to handle a dismissal.
 */
package com.huawei.browser.smarttips;

public interface AdBlockTipsDismissHandler {
    void onDismiss();
}
