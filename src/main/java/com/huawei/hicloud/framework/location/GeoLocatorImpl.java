/*
 * Answers location queries through the system LocationManager, turning PROVIDER_ bits into the
 * enabled GPS and network providers. getLastKnownLocation picks the newest cached fix among those
 * providers. locateOnce registers one listener on every chosen provider and resolves its promise
 * once enough positions pass the filter, or with null after a timeout. Both queries check location
 * permission first and give null without it. EMPTY_INST answers the same interface with nothing,
 * for when no LocationManager is at hand.
 */
package com.huawei.hicloud.framework.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.concurrent.Function;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * {@link GeoLocator} over the system LocationManager. {@link #EMPTY_INST} has no providers.
 */
class GeoLocatorImpl implements GeoLocator {
    /**
     * A locator without providers: never available, no positions.
     */
    static final GeoLocator EMPTY_INST = new GeoLocator() {
        @Override
        public boolean isAvailable() {
            return false;
        }

        @Nullable
        @Override
        public Location getLastKnownLocation(int providers) {
            return null;
        }

        @NonNull
        @Override
        public Promise<Location> locateOnce(int providers, int count, int priority,
                @NonNull Function<Location, Boolean> filter) {
            // Resolves at once with a null position, the same result locateOnce gives when no
            // provider can answer.
            return Promise.success(null);
        }
    };

    private static final String TAG = "GeoLocatorImpl";

    /**
     * How long locateOnce waits for enough accepted positions before resolving with null: 30
     * seconds.
     */
    private static final long LOCATE_TIMEOUT_MS = 30_000L;

    private final Context context;

    private final LocationManager locationManager;

    GeoLocatorImpl(@NonNull Context context, @NonNull LocationManager locationManager) {
        // Only the application context is kept; it is used just for the location permission
        // checks.
        this.context = context.getApplicationContext();
        this.locationManager = locationManager;
    }

    /**
     * Maps PROVIDER_ bits to provider names, keeping only enabled providers; e.g. 3 (GPS and
     * network) with only network on gives [network], and 0 gives an empty list.
     */
    private List<String> providersOf(int providers) {
        List<String> names = new ArrayList<>();
        if ((providers & PROVIDER_GPS) != 0 && isEnabled(LocationManager.GPS_PROVIDER)) {
            names.add(LocationManager.GPS_PROVIDER);
        }
        if ((providers & PROVIDER_NETWORK) != 0 && isEnabled(LocationManager.NETWORK_PROVIDER)) {
            names.add(LocationManager.NETWORK_PROVIDER);
        }
        return names;
    }

    /**
     * A provider whose state cannot be read counts as disabled instead of failing the caller.
     */
    private boolean isEnabled(String provider) {
        try {
            return locationManager.isProviderEnabled(provider);
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public boolean isAvailable() {
        return !providersOf(PROVIDER_GPS | PROVIDER_NETWORK).isEmpty();
    }

    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public Location getLastKnownLocation(int providers) {
        // Without location permission no provider is asked.
        if (!PermissionUtil.checkLocationPermission(context)) {
            return null;
        }
        Location newest = null;
        for (String provider : providersOf(providers)) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the fix with the latest time across providers; a provider with no fix, or
                // one that throws, is skipped, so the result is null only when none had a fix.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (RuntimeException e) {
                Logger.e(TAG, "getLastKnownLocation failed: " + e.getClass().getSimpleName());
            }
        }
        return newest;
    }

    @SuppressLint("MissingPermission")
    @NonNull
    @Override
    public Promise<Location> locateOnce(int providers, int count, int priority,
            @NonNull Function<Location, Boolean> filter) {
        Promise<Location> promise = new Promise<>();
        List<String> names = providersOf(providers);
        // No enabled provider or no permission: the promise resolves at once with null and no
        // listener is registered.
        if (names.isEmpty() || !PermissionUtil.checkLocationPermission(context)) {
            promise.complete(0, null);
            return promise;
        }
        AtomicInteger accepted = new AtomicInteger();
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                Boolean ok = filter.apply(location);
                // Positions the filter rejects, or answers null for, don't count; a count below 1
                // is treated as 1. With count 3, the third accepted position unregisters the
                // listener and becomes the result.
                if (ok != null && ok && accepted.incrementAndGet() >= Math.max(1, count)) {
                    locationManager.removeUpdates(this);
                    promise.complete(0, location);
                }
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {
            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {
            }
        };
        try {
            for (String name : names) {
                // Zero minimum time and distance ask for every update; callbacks go to the main
                // looper, the same thread as the timeout below, so the two never run at once.
                locationManager.requestLocationUpdates(name, 0L, 0F, listener, Looper.getMainLooper());
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "locateOnce failed: " + e.getClass().getSimpleName());
            // If any registration fails, updates already registered for earlier providers are
            // removed before resolving with null.
            locationManager.removeUpdates(listener);
            promise.complete(0, null);
            return promise;
        }
        new android.os.Handler(Looper.getMainLooper()).postDelayed(() -> {
            // The listener is removed here only when complete returns true, the case where the
            // timeout settles the promise with null; after an accepted position onLocationChanged
            // already removed it.
            if (promise.complete(0, null)) {
                locationManager.removeUpdates(listener);
            }
        }, LOCATE_TIMEOUT_MS);
        return promise;
    }
}
