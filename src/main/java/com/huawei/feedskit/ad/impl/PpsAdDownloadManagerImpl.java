/*
 * Implements AdDownloadManager by forwarding each call to the PpsAdDownloadManager singleton,
 * which is looked up again on every call, so this class keeps no state of its own.
 */
package com.huawei.feedskit.ad.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.ad.api.AdAppDownloadListener;
import com.huawei.feedskit.ad.api.AdDownloadManager;
import com.huawei.feedskit.ad.data.AdAppStatus;
import com.huawei.feedskit.ad.database.entities.AdDataRecord;
import com.huawei.feedskit.ad.pps.PpsAdDownloadManager;

public class PpsAdDownloadManagerImpl implements AdDownloadManager {
    @Override
    public void addAppDownloadListener(@NonNull AdAppDownloadListener listener) {
        PpsAdDownloadManager.getInstance().addAppDownloadListener(listener);
    }

    @Nullable
    @Override
    public AdAppStatus getAppStatus(@Nullable Context context, @NonNull AdDataRecord adDataRecord) {
        // The record is dereferenced without a check to pass on its native ad, so a null
        // adDataRecord throws NullPointerException; getDownloadProgress does the same.
        return PpsAdDownloadManager.getInstance()
                .getAppStatus(context, adDataRecord.getINativeAd());
    }

    @Override
    public int getDownloadProgress(@Nullable Context context, @NonNull AdDataRecord adDataRecord) {
        return PpsAdDownloadManager.getInstance()
                .getDownloadProgress(context, adDataRecord.getINativeAd());
    }

    @Override
    public void init(Context context) {
        PpsAdDownloadManager.getInstance().initHiAd(context);
    }

    @Override
    public void setGrs(String applicationName, String countryCode) {
        PpsAdDownloadManager.getInstance().setGrs(applicationName, countryCode);
    }
}
