/*
 * Declares two callbacks, cancel and agree, that take no arguments and return nothing.
 */
package com.huawei.browser.viewmodel.listener;

public interface StartPageListener {

    /**
     * Cancel
     */
    void cancel();

    /**
     * Agree
     */
    void agree();
}
