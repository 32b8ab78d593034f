/*
 * Declares token management: adding listeners, removing them with null allowed, enabling
 * foreground updates, and updating the token for a nullable account name.
 */
package com.huawei.browser.tss;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface TssTokenManager {


    void addTokenChangeListener(@NonNull TssTokenChangeListener listener);


    void removeTokenChangeListener(@Nullable TssTokenChangeListener listener);


    void enableForegroundUpdate();

    void updateToken(@Nullable String accountName);
}
