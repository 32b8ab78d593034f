/*
 * Fetches a single device location and hands it to every caller waiting at that moment.
 * requestLocationInfo returns null at once when init has not run, the context is null, permission
 * is missing or no provider is enabled. Otherwise, on the UI thread, it queues the callback and,
 * if no request is in flight, starts one single update on the chosen provider and arms a timeout
 * message. A fix drains the queue with the location on the worker thread, while the timeout drains
 * it with null on the main looper. Either way the listener is removed and mHasStartRequest is
 * cleared, so the next caller starts a fresh request.
 */
package com.huawei.feedskit.detailpage.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.ThreadExecutor;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.PermissionUtil;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Description： Obtain location information.
 *
 */
public class LocationInfoManager {
    private static final String TAG = "LocationInfoManager";
    /**
     * Message code for the timeout posted on mLocationHandler. It is cleared when a fix arrives,
     * so only a request that gets no fix ends through it.
     */
    private static final int MSG_REMOVE_UPDATE = 0;

    /**
     * Holds callbacks that joined a request in flight. It is a concurrent queue because it is
     * filled on the UI thread and drained either on the EXECUTOR thread or on the main looper.
     */
    @NonNull
    private final ConcurrentLinkedQueue<LocationResultCallback> mRequestQueue = new ConcurrentLinkedQueue<>();

    /**
     * A single-thread executor, so callbacks for a fix run off the main thread, one after another.
     */
    @NonNull
    private static final ThreadExecutor EXECUTOR = new ThreadExecutor(1, 1, 100, "location_thread");

    /**
     * Written once under the class lock in instance(). It is volatile so the double-checked read
     * outside the lock sees a fully built object.
     */
    @Nullable
    protected static volatile LocationInfoManager instance;
    /**
     * Non-null only while a request is registered. removeLocationUpdate nulls it, so each new
     * request builds a fresh listener.
     */
    @Nullable
    @VisibleForTesting
    protected LocationListener sLocationListener;
    @Nullable
    private Context mApplicationContext;
    /**
     * Stays false until init runs. While false, isLocationDisable answers true and every request
     * gets null.
     */
    private boolean mGpsEnable = false;
    /**
     * Set only after requestSingleUpdate succeeds and cleared by removeLocationUpdate. While true,
     * later callers only join the queue.
     */
    private boolean mHasStartRequest    = false;
    // location request timeout 10s
    private static final long REQUEST_LOCATION_TIME_OUT = 1000 * 10;
    /**
     * Runs on the main looper. Because both are scheduled on the main thread, the timeout and
     * requestLocationUpdate cannot interleave.
     */
    private final Handler mLocationHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == MSG_REMOVE_UPDATE) {
            Logger.i(TAG, "time out, remove location request.");
            onRequestLocationTimeout();
            return true;
        }
        return false;
    });

    public LocationInfoManager() {
    }

    /**
     * Lazy double-checked singleton. The public constructor still allows separate instances that
     * share only the static EXECUTOR.
     */
    public static LocationInfoManager instance() {
        if (instance == null) {
            synchronized (LocationInfoManager.class) {
                if (instance == null) {
                    instance = new LocationInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Polls until the queue is empty, so every callback queued up to the drain gets the same
     * location, or null. A callback added during the drain may be answered too.
     */
    private void processLocationInfo(@Nullable Location location) {
        while (!mRequestQueue.isEmpty()) {
            LocationResultCallback locationRequest = mRequestQueue.poll();
            if (locationRequest != null) {
                locationRequest.onResult(location);
            }
        }
    }

    /**
     * The listener is removed first, so a late fix cannot start a second drain for callers that
     * already got null.
     */
    private void onRequestLocationTimeout() {
        // remove locationListener
        removeLocationUpdate();
        processLocationInfo(null);
    }

    /**
     * It clears the in-flight flag even when it returns early, so a new request can still start.
     */
    private void removeLocationUpdate() {
        mHasStartRequest = false;
        // Uses the context stored by init rather than the caller's context. Before init it finds
        // no manager, logs and returns.
        LocationManager locationManager = getLocationManager();
        LocationListener locationListener = sLocationListener;
        if (locationManager == null || locationListener == null) {
            Logger.i(TAG, "locationManager or LocationListener is null.");
            return;
        }
        locationManager.removeUpdates(locationListener);
        sLocationListener = null;
    }

    @Nullable
    private LocationManager getLocationManager() {
        Context context = mApplicationContext;
        if (context == null) {
            Logger.i(TAG, "context is null.");
            return null;
        }
        return ClassCastUtils.cast(context.getSystemService(Context.LOCATION_SERVICE), LocationManager.class);
    }

    /**
     * Prefers the network provider over GPS. For example, with both enabled it returns
     * NETWORK_PROVIDER. An empty string means neither provider is enabled or there is no
     * LocationManager, and the caller treats that as a disabled location.
     */
    private String getLocationProvider(@Nullable Context context) {
        if (context == null) {
            Logger.i(TAG, "context is null");
            return "";
        }
        return Optional.ofNullable(ClassCastUtils.cast(context.getSystemService(Context.LOCATION_SERVICE),
            LocationManager.class)).map(manager -> {
            if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                Logger.i(TAG, "current use network provider");
                return LocationManager.NETWORK_PROVIDER;
            } else if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Logger.i(TAG, "current use gps provider");
                return LocationManager.GPS_PROVIDER;
            } else {
                return "";
            }
        }).orElse("");
    }

    /**
     * Init the location util
     *
     * @param context context
     */
    public void init(@NonNull Context context) {
        Logger.i(TAG, "init locationInfo");
        // Default enabling status is true in the module
        mGpsEnable = true;
        // Only the first context is kept, so a later init call only sets mGpsEnable again.
        if (mApplicationContext == null) {
            // Prevent memory leakage
            mApplicationContext = context.getApplicationContext();
        }
        Logger.i(TAG, "init finished");
    }
    /**
     * The checks run in order: the app flag, then a null context, then the runtime location
     * permission. The first failure decides the result.
     */
    protected boolean isLocationDisable(@Nullable Context context) {
        if (!mGpsEnable) {
            // The app not enable gps
            Logger.i(TAG, "app not set gps enable.");
            return true;
        }
        if (context == null) {
            // The context is null
            Logger.i(TAG, "context is null.");
            return true;
        }
        if (!PermissionUtil.checkLocationPermission(context)) {
            Logger.i(TAG, "No location permission.");
            return true;
        }
        return false;
    }

    /**
     * Request the current location information.
     *
     * @param context context
     * @param locationResultCallback Handle request results.
     */
    public void requestLocationInfo(@Nullable Context context, @NonNull LocationResultCallback locationResultCallback) {
        // Each early exit answers the callback at once with null, on the caller's thread, without
        // queuing it.
        if (isLocationDisable(context)) {
            Logger.i(TAG, "location disable");
            locationResultCallback.onResult(null);
            return;
        }
        String locationProvider = getLocationProvider(context);
        if (StringUtils.isEmpty(locationProvider)) {
            Logger.i(TAG, "provider disable");
            locationResultCallback.onResult(null);
            return;
        }
        // The lock is held only while the work is posted to the UI thread. Queuing and starting
        // the request happen later in requestLocationUpdate, which runs on the UI thread.
        synchronized (this) {
            addLocationUpdateListener(context, locationProvider, locationResultCallback);
        }
    }

    private void addLocationUpdateListener(@Nullable Context context, @NonNull String locationProvider,
                                           @NonNull LocationResultCallback callback) {
        if (context == null) {
            Logger.i(TAG, "context is null.");
            callback.onResult(null);
            return;
        }
        LocationManager locationManager = ClassCastUtils.cast(context.getSystemService(Context.LOCATION_SERVICE),
            LocationManager.class);
        if (locationManager == null) {
            Logger.e(TAG, "LocationManager is null when addLocationUpdateListener");
            callback.onResult(null);
            return;
        }
        // Ordering on the UI thread lets mHasStartRequest and sLocationListener be read and
        // written without locks against the timeout handler.
        ThreadUtils.runOnUiThread(() -> requestLocationUpdate(locationManager, locationProvider, callback));
    }

    private void requestLocationUpdate(@NonNull LocationManager locationManager, @NonNull String provider,
                                       @NonNull LocationResultCallback callback) {
        // Queue the callback; it is answered when a location arrives or the request times out.
        mRequestQueue.offer(callback);
        if (mHasStartRequest) {
            // Determine whether an update request is started.
            return;
        }
        if (sLocationListener == null) {
            sLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    Logger.i(TAG, "Location onLocationChanged");
                    // Delivery is handed to the worker thread. The timeout is then cancelled and
                    // the listener removed on this thread, so the queue is drained with this
                    // location and not with null.
                    EXECUTOR.execute(() -> processLocationInfo(location));
                    mLocationHandler.removeMessages(MSG_REMOVE_UPDATE);
                    removeLocationUpdate();
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
        }
        try {
            // If this call throws, neither the flag nor the timeout is set. The callback then
            // stays queued until some later request's fix or timeout drains it.
            locationManager.requestSingleUpdate(provider, sLocationListener, null);
            // Any earlier pending timeout is dropped, so a single 10-second window applies to each
            // started request.
            mLocationHandler.removeMessages(MSG_REMOVE_UPDATE);
            mLocationHandler.sendEmptyMessageDelayed(MSG_REMOVE_UPDATE, REQUEST_LOCATION_TIME_OUT);
            mHasStartRequest = true;
            Logger.i(TAG, "add location update request.");
        } catch (IllegalArgumentException e) {
            Logger.e(TAG, "requestSingleUpdate exception.");
        } catch (SecurityException e) {
            Logger.e(TAG, "no suitable permission exception.");
        }
    }
    /**
     * Receives the location fix, or null when location is disabled, unavailable or timed out. It
     * may be called on the caller's thread, the main thread or the location worker thread.
     */
    public interface LocationResultCallback {
        /**
         * onLocationResult
         *
         * @param location location object
         */
        void onResult(@Nullable Location location);
    }
}
