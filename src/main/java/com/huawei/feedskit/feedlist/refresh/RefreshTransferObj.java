/*
 * Carries a refresh trigger code from RefreshAction, a mode string and an optional RefreshType
 * along the refresh path. Without an explicit type it holds INVALID_REFRESH_TYPE, which
 * RefreshTypeUtils.convertRefreshType(type, action) replaces with a type derived from the action.
 */
package com.huawei.feedskit.feedlist.refresh;

import androidx.annotation.NonNull;

/**
 * Carries the refresh action, mode and type.
 *
 */
public class RefreshTransferObj {
    private final int action;
    private final String mode;
    /**
     * The only non-final field, set only by the three-argument constructor.
     */
    private int refreshType = RefreshType.INVALID_REFRESH_TYPE;

    private RefreshTransferObj(int action, @NonNull String mode) {
        this.action = action;
        this.mode = mode;
    }

    public static RefreshTransferObj create(int action, @NonNull String mode) {
        return new RefreshTransferObj(action, mode);
    }

    public int getAction() {
        return action;
    }

    public String getMode() {
        return mode;
    }

    public int getRefreshType() {
        return refreshType;
    }

    public static RefreshTransferObj create(int action, @NonNull String mode, int refreshType) {
        return new RefreshTransferObj(action, mode, refreshType);
    }

    private RefreshTransferObj(int action, @NonNull String mode, int refreshType) {
        // Runs the two-argument constructor and the field default first, then overwrites the type.
        this(action, mode);
        this.refreshType = refreshType;
    }
}
