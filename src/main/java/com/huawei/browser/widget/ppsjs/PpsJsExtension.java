/*
 * Declares a single check: whether a URL's host hits the PpsJsBridge domain.
 */
package com.huawei.browser.widget.ppsjs;

import androidx.annotation.NonNull;

public interface PpsJsExtension {
    boolean isUrlHostHitPpsJsBridgeDomain(@NonNull String url);
}
