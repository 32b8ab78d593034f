/*
 * Reads a ZIP archive from a content URI and keeps the bytes of the manifest entry in memory for
 * later lookup. The constructor calls loadEntry. loadEntry streams the archive from the start and
 * checks the running entry count and declared sizes against caps. It skips every entry that is not
 * an exact, non-directory name match, and copies the first match through readEntryBytes under a
 * byte cap. getFileBytes serves from the resulting map, and close only empties it.
 */
package com.huawei.browser.download.apkparse;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.util.SecurityCommonException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 只解析 AndroidManifest.xml
 */
public class ApkStreamReader implements Closeable {
    private static final String TAG = "ApkStreamFile";
    private static final long MAX_ENTRY_SIZE = 50L * 1024 * 1024;    // 50 MB
    private static final int BUFFER_SIZE = 8192;                     // 8 KB
    private static final int MAX_ENTRY_COUNT = 30000;
    private static final long MAX_TOTAL_UNCOMPRESSED_SIZE = 4L * 1024 * 1024 * 1024; // 4 GB
    @NonNull
    private final ContentResolver resolver;
    @NonNull
    private final Uri fileUri;
    /**
     * Maps an entry name to its full bytes; it is filled only by loadEntry and emptied by close.
     */
    private final Map<String, byte[]> entries = new HashMap<>();

    public ApkStreamReader(@NonNull ContentResolver resolver, @NonNull Uri uri)
            throws IOException, SecurityCommonException {
        this.resolver = resolver;
        this.fileUri = uri;
        loadEntry("AndroidManifest.xml");
    }

    /**
     * Rejects empty names and names containing a dot followed by a slash or backslash, or the text
     * %00: a/../b and ./x fail, while a.b/c passes.
     */
    private boolean isSafePath(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }

        // 检查路径穿越
        return !(fileName.contains("..\\")
                || fileName.contains("../")
                || fileName.contains(".\\")
                || fileName.contains("%00")
                || fileName.contains("./")
                || fileName.contains(".\\.\\"));
    }

    private void loadEntry(String fileName) throws IOException, SecurityCommonException {
        if (TextUtils.isEmpty(fileName)) {
            Logger.errorLog(TAG, "fileName is empty");
            return;
        }
        // 打开文件输入流
        try (InputStream fileIs = resolver.openInputStream(fileUri);
                BufferedInputStream bis = new BufferedInputStream(fileIs);
                ZipInputStream zis = new ZipInputStream(bis)) {
            ZipEntry entry;
            int entryCount = 0;
            long totalSize = 0;
            // 遍历ZIP条目
            while ((entry = zis.getNextEntry()) != null) {
                // getSize is -1 when the local header records no size. Such entries add nothing to
                // totalSize and pass the declared-size check below, which leaves the byte cap in
                // readEntryBytes to hold them.
                long entrySize = entry.getSize();
                if (entrySize >= 0) {
                    totalSize += entrySize;
                }
                entryCount++;
                // Count and size run over every entry seen, skipped ones included, so a long
                // archive throws before a late match is reached; the >= makes the 30000th entry
                // throw.
                if (entryCount >= MAX_ENTRY_COUNT || totalSize > MAX_TOTAL_UNCOMPRESSED_SIZE) {
                    Logger.errorLog(TAG, "failed with too many files or too big file");
                    throw new SecurityCommonException("iterator file Exception!");
                }
                String name = entry.getName();
                // 检查条目名称
                if (!TextUtils.equals(fileName, name) || !isSafePath(name) || entry.isDirectory()) {
                    zis.closeEntry();
                    continue;
                }
                if (entrySize > MAX_ENTRY_SIZE) {
                    Logger.errorLog(TAG, "manifest file is too big");
                    throw new SecurityCommonException("iterator file Exception!");
                }
                byte[] entryBuf = readEntryBytes(zis);
                entries.put(name, entryBuf);
                // Only the first match is stored; a later entry with the same name is never read.
                break;
            }
        }
    }

    /**
     * The total is checked after each write, so at most one 8 KB chunk past the 50 MB cap is held
     * before the exception.
     */
    private byte[] readEntryBytes(ZipInputStream zis) throws IOException, SecurityCommonException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        long total = 0;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
            while ((read = zis.read(buffer)) != -1) {
                baos.write(buffer, 0, read);
                total += read;
                // 大小检查
                if (total > MAX_ENTRY_SIZE) {
                    Logger.errorLog(TAG, "read from zip stream but too big");
                    throw new SecurityCommonException("too big file to read!");
                }
            }
            return baos.toByteArray();
        }
    }

    @Override
    public void close() {
        entries.clear();
    }

    /**
     * 获取文件的二进制数据
     *
     * @param path 路径
     * @return 二进制数据，否则则返回null
     */
    @Nullable
    public byte[] getFileBytes(String path) {
        if (StringUtils.isEmpty(path)) {
            Logger.errorLog(TAG, "path is null");
            return null;
        }
        return entries.get(path);
    }
}
