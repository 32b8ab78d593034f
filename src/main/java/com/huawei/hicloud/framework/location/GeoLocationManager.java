package com.huawei.hicloud.framework.location;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.concurrent.Promise;

/**
 * Operations about GPS.
 *
 */
public interface GeoLocationManager {
    /**
     * Returns an {@code GeoLocationManager} singleton.
     */
    static GeoLocationManager instance() {
        // Always returns the same process-wide object, so the context given to init and the cached
        // locations are shared by every caller. Until init succeeds, its locator is the empty
        // placeholder instance rather than one built on the system LocationManager.
        return GeoLocationManagerImpl.INST;
    }

    /**
     *  Returns GPS information, may be {@code null}.
     * @return {@link GpsInfo} {@code GpsInfo}, may be {@code null}.
     */
    @Nullable
    GpsInfo getGpsInfo();

    /**
     * Returns GPS location, may be {@code null}.
     * @return {@link GpsLocation} {@code GpsLocation}, may be {@code null}.
     */
    @Nullable
    GpsLocation getGpsLocation();

    /**
     * Returns last known location.
     * If the time elapsed since the location was obtained is more than {@code validDuration}, return {@code null}, otherwise {@code GpsLocation}.
     * @param validDuration Location expires duration in milliseconds.
     * @return GpsLocation, may be {@code null}.
     */
    @Nullable
    @WorkerThread
    GpsLocation getLastKnownLocation(long validDuration);

    /**
     * Initialize method.
     * @param context Context, can not be {@code null}.
     */
    void init(@NonNull Context context);

    /**
     * Returns whether location service is available.
     * @return {@code true} locate service is available, otherwise {@code false}.
     */
    boolean isLocateAvailable();

    /**
     * Request fused location once.
     * @param priority Location priority.
     * @param maxAge Max age of cached data in milliseconds.
     * @return {@link Promise} {@code Promise}, will return item with region info.
     */
    @NonNull
    @WorkerThread
    Promise<GpsLocation> requestFusedLocationOnce(int priority, long maxAge);
}
