/*
 * Static pass-throughs to Glide's own static entry points, so callers reach Glide through one
 * class. The with* methods cast Glide's request manager to GlideRequests, the typed manager that
 * Glide's annotation processor generates for the app's @GlideModule, so they depend on that
 * generated module. The init, tearDown and enableHardwareBitmaps wrappers are marked for tests and
 * act on the process-wide Glide state.
 */
package com.huawei.browser.services.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

public final class GlideHelper {
    private GlideHelper() {}

    /**
     * Glide.enableHardwareBitmaps
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void enableHardwareBitmaps() {
        Glide.enableHardwareBitmaps();
    }

    /**
     * Glide.get
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        // Glide.get builds the singleton on first use, and that is when CommonGlideModule's
        // options and components are applied.
        return Glide.get(context);
    }

    /**
     * Glide.getPhotoCacheDir(context)
     */
    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        // This is Glide's default photo cache directory under the context cache directory, not the
        // one CommonGlideModule.getCacheDir returns; it is null when that directory cannot be
        // obtained.
        return Glide.getPhotoCacheDir(context);
    }

    /**
     * Glide.getPhotoCacheDir(context, cacheName)
     */
    @Nullable
    public static File getNamedPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    /**
     * Glide.init
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initGlide(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Installs a singleton built from the given builder in place of the one Glide.get would
        // otherwise build.
        Glide.init(context, builder);
    }

    /**
     * Glide.init
     */
    @SuppressLint("VisibleForTests")
    @Deprecated
    @VisibleForTesting
    public static void initGlideFromInstance(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Glide.tearDown
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        // Discards the current singleton so that the next Glide.get builds a fresh one.
        Glide.tearDown();
    }

    /**
     * 自定义的 Glide.with(@NonNull Activity activity)
     */
    @Deprecated
    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        // The cast assumes Glide is configured by the generated app module; if Glide.with returns
        // a plain RequestManager, the cast throws ClassCastException.
        return (GlideRequests) Glide.with(activity);
    }

    /**
     * 自定义的 Glide.with(@NonNull Fragment fragment)
     */
    @Deprecated
    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 自定义的 Glide.with(@NonNull Context context)
     */
    @NonNull
    public static GlideRequests withContext(@NonNull Context context) {
        // With an application context, the returned requests follow the application's lifecycle
        // rather than a screen's.
        return (GlideRequests) Glide.with(context);
    }

    /**
     * 自定义的 Glide.with(@NonNull View view)
     */
    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        // Glide.with(View) looks for the owning fragment or activity so the request follows that
        // lifecycle, and falls back to the application when none is found.
        return (GlideRequests) Glide.with(view);
    }

    /**
     * 自定义的 Glide.with(@NonNull androidx.fragment.app.Fragment fragment)
     */
    @NonNull
    public static GlideRequests withSupportFragment(@NonNull androidx.fragment.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    /**
     * 自定义的 Glide.with(@NonNull FragmentActivity activity)
     */
    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }
}
