package com.huawei.browser.customtab;

import android.content.res.Resources;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;

/**
 * Inflater for RemoteViews.
 */
public class CustomTabRemoteViewsInflater {
    private static final String TAG = "CustomTabRemoteViewsInflater";

    /**
     * Inflates the remote views.
     *
     * @param remoteViews remoteViews
     * @param root        root
     * @return the inflated view, or null if inflating failed
     */
    public static @Nullable
    View inflate(
            @NonNull RemoteViews remoteViews, @Nullable ViewGroup root) {
        // Returns null instead of throwing for the failures handled in inflateSafely.
        return inflateSafely(remoteViews, root);
    }

    /**
     * Inflates the remote views.
     *
     * @param remoteViews remoteViews
     * @param root        root
     * @return the inflated view, or null if inflating failed
     */
    private static @Nullable
     View inflateSafely(
        @NonNull RemoteViews remoteViews, @Nullable ViewGroup root) {
        try {
            // Views are built with the application context. Only the three exceptions below are
            // caught; any other propagates to the caller.
            return remoteViews.apply(AppContextHolder.getAppContext(), root);
        } catch (RemoteViews.ActionException actionException) {
            Logger.warnLog(TAG,
                    "actionException is found");
        } catch (InflateException inflateException) {
            Logger.warnLog(TAG,
                    "inflateException is found");
        } catch (Resources.NotFoundException notFoundException) {
            Logger.warnLog(TAG,
                    "notFoundException is found");
        }
        // Reached only after a caught failure. Callers must treat null as no custom view.
        return null;
    }


}
