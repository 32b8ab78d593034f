/*
 * Finds the plugin apk, a file named libhwwv.so in a native library directory, keeps a private
 * copy of it in the app's pluginApk directory, and builds class loaders and resources for it.
 * loadPlugin does the setup: it picks libraryDir from the policy, uses the local copy when it
 * matches the source and the source otherwise, starts a background copy when needed, and records
 * dexPath and dexOutputPath. preparePluginEnv reads those fields to build a cached PluginEnv. The
 * single instance's path fields and the syncing flag are shared by the caller's thread and the
 * copy thread.
 */
package com.huawei.hisurf.webview.dexopt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hisurf.webview.SharingFilesGetter;
import com.huawei.hisurf.webview.utils.ErrorReporter;
import com.huawei.hisurf.webview.utils.SignaturesUtils;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.DelegateLastClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
  * PluginManager
  *
  */
public class PluginManager {
    private static final String TAG = "DexLoadManager";
    /**
     * volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    private static volatile PluginManager instance = null;
    private static final String PLUGIN_LIB_NAME = "libhwwv.so";
    private static final String HWTRIWEBVIEW_NAME = "HwTriWebviewLib.apk";
    private static final String TRI_WEBVIEW_PACKAGE_NAME = "com.huawei.triwebviewlib";

    private Context context;
    /**
     * Keyed by pluginPath as it was when preparePluginEnv ran, so switching between the source apk
     * and the local copy creates a separate entry.
     */
    private final HashMap<String, PluginEnv> pluginEnvCache =
        new HashMap<String, PluginEnv>();
    private String pluginDir;
    private String libraryDir;
    private String dexOutputPath;
    /**
     * True while a copy runs; loadPlugin reads it so it does not start another copy thread, and
     * syncPluginApk returns early when it is already set.
     */
    private volatile boolean syncing = false;
    private String pluginPath;
    private String dexPath;
    /**
     * Set again on each getWebEngineApkInfo call. It decides whether triWebViewLibPath is appended
     * to the native search path.
     */
    private volatile boolean useTrichromeLibrary = false;
    private String trichromeLibPath;
    /**
     * Built from trichromeLibPath as "<apk>!/lib/<abi>" and computed only once, by
     * initTriWebViewLibPath.
     */
    private String triWebViewLibPath;
    private PluginManager(Context context) {
        // Only the application context is kept, because the singleton outlives any one caller.
        this.context = context.getApplicationContext();
    }

    /**
      * getInstance
      *
      * @param context Context
      * @return PluginManager
      */
    public static PluginManager getInstance(Context context) {
        // Only the first call's context is used; contexts passed later are ignored.
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }
        return instance;
    }

    /**
      * compute sha256 of file
      *
      * @param file File
      * @return byte[]
      */
    private static byte[] computeSha256(File file) {
        // Returns null when the file cannot be opened or read, or when the digest cannot be
        // created.
        byte[] bt = null;
        DigestInputStream in = null;
        try {
            FileInputStream fis = new FileInputStream(file);

            MessageDigest md = MessageDigest.getInstance("SHA256");
            in = new DigestInputStream(fis, md);
            byte[] buffer = new byte[256 * 1024];
            int read = -1;
            // The loop only drains the stream. The DigestInputStream adds every byte it reads to
            // the digest, 256 KiB at a time.
            while ((read = in.read(buffer)) != -1) {
                // reading feeds the digest
            }
            bt = in.getMessageDigest().digest();
        } catch (Exception ex) {
            Log.i(TAG, "error:" + ex.getMessage());
            bt = null;
        } finally {
            // Closing the digest stream also closes the wrapped FileInputStream.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.i(TAG, "error:" + e.getMessage());
                }
            }
        }

        return bt;
    }

    /**
     * Builds a fresh AssetManager through reflection. It adds libhwwv.so from this app's own
     * nativeLibraryDir as a shared library, not the libraryDir chosen by loadPlugin, and opens two
     * raw files from it. Any failure is logged, and run returns null.
     */
    public static SharingFilesGetter createSharingFilesGetter(
        final Context context) {
        return new SharingFilesGetter() {
            @Override
            public final AssetFileDescriptor[] run() {
                try {
                    AssetManager sharedAssetManager =
                        AssetManager.class.newInstance();
                    Method addAssetPathAsSharedLibrary =
                        sharedAssetManager.getClass().getMethod(
                            "addAssetPathAsSharedLibrary",
                            new Class[] {String.class});
                    String nativeLibraryDir =
                        context.getApplicationInfo().nativeLibraryDir;
                    String libraryApkPath = new File(nativeLibraryDir,
                        "libhwwv.so").getCanonicalPath();
                    addAssetPathAsSharedLibrary.invoke(
                        sharedAssetManager, libraryApkPath);

                    // The order here is the order of the returned descriptors. For example, a
                    // 64-bit process gets "assets/hw/snapshot_blob_64.bin" first and then
                    // "assets/hw/icudtl.dat".
                    String[] filesToOpen = new String[] {
                        "assets/hw/snapshot_blob_"
                            + (Process.is64Bit() ? "64" : "32") + ".bin",
                        "assets/hw/icudtl.dat"};

                    AssetFileDescriptor[] ret =
                        new AssetFileDescriptor[filesToOpen.length];
                    for (int i = 0; i < filesToOpen.length; i++) {
                        ret[i] =
                            sharedAssetManager.openNonAssetFd(filesToOpen[i]);
                    }
                    return ret;
                } catch (Exception e) {
                    Log.e(TAG, "Failed to get sharing files", e);
                    return null;
                }
            }
        };
    }

    /**
     * Queries this app's own package with meta-data and shared library files. It returns a bare
     * PackageInfo that carries only the meta-data and class name, plus the shared library list
     * when HWTRIWEBVIEW_NAME appears in it. useTrichromeLibrary is updated as a side effect. The
     * method returns null when the lookup fails.
     */
    private PackageInfo getWebEngineApkInfo(Context context) {
        Log.i(TAG, "getWebEngineApkInfo apk:"
            + context.getApplicationInfo().packageName);
        PackageManager packageManager = context.getPackageManager();
        final PackageInfo packageInfo;
        PackageInfo pkgInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(
                context.getApplicationInfo().packageName,
                PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);

            pkgInfo = new PackageInfo();
            pkgInfo.applicationInfo = new ApplicationInfo();
            pkgInfo.applicationInfo.metaData = packageInfo.applicationInfo.metaData;
            pkgInfo.applicationInfo.className = packageInfo.applicationInfo.className;

            // firstly using triweibviewlibs
            useTrichromeLibrary = false;
            if (packageInfo.applicationInfo.sharedLibraryFiles != null) {
                for (int i = 0; i < packageInfo.applicationInfo.sharedLibraryFiles.length; i++) {
                    // indexOf > 0 requires the name somewhere after the first character, as in a
                    // full path ending in "/HwTriWebviewLib.apk". A string that begins with the
                    // name does not match.
                    if (packageInfo.applicationInfo.sharedLibraryFiles[i].indexOf(HWTRIWEBVIEW_NAME) > 0) {
                        useTrichromeLibrary = true;
                        pkgInfo.applicationInfo.sharedLibraryFiles = packageInfo.applicationInfo.sharedLibraryFiles;
                        break;
                    }
                }
            }
        }  catch (PackageManager.NameNotFoundException e) {
            Log.i(TAG, "com.huawei.browser not find yet");
        } catch (RuntimeException e) {
            Log.i(TAG, "RuntimeException when getPackageInfo: " + e.getMessage());
        }
        if (pkgInfo == null) {
            Log.e(TAG, "getWebEngineApkInfo fail, pkgInfo is null!");
        } else {
            Log.i(TAG, "apk packagename: " + pkgInfo.packageName);
            Log.i(TAG, "apk sourceDir: "
                + pkgInfo.applicationInfo.sourceDir);
        }

        return pkgInfo;
    }

    /**
      * compares manifest and dex crcs of the local copy and the source apk
      *
      * @return boolean true if they differ or cannot be compared
      */
    private boolean isPluginApkChanged() {
        ZipFile localZipFile = null;
        ZipFile libZipFile = null;

        try {
            localZipFile = new ZipFile(getPluginLibPath());
            libZipFile = new ZipFile(getSourceApkPath());
            ZipEntry localZipEntryMF =
                localZipFile.getEntry("META-INF/MANIFEST.MF");
            ZipEntry localZipEntryDex =
                localZipFile.getEntry("classes.dex");

            ZipEntry libZipEntryMF =
                libZipFile.getEntry("META-INF/MANIFEST.MF");
            ZipEntry libZipEntryDex = libZipFile.getEntry("classes.dex");
            if (localZipEntryMF.getCrc() != libZipEntryMF.getCrc() ||
                localZipEntryDex.getCrc() != libZipEntryDex.getCrc()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            ErrorReporter.report("102_999001",
                e.toString());
            Log.i(TAG, "error:" + e.getMessage());
        } finally {
            // Both zip files are closed on every path, and close errors are ignored.
            if (localZipFile != null) {
                try {
                    localZipFile.close();
                } catch (IOException e) {
                }
            }
            if (libZipFile != null) {
                try {
                    libZipFile.close();
                } catch (IOException e) {
                }
            }
        }

        // Reached only after an exception.
        return true;
    }

    /**
      * syncPluginApk
      */
    private synchronized void syncPluginApk() {
        if (syncing) {
            return;
        }
        Log.i(TAG, "syncPluginApkInBackground begin");

        // The source is hashed before copying, so the copy can be checked against it afterward.
        byte[] sash256source = computeSha256(new File(getSourceApkPath()));
        String hash256source = SignaturesUtils.bytes2HexString(sash256source);

        syncing = true;
        FileInputStream is = null;
        FileOutputStream os = null;
        try {
            is = new FileInputStream(new File(getSourceApkPath()));
            // The copy is written to tmp.apk and then renamed onto the plugin lib path, so the
            // final name is used only for a fully written file.
            File file = new File(getPluginDir(), "tmp.apk");
            if (file.exists()) {
                file.delete();
            }
            os = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int readLen = 0;

            while ((readLen = is.read(buffer)) != -1) {
                os.write(buffer, 0, readLen);
            }
            String target = getPluginLibPath();

            file.renameTo(new File(target));
            byte[] tatget256source = computeSha256(new File(getPluginLibPath()));
            String target256source = SignaturesUtils.bytes2HexString(tatget256source);
            // Equal hex strings mean the copy matches the source byte for byte. Only then is the
            // dex warmed up.
            if (hash256source.compareTo(target256source) == 0) {
                int sdkver = Build.VERSION.SDK_INT;
                // Above SDK 28 DelegateLastClassLoader is used, and warm-up runs only up to SDK
                // 30. For example, SDK 30 warms up, and SDK 31 skips it.
                if (sdkver > 28) {
                    // delegatelastclassloader
                    boolean preventDexWarmup = (sdkver > 30) ? true : false;

                    Log.i(TAG, "[disable dex warmup on os P+]" + preventDexWarmup);

                    if (!preventDexWarmup) {
                        // warm up dex
                        new DelegateLastClassLoader(target,
                            useTrichromeLibrary ? libraryDir
                            + File.pathSeparator + triWebViewLibPath : libraryDir,
                            context.getClassLoader());

                        // add secondary dexopt
                        new DexOatHelper();
                        getInstance(context).getPluginLibPath();
                        // Passes the expected odex location to DexOatHelper, e.g.
                        // "<pluginDir>/oat/arm64/libhwwv.odex" in a 64-bit process.
                        DexOatHelper.triggerSecondaryDexOpt(context,
                            String.format(Locale.US,
                            "%s/oat/%s/%s", getInstance(context).getPluginDir(),
                            is64BitProcess() ? "arm64" : "arm", "libhwwv.odex"));
                    }
                } else {
                    // The loader object is discarded. Only its construction matters, which opens
                    // the copied dex with dexOutputPath as the optimized directory.
                    new PluginClassLoader(target, dexOutputPath,
                        useTrichromeLibrary ? libraryDir
                        + File.pathSeparator + triWebViewLibPath : libraryDir,
                        context.getClassLoader());
                }
            } else {
                Log.w(TAG, "The copy file fails to pass "
                    + "SHA256 varification.");
                // A mismatched copy is deleted, so the next loadPlugin sees no local copy and
                // schedules a new one.
                new File(target).delete();
            }
        } catch (Exception e) {
            // The error code and message are passed to ErrorReporter.
            ErrorReporter.report("102_999001", e.toString());
            Log.e(TAG, "Failed to copy lib PluginApkName", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    Log.i(TAG, "error:" + e.getMessage());
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.i(TAG, "error:" + e.getMessage());
                }
            }
        }
        // This line is reached after failures too, because every Exception is caught above, so a
        // later loadPlugin can retry.
        syncing = false;
        Log.i(TAG, "syncPluginApkInBackground end");
    }

    /**
     * Lazily resolves to a pluginApk directory beside the files directory, e.g. ".../files" gives
     * ".../pluginApk". The directory is created on first use.
     */
    private String getPluginDir() {
        if (pluginDir == null) {
            pluginDir = context.getFilesDir().getParent()
                + File.separator + "pluginApk";
            Log.i(TAG, "HwWebViewUtils plugin apk path:" + pluginDir);
            File plugDir = new File(pluginDir);
            if (!plugDir.exists()) {
                plugDir.mkdirs();
            }
        }
        return pluginDir;
    }

    private String getPluginLibPath() {
        return new File(getPluginDir(), PLUGIN_LIB_NAME).getAbsolutePath();
    }

    /**
     * Builds an AssetManager through reflection. It adds the source apk as a shared library, then
     * this app's code path, then the trichrome apk when it is in use and known. Resources are
     * created with the app's display metrics and configuration so they match the current screen
     * and locale. Returns null on any failure.
     */
    private Resources createPluginResources() {
        Resources pluginResources = null;
        try {
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod(
                    "addAssetPath", new Class[] {String.class});
        // The addAssetPathAsSharedLibrary method is looked up before any path is added, so a
        // missing method ends the whole attempt with null.
        Method addAssetPathAsSharedLibrary =

                assetManager.getClass().getMethod(
                    "addAssetPathAsSharedLibrary",
                    new Class[] {String.class});
            String libApkpath = getSourceApkPath();
            addAssetPathAsSharedLibrary.invoke(assetManager, libApkpath);

            String codePath = context.getApplicationContext().getPackageCodePath();
            addAssetPath.invoke(assetManager, codePath);
            Log.d(TAG, "libApkpath:" + libApkpath + ", codePath:"
                + codePath + ", useTrichromeLibrary: " + useTrichromeLibrary);

            if (useTrichromeLibrary) {
                if (trichromeLibPath != null) {
                    addAssetPath.invoke(assetManager, trichromeLibPath);
                    Log.i(TAG, "Add asset path of trichrome library: " + trichromeLibPath);
                }
            }

            Resources res = context.getResources();
            pluginResources = new Resources(assetManager,
                res.getDisplayMetrics(), res.getConfiguration());
        } catch (Exception e) {
            Log.e(TAG, "Failed to add plugin resources", e);
        }

        return pluginResources;
    }

    private void initTriWebViewLibPath() {
        // This call refreshes useTrichromeLibrary as a side effect. A failed lookup leaves both
        // library paths unchanged.
        final PackageInfo packageInfo = getWebEngineApkInfo(context);
        if (packageInfo == null) {
            return;
        }

        Log.i(TAG, "mUseTriWebEngineLibs : "
            + useTrichromeLibrary);
        // The path is computed only once. When the package lookup fails, it stays null and the
        // lookup is retried on the next call.
        if (triWebViewLibPath == null && useTrichromeLibrary) {
            PackageInfo pkgInfo = null;
            PackageManager packageManager = context.getPackageManager();
            try {
                pkgInfo = packageManager.getPackageInfo(
                    TRI_WEBVIEW_PACKAGE_NAME,
                    PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES);
            } catch (PackageManager.NameNotFoundException e) {
                Log.i(TAG, "error:" + e.getMessage());
            } catch (RuntimeException e) {
                Log.i(TAG, "RuntimeException when getPackageInfo: " + e.getMessage());
            }

            if (pkgInfo != null) {
                trichromeLibPath = pkgInfo.applicationInfo.publicSourceDir;
                if (android.os.Build.VERSION.SDK_INT >= 21) {
                    // The first ABI that matches the process bitness is used. For example, a
                    // 64-bit process with "arm64-v8a" listed first gives
                    // "<publicSourceDir>!/lib/arm64-v8a".
                    String defultABI = is64BitProcess() ? Build.SUPPORTED_64_BIT_ABIS[0] : Build.SUPPORTED_32_BIT_ABIS[0];
                    triWebViewLibPath = trichromeLibPath + "!/lib/" + defultABI;
                } else {
                    String defultABI = Build.CPU_ABI;
                    triWebViewLibPath = trichromeLibPath + "!/lib/" + defultABI;
                }
            }
            Log.i(TAG, "use triwebviewlibs:" + triWebViewLibPath);
        }
    }

    private static boolean is64BitProcess() {
        // Process.is64Bit exists only from API 23 (M), so older releases are always treated as
        // 32-bit.
        boolean is64Bit = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            ? Process.is64Bit() : false);
        return is64Bit;
    }

    static void syncInBackground(PluginManager pluginManager) {
        // Static entry point for the copy thread started by loadPlugin.
        pluginManager.syncPluginApk();
    }

    /**
      * get plugin path
      *
      * @return String
      */
    public final String getPluginPath() {
        // Null until loadPlugin first gets past its source checks.
        return pluginPath;
    }
    
    /**
     * loadPlugin
     *
     * @param dataDir nativelibpath
     * @param policy policy selecting where the plugin library is taken from
     */
    public final void loadPlugin(String dataDir, final int policy) {
        // get apk sourcedir
        if (policy == 2) {
            // Policy 2 leaves libraryDir empty. The existence check on the source path below then
            // decides whether loading goes on.
            libraryDir = "";
        } else {
            libraryDir = dataDir;
            // Policy 1 keeps dataDir as given. Policy 3 always switches to the nativeLibraryDir of
            // the fixed package queried below. Any other policy switches only when dataDir has no
            // libhwwv.so, and a failed lookup keeps dataDir.
            if (policy != 1) {
                File patchLib = new File(libraryDir, PLUGIN_LIB_NAME);
                if (policy == 3 || !patchLib.exists()) {
                    PackageManager packageManager = context.getPackageManager();
                    try {
                        ApplicationInfo applicationInfo = packageManager.getPackageInfo("com.huawei.browser",
                            0).applicationInfo;
                        if (applicationInfo != null) {
                            libraryDir = applicationInfo.nativeLibraryDir;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.i(TAG, "com.huawei.browser not find yet");
                    } catch (RuntimeException e) {
                        Log.i(TAG, "RuntimeException when getPackageInfo: " + e.getMessage());
                    }
                }
            }
        }

        String source = getSourceApkPath();
        Log.i(TAG, "sdk policy:" + policy + "[]" + source);
        // Returning early leaves pluginPath, dexPath and dexOutputPath as they were, which is null
        // on the first call.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (!(new File(source)).exists()) {
            return;
        }

        // When there is no local copy or it differs from the source, the source apk is used
        // directly for now and a copy starts in the background; a later loadPlugin picks up the
        // copy.
        if (!(new File(getPluginLibPath())).exists()
            || isPluginApkChanged()) {
            pluginPath = source;
            // Runs before the thread starts, so syncPluginApk sees the current useTrichromeLibrary
            // and triWebViewLibPath when it builds its warm-up loader.
            initTriWebViewLibPath();
            // Set before the thread starts, because syncPluginApk passes dexOutputPath to
            // PluginClassLoader on SDK 28 and below.
            dexOutputPath = getPluginDir();
            // The thread itself sets syncing, so two quick calls can both start a thread. The
            // synchronized syncPluginApk then runs them one after the other.
            if (!syncing) {
                final PluginManager manager = this;
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        syncInBackground(manager);
                    }
                }).start();
            }
        } else {
            // The local copy matches the source, so it is loaded from the private directory.
            pluginPath = getPluginLibPath();
            initTriWebViewLibPath();
        }
        // dexPath always follows the chosen pluginPath.
        dexPath = pluginPath;
        dexOutputPath = getPluginDir();
    }

    /**
     * getSourceApkPath
     * @return apk source path
     */
    public final String getSourceApkPath() {
        String wvApkPath = "";
        try {
            // The canonical path resolves symbolic links. On an IOException the empty string is
            // returned, and loadPlugin treats that as no source apk.
            wvApkPath = new File(libraryDir, PLUGIN_LIB_NAME).getCanonicalPath();
        } catch (IOException e) {
            Log.i(TAG, "error:" + e.getMessage());
        }
        return wvApkPath;
    }

    /**
     * get Native Lib Paths
     * @return native library search path
     */
    public final String getNativeLibPaths() {
        if (useTrichromeLibrary) {
            // The same string is passed to both class loader types as their native library search
            // path, joined with the platform path separator (':' on Android).
            return libraryDir + File.pathSeparator + triWebViewLibPath;
        } else {
            return libraryDir;
        }
    }

    /**
     * get DexOutputPath
     * @return dex output directory
     */
    public final String getDexOutputPath() {
        return dexOutputPath;
    }

    /**
     * getDexPath
     * @return dex path
     */
    public final String getDexPath() {
        return dexPath;
    }

    /**
     * isUseTrichromeLibrary
     * @return whether the trichrome library is used
     */
    public final boolean isUseTrichromeLibrary() {
        return useTrichromeLibrary;
    }

    /**
     * getTrichromeLibPath
     * @return trichrome library apk path
     */
    public final String getTrichromeLibPath() {
        return trichromeLibPath;
    }

    /**
      * preparePluginEnv
      *
      * @return PluginEnv
      */
    public final PluginEnv preparePluginEnv() {
        Log.i(TAG, "preparePluginInfo");
        // Rechecks the app's package on every call, which also refreshes useTrichromeLibrary. When
        // the lookup fails, null is returned and nothing is cached.
        PackageInfo packageInfo = getWebEngineApkInfo(context);
        if (packageInfo == null) {
            return null;
        }
        String apkPath = pluginPath;
        Log.i(TAG, "preparePluginEnv");

        // A cached environment is returned as is, even if the trichrome state has changed since it
        // was built.
        PluginEnv ret = pluginEnvCache.get(apkPath);
        if (ret != null) {
            return ret;
        }

        BaseDexClassLoader loader = null;

        Log.i(TAG, "DexClassLoader createDexClassLoader dexPath:"
            + dexPath);
        Log.i(TAG, "DexClassLoader createDexClassLoader dexOutputPath:"
            + dexOutputPath);

        int sdkver = Build.VERSION.SDK_INT;
        // Above SDK 28 the platform DelegateLastClassLoader gives child-first loading without an
        // optimized directory. Older releases use PluginClassLoader with dexOutputPath.
        if (sdkver > 28) {
            // delegatelastclassloader
            loader = new DelegateLastClassLoader(dexPath, useTrichromeLibrary ? libraryDir
                + File.pathSeparator + triWebViewLibPath : libraryDir, context.getClassLoader());
        } else {
            loader = new PluginClassLoader(dexPath, dexOutputPath,
                useTrichromeLibrary ? libraryDir + File.pathSeparator
                + triWebViewLibPath : libraryDir, context.getClassLoader());
        }

        Log.i(TAG, "get DexClassLoader:" + loader);
        Resources res = createPluginResources();

        ret = new PluginEnv(loader, res, packageInfo);
        // Cached under pluginPath, so later calls with the same path reuse this loader and these
        // resources.
        pluginEnvCache.put(apkPath, ret);

        return ret;
    }
}
