/*
 * Caches the device's place in two forms behind one read-write lock: a reverse-geocoded
 * GpsLocation and a GpsInfo with coordinates rounded to one decimal. init stores the application
 * context and builds a GeoLocatorImpl from the system LocationManager. A request first tries the
 * locator's last known fix and, if that is missing or too old, asks the locator for a single new
 * fix. Each fix that is accepted goes through updateLocation, which checks init, context and
 * permission and then refreshes both cached values. The public getters only read these cached
 * values under the read lock.
 */
package com.huawei.hicloud.framework.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.framework.utils.SystemServiceUtils;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class GeoLocationManagerImpl implements GeoLocationManager {
    private static final String TAG = "GeoLocationManager";

    static final GeoLocationManager INST = new GeoLocationManagerImpl();

    /**
     * Guards mGpsLocation and mGpsInfo: the setters replace them under the write lock and the
     * getters read them under the read lock, so a reader gets either the old object or the new
     * one.
     */
    private final ReentrantReadWriteLock mRwLock = new ReentrantReadWriteLock();
    @Nullable
    @VisibleForTesting
    protected GpsLocation mGpsLocation = null;
    @Nullable
    protected GpsInfo mGpsInfo = null;
    @Nullable
    private Context mContext;
    /**
     * Starts as EMPTY_INST, so isLocateAvailable and the locating calls have a non-null locator
     * before init, and keep it if init finds no LocationManager.
     */
    @NonNull
    private GeoLocator mLocator = GeoLocatorImpl.EMPTY_INST;
    /**
     * Set by a single compareAndSet in init and never cleared, so the body of init runs at most
     * once, even when several threads call it.
     */
    private final AtomicBoolean mIsInited = new AtomicBoolean(false);

    private GeoLocationManagerImpl() {
    }

    /**
     * Returns true only if init has already run; otherwise it calls init with any stored context
     * but still returns false, so the caller drops the current request.
     */
    private boolean checkInit() {
        if (mIsInited.get()) {
            return true;
        }
        Logger.i(TAG, "Not initialized.");
        if (mContext == null) {
            Logger.e(TAG, "Context is null! Please call init first!");
            return false;
        } else {
            init(mContext);
            return false;
        }
    }

    /**
     * Both readings count from boot, so changes to the wall clock don't affect the age. Example: a
     * fix taken 2,500,000,000 ns ago is 2500 ms old, which is expired for validDuration 2000; an
     * age of exactly 2000 still counts as fresh.
     */
    private boolean isLocationExpired(@NonNull Location location, long validDuration) {
        long diff = SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos();
        diff = diff / 1000 / 1000;
        Logger.d(TAG, String.format(Locale.ENGLISH, "%s millis from location.", diff));
        return diff > validDuration;
    }

    @Nullable
    private GpsInfo safeGetGpsInfo() {
        try {
            mRwLock.readLock().lock();
            // Returns the shared object itself; setGpsInfo replaces it with a new instance rather
            // than changing it in place.
            return mGpsInfo;
        } finally {
            mRwLock.readLock().unlock();
        }
    }

    @Nullable
    private GpsLocation safeGetGpsLocation() {
        try {
            mRwLock.readLock().lock();
            return mGpsLocation;
        } finally {
            mRwLock.readLock().unlock();
        }
    }

    /**
     * Set {@code GpsInfo} with longitude, latitude of {@code GpsInfo} will be 1 digit after the decimal point.
     *
     * @param location location
     */
    private void setGpsInfo(@NonNull Location location) {
        try {
            mRwLock.writeLock().lock();
            GpsInfo gpsInfo = new GpsInfo();
            BigDecimal longitude = BigDecimal.valueOf(location.getLongitude());
            BigDecimal latitude = BigDecimal.valueOf(location.getLatitude());
            // HALF_UP rounds halves away from zero, so 116.35 becomes 116.4 and -33.85 becomes
            // -33.9, each then stored as the nearest float.
            RoundingMode roundingMode = RoundingMode.HALF_UP;
            gpsInfo.setLongitude(longitude.setScale(1, roundingMode).floatValue());
            gpsInfo.setLatitude(latitude.setScale(1, roundingMode).floatValue());
            mGpsInfo = gpsInfo;
        } catch (NumberFormatException e) {
            Logger.e(TAG, "longitude/latitude invalid!");
        } finally {
            mRwLock.writeLock().unlock();
        }
    }

    /**
     * Set {@code GpsLocation}.
     *
     * @param location location
     */
    private void setGpsLocation(@NonNull Location location) {
        List<Address> addressList;
        try {
            // The geocoding step can do I/O, so it runs before the write lock is taken and readers
            // are not blocked while it waits.
            Geocoder geocoder = new Geocoder(mContext);
            addressList =
                geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // An empty result, an I/O failure or out-of-range coordinates all return early and
            // leave the previously cached GpsLocation in place.
            if (ListUtil.isEmpty(addressList)) {
                Logger.w(TAG, "Address list is null.");
                return;
            }
        } catch (IOException e) {
            Logger.w(TAG, "get address failed.");
            return;
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "location error.");
            return;
        }
        try {
            mRwLock.writeLock().lock();
            // At most one address is requested; the loop stores the first non-null one and stops,
            // and leaves the cache unchanged if every entry is null.
            for (Address info : addressList) {
                if (info == null) {
                    Logger.w(TAG, "Address is null.");
                    continue;
                }
                GpsLocation gpsLocation = new GpsLocation();
                gpsLocation.setCountryName(info.getCountryName());
                gpsLocation.setAdminArea(info.getAdminArea());
                gpsLocation.setLocality(info.getLocality());
                gpsLocation.setSubLocality(info.getSubLocality());
                gpsLocation.setSubAdminArea(info.getSubAdminArea());
                mGpsLocation = gpsLocation;
                break;
            }
        } finally {
            mRwLock.writeLock().unlock();
        }
    }

    @Override
    @Nullable
    public GpsInfo getGpsInfo() {
        return safeGetGpsInfo();
    }

    @Override
    @Nullable
    public GpsLocation getGpsLocation() {
        return safeGetGpsLocation();
    }

    @Nullable
    @Override
    @WorkerThread
    public GpsLocation getLastKnownLocation(long validDuration) {
        // Before init this call goes to EMPTY_INST; a fix it returns is used only if it is no
        // older than validDuration.
        Location location = mLocator.getLastKnownLocation(3);
        if (location == null) {
            return null;
        }
        if (isLocationExpired(location, validDuration)) {
            Logger.i(TAG, "Last known location has expired!");
            return null;
        }
        updateLocation(location);
        // Returns whatever is cached after the update, so if geocoding fails or permission is
        // missing this can be an older place or null.
        return safeGetGpsLocation();
    }

    @Override
    public void init(@NonNull Context context) {
        Logger.i(TAG, "Begin init geo location manager.");
        // If the LocationManager is unavailable the flag stays set anyway, so later calls to init
        // only log and the locator stays EMPTY_INST.
        if (mIsInited.compareAndSet(false, true)) {
            mContext = context.getApplicationContext();
            LocationManager locationManager = SystemServiceUtils.getLocationManager(mContext);
            if (locationManager == null) {
                Logger.i(TAG, "locationManager is null when init");
                return;
            }
            mLocator = new GeoLocatorImpl(context, locationManager);
            Logger.i(TAG, "Init finished.");
        } else {
            Logger.i(TAG, "Already initialized!");
        }
    }

    @Override
    public boolean isLocateAvailable() {
        return mLocator.isAvailable();
    }

    @Override
    @NonNull
    public Promise<GpsLocation> requestFusedLocationOnce(int priority, long maxAge) {
        if (!checkInit()) {
            Logger.e(TAG, "requestFusedLocationOnce: Please init first!");
            // When not initialised, the promise succeeds at once with null rather than failing.
            return Promise.success(null);
        }
        // Fast path: a last known fix within maxAge is reused and no new request is started.
        GpsLocation location = getLastKnownLocation(maxAge);
        if (location != null) {
            Logger.d(TAG, "Last known location is valid.");
            return Promise.success(location);
        }
        return mLocator.locateOnce(
                3,
                1,
                priority,
                it -> !isLocationExpired(it, maxAge)
        ).thenApply(result -> {
            if (result == null) {
                return null;
            }
            Location location2 = result.getResult();
            if (location2 == null) {
                return null;
            }
            updateLocation(location2);
            GpsLocation location3 = safeGetGpsLocation();
            // Wraps, with code 0, whatever is cached after the update, which can be null if
            // reverse geocoding failed.
            return new Promise.Result<>(0, location3);
        });
    }

    /**
     * Update location.
     *
     * @param location location
     */
    protected void updateLocation(@Nullable Location location) {
        if (!checkInit()) {
            Logger.e(TAG, "updateLocation: Please init first!");
            return;
        }
        if (mContext == null) {
            Logger.e(TAG, "updateLocation: context is null!");
            return;
        }
        // Without location permission nothing is cached, and callers keep seeing the earlier
        // values.
        if (!PermissionUtil.checkLocationPermission(mContext)) {
            Logger.e(TAG, "updateLocation: location permission not authorized!");
            return;
        }
        if (location == null) {
            Logger.e(TAG, "updateLocation: location is null!");
            return;
        }
        // Each setter takes the write lock separately, so a reader between the two calls can see
        // the new GpsLocation together with the old GpsInfo.
        setGpsLocation(location);
        setGpsInfo(location);
    }
}
