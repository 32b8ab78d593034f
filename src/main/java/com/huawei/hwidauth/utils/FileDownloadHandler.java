/*
 * Decides which sign-in page requests are kept locally, by path suffix, and which names may be
 * stored. It writes and copies those files and uses SharedPreferences to report when the app
 * version has changed since the last refresh. Every write or copy first passes the name through
 * isFileNameValid.
 */
package com.huawei.hwidauth.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Keeps local copies of the sign-in page's static files (scripts, styles, JSON and images): which
 * requests to keep, where to save them and when to refresh them.
 */
public class FileDownloadHandler {
    private static final String PREFS = "hwid_file_cache";

    /**
     * Holds the app version code recorded by the last isNeedUpdate call that returned true.
     */
    private static final String KEY_VERSION = "cached_app_version";

    private static final String[] CACHED_SUFFIXES = {".js", ".css", ".json", ".png", ".jpg", ".svg", ".webp"};

    /**
     * Allows only letters, digits, dot, underscore and hyphen, 1 to 128 chars. Without a slash, a
     * name cannot contain a path.
     */
    private static final Pattern VALID_NAME = Pattern.compile("[A-Za-z0-9._-]{1,128}");

    /**
     * True when the files were saved for another app version (or never), and records this
     * version as refreshed.
     */
    public boolean isNeedUpdate(Context context) {
        // If the package info cannot be read, the version stays 0 and is compared as such.
        long version = 0L;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            AuthLogger.error("FileDownloadHandler", "version unknown", true);
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The default of -1 makes the first call on a device return true.
        boolean needUpdate = prefs.getLong(KEY_VERSION, -1L) != version;
        if (needUpdate) {
            // Records the version right away, so the next call with the same version returns
            // false. The caller must refresh after a true answer.
            prefs.edit().putLong(KEY_VERSION, version).apply();
        }
        return needUpdate;
    }

    public boolean isInterceptUrl(String url) {
        if (url == null) {
            return false;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            // Only the query is removed before the suffix test.
            path = path.substring(0, query);
        }
        // Lowercasing makes the test case-blind: "/static/App.JS?v=2" becomes "/static/app.js" and
        // matches ".js".
        path = path.toLowerCase(Locale.ENGLISH);
        for (String suffix : CACHED_SUFFIXES) {
            if (path.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Plain names only, so a name can never leave its directory.
     */
    public boolean isFileNameValid(String fileName) {
        // "app.min.js" passes. "../x" fails on the slash and "..js" fails on the prefix.
        return fileName != null && VALID_NAME.matcher(fileName).matches() && !fileName.startsWith("..");
    }

    public void saveFile(String dirPath, String fileName, byte[] data) throws IOException {
        if (!isFileNameValid(fileName) || data == null) {
            throw new IOException("invalid file");
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create dir");
        }
        // FileOutputStream replaces any existing file of that name, and an empty array leaves an
        // empty file.
        try (OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(data);
        }
    }

    /**
     * Copies fromDir/fileName to toDir/fileName; a failure is only logged.
     */
    public void copyFile(String fromDirPath, String toDirPath, String fileName) {
        if (!isFileNameValid(fileName)) {
            return;
        }
        File source = new File(fromDirPath, fileName);
        File targetDir = new File(toDirPath);
        // A missing source, or a target directory that cannot be created, ends the copy silently.
        if (!source.isFile() || (!targetDir.exists() && !targetDir.mkdirs())) {
            return;
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(source);
            OutputStream out = new FileOutputStream(new File(targetDir, fileName))) {
            int read;
            // Copies in 8 KB chunks until read returns -1. The target is overwritten if it exists.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            AuthLogger.error("FileDownloadHandler", "copyFile " + e.getClass().getSimpleName(), true);
        }
    }
}
