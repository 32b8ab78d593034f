package com.huawei.browser.childmode;

import androidx.annotation.NonNull;

/**
 * RestrictUrlObserverManager.
 *
 */
public interface RestrictUrlObserverManager {
    /**
     * addRestrictUrlObserver.
     *
     * @param observer URL observer.
     */
    void addRestrictUrlObserver(@NonNull RestrictUrlObserver observer);

    /**
     * removeRestrictUrlObserver.
     *
     * @param observer URL observer.
     */
    void removeRestrictUrlObserver(@NonNull RestrictUrlObserver observer);
}
