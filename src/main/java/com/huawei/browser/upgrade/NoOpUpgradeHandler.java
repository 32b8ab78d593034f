package com.huawei.browser.upgrade;

/**
 * An upgrade handler that does nothing.
 */
class NoOpUpgradeHandler implements Runnable {
    /**
     * Running it has no effect. It is always the first synchronous handler.
     */
    @Override
    public void run() {

    }
}
