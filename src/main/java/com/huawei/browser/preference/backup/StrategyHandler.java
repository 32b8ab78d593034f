package com.huawei.browser.preference.backup;

import androidx.annotation.NonNull;

/**
 * Represents a handling action for a specified backup item.
 *
 */
public interface StrategyHandler {
    /**
     * Handle the {@code value}.
     * @param value The value to handle.
     * @return Returns {@code true} if the handling is successful, otherwise {@code false}.
     */
    boolean handle(@NonNull Object value);
}
