/*
 * Contract for sharing one GpaToken: listeners receive tokens, updateToken asks for a fresh one,
 * and enableForegroundUpdate adds automatic refreshes.
 */
package com.huawei.browser.gpatoken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface GpaTokenManager {
    void addTokenChangeListener(@NonNull GpaTokenChangeListener listener);

    void enableForegroundUpdate();

    void removeTokenChangeListener(@Nullable GpaTokenChangeListener listener);

    void updateToken(@Nullable String currentGpaToken);
}
