/*
 * Eager singleton of the Dispatcher bus named "NewsDispatcher"; the private constructor leaves
 * instance() as the only way to reach it.
 */
package com.huawei.feedskit.message;

import com.huawei.hicloud.event.Dispatcher;

public class NewsDispatcher extends Dispatcher {
    private static final NewsDispatcher INSTANCE = new NewsDispatcher();

    private NewsDispatcher() {
        super("NewsDispatcher");
    }

    public static NewsDispatcher instance() {
        return INSTANCE;
    }
}
