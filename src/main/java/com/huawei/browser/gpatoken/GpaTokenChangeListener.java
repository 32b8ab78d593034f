/*
 * Callback that receives a freshly fetched or still-valid cached token.
 */
package com.huawei.browser.gpatoken;

import androidx.annotation.NonNull;

public interface GpaTokenChangeListener {
    void onChanged(@NonNull GpaToken gpaToken);
}
