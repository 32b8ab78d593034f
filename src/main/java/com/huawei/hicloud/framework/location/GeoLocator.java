package com.huawei.hicloud.framework.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.Promise;

/**
 * Gets positions from the system's location providers.
 */
interface GeoLocator {
    /**
     * Providers bit: GPS.
     */
    int PROVIDER_GPS = 1;

    /**
     * Providers bit: network.
     */
    int PROVIDER_NETWORK = 2;

    /**
     * @return true when some location provider is enabled
     */
    boolean isAvailable();

    /**
     * @param providers PROVIDER_ bits of the providers to ask
     * @return the newest last known position of those providers, or null
     */
    @Nullable
    Location getLastKnownLocation(int providers);

    /**
     * Asks the providers for a fresh position.
     *
     * @param providers PROVIDER_ bits of the providers to ask
     * @param count how many accepted positions to wait for (the last one is the result)
     * @param priority priority of the request (unused by the system providers)
     * @param filter accepts a position
     * @return a promise of the position (code 0), or of null when none came
     */
    @NonNull
    Promise<Location> locateOnce(int providers, int count, int priority, @NonNull Function<Location, Boolean> filter);
}
