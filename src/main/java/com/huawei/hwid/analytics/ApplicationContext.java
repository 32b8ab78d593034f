package com.huawei.hwid.analytics;

import android.content.Context;

/**
 * Holds the application context for the analytics classes.
 */
final class ApplicationContext {
    private static final ApplicationContext INSTANCE = new ApplicationContext();

    private volatile Context context;

    private ApplicationContext() {
    }

    static ApplicationContext getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application context of the given one.
     */
    void initContext(Context context) {
        if (context != null) {
            this.context = context.getApplicationContext();
        }
    }

    Context getContext() {
        return context;
    }
}
