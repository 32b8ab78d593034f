package com.huawei.browser.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.utils.WebPageDownloadReportUtils;
import com.huawei.browser.log.Logger;

import java.util.List;

/**
 * Picks the component that opens a downloaded file from the handlers that can view it, and names
 * the kind of handler for the open report ({@link WebPageDownloadReportUtils.OpenApp}).
 */
public final class OpenComponentResolver {
    private static final String TAG = "OpenComponentResolver";

    private OpenComponentResolver() {
    }

    /**
     * A system handler is taken directly and reported as "system". Without a system handler no
     * component is picked and the report says "other"; with no handler at all it says "none".
     *
     * @param filename the downloaded file's name
     * @param resInfo  the handlers that can view the file
     * @return the picked component (null when none is picked) and the report name
     */
    @NonNull
    public static Pair<ComponentData, String> findComponent(@Nullable String filename,
            @Nullable List<ResolveInfo> resInfo) {
        if (resInfo == null || resInfo.isEmpty()) {
            Logger.info(TAG, "no handler for file");
            return new Pair<>(null, WebPageDownloadReportUtils.OpenApp.NONE);
        }
        for (ResolveInfo info : resInfo) {
            if (info == null || info.activityInfo == null || info.activityInfo.applicationInfo == null) {
                continue;
            }
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new Pair<>(new ComponentData(info.activityInfo.packageName, info.activityInfo.name),
                        WebPageDownloadReportUtils.OpenApp.SYSTEM);
            }
        }
        return new Pair<>(null, WebPageDownloadReportUtils.OpenApp.OTHER);
    }

    /**
     * Package and class of a picked component.
     */
    public static class ComponentData {
        @Nullable
        private final String packageName;
        @Nullable
        private final String className;

        public ComponentData(@Nullable String packageName, @Nullable String className) {
            this.packageName = packageName;
            this.className = className;
        }

        @Nullable
        public String getPackageName() {
            return packageName;
        }

        @Nullable
        public String getClassName() {
            return className;
        }

        @NonNull
        @Override
        public String toString() {
            return "ComponentData{" + packageName + "/" + className + "}";
        }
    }
}
