/*
 * Provides the single, eagerly created Dispatcher named BrowserDispatcher, on which the flows in
 * this package register their handlers.
 */
package com.huawei.browser.event;

import com.huawei.hicloud.event.Dispatcher;

/**
 *  Dispatcher for event in browser
 *
 */
public class BrowserDispatcher extends Dispatcher {
    private static final BrowserDispatcher INSTANCE = new BrowserDispatcher();

    private BrowserDispatcher() {
        super("BrowserDispatcher");
    }

    public static BrowserDispatcher getInstance() {
        return INSTANCE;
    }
}
