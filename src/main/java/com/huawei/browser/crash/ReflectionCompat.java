package com.huawei.browser.crash;

/**
 * Result of unsealing the platform's hidden API access before reflecting on framework internals.
 * This build runs no unseal step (no library for it is on the class path), so there is no
 * failure to report and reflection is tried directly; a failing reflection call is logged by its
 * caller.
 */
final class ReflectionCompat {
    /**
     * The result code of an unseal that failed.
     */
    static final int UNSEAL_FAILED = -21;

    private ReflectionCompat() {
    }

    /**
     * @return 0, since no unseal was attempted; {@link #UNSEAL_FAILED} would mean it failed
     */
    static int getUnsealResult() {
        return 0;
    }
}
