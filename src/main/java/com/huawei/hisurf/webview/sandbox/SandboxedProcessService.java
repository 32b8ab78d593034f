/*
 * Service that loads the real child-process service from dex and native paths supplied in the bind
 * intent, then forwards binding and destruction to it. onBind only stores the intent and returns a
 * small setup binder. The client then calls preSetupConnection, which builds a class loader,
 * creates the loaded service class reflectively, attaches it with this service's framework state,
 * and returns the binder from its onBind. onDestroy forwards to the loaded instance once that
 * binder exists. Setup failures go to processFatalError, which throws an Error.
 */
package com.huawei.hisurf.webview.sandbox;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DelegateLastClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SandboxedProcessService extends Service {
    private static final String TAG = "SandboxedProcessService";
    private static boolean DEBUG;

    private Intent mLastIntent;
    private IBinder mStrongBinder;
    private Method mOnBindMethod;
    private Method mOnDestroyMethod;
    private Method mInitializeMethod;
    private Object mObj;

    /**
     * Binder returned from onBind; preSetupConnection must come after onBind because initialize
     * reads mLastIntent.
     */
    private final IChildProcessPreSetup.Stub mInitialBinder = new IChildProcessPreSetup.Stub() {
        @Override
        public IBinder preSetupConnection(Bundle connectionArgs) {
            initializeWith(SandboxedProcessService.this, connectionArgs);
            return getStrongBinder(SandboxedProcessService.this);
        }
    };

    static IBinder getStrongBinder(SandboxedProcessService sandboxedProcessService) {
        return sandboxedProcessService.mStrongBinder;
    }

    /**
     * Copies this service's private framework fields (base context, thread, class name, token,
     * application, activity manager) into the loaded instance through Service.attach, so it runs
     * with the same context as this service. mObj must already be constructed and must be a
     * Service for the invoke to succeed.
     */
    private void attachSandboxedProcessService() {
        try {
            Field mBaseField = ContextWrapper.class.getDeclaredField("mBase");
            mBaseField.setAccessible(true);
            Field mThread = Service.class.getDeclaredField("mThread");
            mThread.setAccessible(true);
            Field mClassName = Service.class.getDeclaredField("mClassName");
            mClassName.setAccessible(true);
            Field mToken = Service.class.getDeclaredField("mToken");
            mToken.setAccessible(true);
            Field mApplication = Service.class.getDeclaredField("mApplication");
            mApplication.setAccessible(true);
            Field mActivityManager = Service.class.getDeclaredField("mActivityManager");
            mActivityManager.setAccessible(true);

            Object mBase = mBaseField.get(this);
            Object thread = mThread.get(this);
            Object className = mClassName.get(this);
            Object token = mToken.get(this);
            Object application = mApplication.get(this);
            Object activityManager = mActivityManager.get(this);

            @SuppressLint("PrivateApi")
            Method attachMethod = Service.class.getDeclaredMethod("attach", Context.class, Class.forName("android.app.ActivityThread"), String.class, IBinder.class, Application.class, Object.class);
            attachMethod.invoke(mObj, mBase, thread, className, token, application, activityManager);

        } catch (Exception e) {
            processFatalError(e);
        }
    }

    static void initializeWith(SandboxedProcessService service, Bundle connectionArgs) {
        service.initialize(connectionArgs);
    }

    private void initialize(Bundle connectionArgs) {
        // Each path defaults to an empty string when its extra is absent.
        String dexpath = "", libpath = "";
        String odexpath = "";
        try {
            Bundle bundle = mLastIntent.getExtras();
            dexpath = bundle.getString("dex_path","");
            odexpath = bundle.getString("odex_path","");
            libpath = bundle.getString("lib_path","");
        } catch (Exception e) {
            processFatalError(e);
        }

       if (DEBUG) {
           Log.i(TAG, "service:[dexpath]" + dexpath + "[odexpath]"
                    + odexpath+ "[libpath]" + libpath);
       }

        BaseDexClassLoader dexClassLoader;
        File odexDir = new File(odexpath);
        // Isolated processes, and a missing directory, fall back to a null optimized directory.
        if (isIsolated() || !odexDir.exists()) {
            odexDir = null;
        }
        // Above API 28 the platform DelegateLastClassLoader gives child-first lookup for every
        // class; older releases use DexFileClassLoader, which is child-first only for its listed
        // prefixes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            dexClassLoader = new DelegateLastClassLoader(dexpath, libpath, getClassLoader());
        } else {
            dexClassLoader = new DexFileClassLoader(dexpath, odexDir, libpath,
                    getClassLoader());
        }

        Log.i(TAG, "sandbox initialize and DexFileClassLoader:"+ dexClassLoader);

        try {
            Class<?> cclass = Class.forName("org.chromium.content.app.SandboxedProcessService", true, dexClassLoader);
            Constructor<?> constructor = cclass.getDeclaredConstructor();
            mObj = constructor.newInstance();
            mOnBindMethod = mObj.getClass().getMethod("onBind", Intent.class);
            mOnDestroyMethod = cclass.getMethod("onDestroy");
            mInitializeMethod = null;
            // Attach must come before onBind so the loaded service has its context when it builds
            // its binder.
            attachSandboxedProcessService();
            mStrongBinder = (IBinder) mOnBindMethod.invoke(mObj, mLastIntent);
        } catch (ClassNotFoundException e) {
            processFatalError(e);
        } catch (NoSuchMethodException e) {
            processFatalError(e);
        } catch (IllegalAccessException e) {
            processFatalError(e);
        } catch (InstantiationException e) {
            processFatalError(e);
        } catch (InvocationTargetException e) {
            processFatalError(e);
        }
    }
    /**
     * The remainder of the uid after dividing by 100000 is the per-user app id, and 99000 to 99999
     * is the platform's isolated-process range. Example: uid 1099005 gives 99005, so the result is
     * true.
     */
    public static final boolean isIsolated() {
        final int appid = android.os.Process.myUid() % 100000;
        return appid >= 99000 && appid <= 99999;
    }

    @Override
    public IBinder onBind(Intent intent) {
        mLastIntent = intent;
        return mInitialBinder;
    }

    @Override
    public void onDestroy() {
        // Forwards only when initialize got as far as a binder; otherwise the loaded instance was
        // never bound.
        if (mStrongBinder != null) {
            if (mOnDestroyMethod != null) {
                try {
                    mOnDestroyMethod.invoke(mObj);
                } catch (InvocationTargetException e) {
                    Log.w(TAG, "SandboxedProcessService onDestroy invoke exception, , method=" + mOnDestroyMethod + ", obj=" + mObj + ", details:" + e.getMessage());
                    System.exit(0);
                } catch (Throwable e) {
                    processFatalError(e);
                }
            }
            mObj = null;
            mStrongBinder = null;
        }

    }

    /**
     * Never returns normally: it always throws an Error carrying the cause's text, or empty text
     * for null.
     */
    public void processFatalError(Throwable tr) {
        String message = (tr == null) ? "" : tr.toString();
        if (DEBUG) Log.e("TAG", "sandbox fatal error, this process will exit. " + message);
        Error error = new Error("sandbox fatal error, this process will exit.\n" + message);
        throw error;
    }
}
