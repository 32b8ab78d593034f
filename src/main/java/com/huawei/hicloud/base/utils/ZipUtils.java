package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips files.
 */
public final class ZipUtils {
    private static final String TAG = "ZipUtils";

    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
    }

    /**
     * Zips the file, or the files of the folder, into zipPath.
     *
     * @return true on success
     */
    public static boolean zipFile(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return false;
        }
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            add(out, src, src.getName());
            return true;
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "zipFile failed: " + e.getClass().getSimpleName());
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                add(out, child, name + "/" + child.getName());
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        out.closeEntry();
    }
}
