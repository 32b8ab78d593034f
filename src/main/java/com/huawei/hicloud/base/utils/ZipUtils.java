/*
 * Adds a file, or every file under a folder, to a zip archive by writing a new archive at zipPath
 * plus ".tmp". copyEntries first streams the old archive's entries across, then add walks the
 * source recursively, with copy moving and counting each entry's bytes. The temporary archive
 * replaces the old one only after it has been written without error; on failure it is deleted and
 * 0 is returned.
 */
package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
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
     * Adds the file, or the files of the folder, to the archive at zipPath. An archive already
     * there keeps its entries, so several calls collect several files into one archive.
     *
     * @return the number of bytes added, 0 when nothing was added
     */
    public static long zipFile(String srcPath, String zipPath) {
        File src = new File(srcPath);
        if (!src.exists()) {
            return 0L;
        }
        File zip = new File(zipPath);
        File tmp = new File(zipPath + ".tmp");
        // A one-element array lets the recursive add calls share one counter; it sums the
        // uncompressed bytes read, not the archive size.
        long[] added = new long[1];
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(tmp))) {
            if (zip.exists()) {
                // If an added entry name is already in the archive, ZipOutputStream throws
                // ZipException, so the call returns 0 and the old archive stays.
                copyEntries(zip, out);
            }
            add(out, src, src.getName(), added);
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "zipFile failed: " + e.getClass().getSimpleName());
            if (!tmp.delete()) {
                Logger.w(TAG, "temporary archive not deleted");
            }
            return 0L;
        }
        // The old archive is deleted first because File.renameTo may not replace an existing file;
        // if the rename then fails, the new archive remains at the temporary path.
        if ((zip.exists() && !zip.delete()) || !tmp.renameTo(zip)) {
            Logger.e(TAG, "zipFile failed: archive not replaced");
            return 0L;
        }
        return added[0];
    }

    private static void copyEntries(File zip, ZipOutputStream out) throws IOException {
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                out.putNextEntry(new ZipEntry(entry.getName()));
                try (InputStream in = zipFile.getInputStream(entry)) {
                    copy(in, out);
                }
                out.closeEntry();
            }
        }
    }

    private static long copy(InputStream in, ZipOutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0L;
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            total += count;
        }
        return total;
    }

    private static void add(ZipOutputStream out, File file, String name, long[] added) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null for an unreadable folder, which then adds nothing.
            if (children == null) {
                return;
            }
            for (File child : children) {
                // Entry names keep the top folder: a folder dir holding a.txt gives the entry
                // dir/a.txt.
                add(out, child, name + "/" + child.getName(), added);
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            added[0] += copy(in, out);
        }
        out.closeEntry();
    }
}
