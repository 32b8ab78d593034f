/*
 * Notified with the new ReserveStatus whenever a reservation state changes.
 */
package com.huawei.feedskit.ad.api;

import androidx.annotation.NonNull;

import com.huawei.feedskit.ad.data.ReserveStatus;

public interface ReserveStatusListener {
    void onStatusChanged(@NonNull ReserveStatus status);
}
