/*
 * Asks the system package service to compile the app's secondary dex code through a raw Binder
 * transaction carrying the arguments built in args. The request is sent only on API levels Q
 * through R, on matching manufacturers, and only while no file exists at dexPath. It first sleeps
 * one second on the calling thread, then gets the service by reflection. Failures are logged or
 * swallowed, so the caller never sees an exception.
 */
package com.huawei.hisurf.webview.dexopt;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.lang.reflect.Method;

public final class DexOatHelper {
    private static final String TAG = "DexOatHelper";
    private final PackageManager[] packageManagers = {null};

    /**
     * Uses reflection because ServiceManager is hidden from the public SDK; any failure is logged
     * and yields null, which makes the caller return early.
     */
    private static IBinder getPackageService() {
        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
            Method getService = serviceManagerClass.getDeclaredMethod("getService", String.class);
            return (IBinder) getService.invoke(null, "package");
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
    }

    public static void triggerSecondaryDexOpt(Context context, String dexPath) {
        // Both bounds are inclusive, so only API levels 29 and 30 proceed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT > Build.VERSION_CODES.R) return;
        // Only Huawei and Honor devices should do this
        if (!"huawei".equalsIgnoreCase(Build.MANUFACTURER) && !"honor".equalsIgnoreCase(Build.MANUFACTURER)) return;
        try {
            if (new File(dexPath).exists()) {
                return;
            }
            Log.i(TAG, "triggerOat");
            // add a small delay
            try {
                SystemClock.sleep(1000L);
                String[] args = new String[] {"compile", "-m", "speed", "-f", "--secondary-dex", context.getPackageName()};
                IBinder potentialService = getPackageService();
                if (potentialService == null) return;
                // The finally block restores this identity even when transact throws.
                long clearId = Binder.clearCallingIdentity();
                Parcel data = null;
                Parcel reply = null;
                try {
                    data = Parcel.obtain();
                    reply = Parcel.obtain();
                    // The three descriptors, the argument array, the null binder and the
                    // ResultReceiver are written in the order the receiving side reads them, so
                    // reordering breaks the request.
                    data.writeFileDescriptor(FileDescriptor.in);
                    data.writeFileDescriptor(FileDescriptor.out);
                    data.writeFileDescriptor(FileDescriptor.err);
                    data.writeStringArray(args);
                    data.writeStrongBinder(null);
                    ResultReceiver resultReceiver = new ResultReceiver(new Handler(Looper.getMainLooper()));
                    resultReceiver.writeToParcel(data, 0);
                    // shell command transaction
                    potentialService.transact(1598246212, data, reply, 0);
                    // Rethrows any exception the service wrote into the reply; the catch below
                    // wraps it and the enclosing catch only logs it.
                    reply.readException();
                } catch (Throwable t) {
                    throw new IllegalStateException("Failure on triggering secondary dexopt", t);
                } finally {
                    if (reply != null) reply.recycle();
                    if (data != null) data.recycle();
                    Binder.restoreCallingIdentity(clearId);
                }
            } catch (Throwable e) {
                Log.e(TAG, e.toString());
            }
        } catch (Throwable t) {
            System.currentTimeMillis();
        }
    }
}
