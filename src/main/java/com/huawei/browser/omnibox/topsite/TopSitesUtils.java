package com.huawei.browser.omnibox.topsite;

import android.content.Context;

import androidx.annotation.NonNull;

public class TopSitesUtils {
    private static final String HBS_DIR_NAME = "hbs";

    private static final String TAG = "TopSitesUtils";

    private static final String TOPSITES_FILE_NAME = "topsites.json";

    /**
     * get hbs dir path.
     *
     * @param context context
     * @return hbs dir path
     */
    public static String getHbsDirPath(@NonNull Context context) {
        // getDir creates the directory if missing; MODE_PRIVATE keeps it private to the app.
        return context.getDir(HBS_DIR_NAME, Context.MODE_PRIVATE).getPath();
    }

    /**
     * Return null-safe, non-null name.
     *
     * @param text a name, possibly null or empty
     * @return name, nonnull
     */
    public static String nullToEmpty(String text) {
        return text != null ? text : "";
    }

    public static String getTopSitesJsonPath(@NonNull Context context) {
        // Only builds the path; the file may not exist yet.
        return getHbsDirPath(context) + "/" + TOPSITES_FILE_NAME;
    }
}
