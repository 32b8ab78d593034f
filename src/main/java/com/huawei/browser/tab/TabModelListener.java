/*
 * Callbacks for selecting, adding, freezing and removing tabs, plus a query asking whether a URL
 * may be restored. It extends the events of TabStateListener.
 */
package com.huawei.browser.tab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base tab model listener.
 */
public interface TabModelListener extends TabStateListener {
    void didSelectTab(@NonNull Tab tab, @Nullable Tab lastTab, boolean newModel);

    void didAddTab(@NonNull Tab tab, int launchType, boolean launchInBackground);

    void didAddTabInBackground(@NonNull Tab tab, int launchType, boolean launchInBackground);

    boolean canRestoreUrl(@NonNull String url);

    void didFreezeTab(@NonNull Tab tab, boolean freezed);

    void didRemoveTab(@NonNull Tab tab, boolean removed);

    void didRemoveAllTab(@NonNull Tab tab);
}
