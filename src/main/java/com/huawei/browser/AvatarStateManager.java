package com.huawei.browser;

/**
 * Remembers whether the video avatar state changed since the main activity last applied it. The
 * main activity refreshes the avatar on resume when it changed, then resets the flag.
 */
public final class AvatarStateManager {
    private static final AvatarStateManager INSTANCE = new AvatarStateManager();

    private volatile boolean changed;

    private AvatarStateManager() {
    }

    public static AvatarStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return true if the avatar state changed since the last {@link #resetChanged()}
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Marks the current state as applied.
     */
    public void resetChanged() {
        changed = false;
    }
}
