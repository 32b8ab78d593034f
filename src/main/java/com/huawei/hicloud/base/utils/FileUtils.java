package com.huawei.hicloud.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers that log failures instead of throwing them.
 */
public final class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Sets the size of each read in the streaming loops, not total memory: readFromStream still
     * holds the whole content.
     */
    private static final int BUFFER_SIZE = 8192;

    private FileUtils() {
    }

    public static boolean fileExists(@Nullable String path) {
        // A null or empty path counts as absent without touching the disk; an existing folder also
        // counts as existing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * @return true when the content uri (or file uri) can be opened
     */
    public static boolean fileExists(@Nullable Context context, @Nullable Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        // A file uri is checked as a plain path. A file uri with a null path fails the empty check
        // and gives false.
        if ("file".equals(uri.getScheme())) {
            return fileExists(uri.getPath());
        }
        // Opening the stream is the test itself. A provider that throws or returns null gives
        // false, and try-with-resources closes the stream at once.
        try (InputStream ignored = context.getContentResolver().openInputStream(uri)) {
            return ignored != null;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /**
     * Makes the folder and its parents.
     *
     * @return true when the folder exists afterwards
     */
    public static boolean createFileDirPath(@Nullable String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return false;
        }
        File dir = new File(dirPath);
        // isDirectory is checked first because mkdirs returns false when the folder already
        // exists. A regular file at that path makes both checks false.
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Makes the parent folders of the file.
     *
     * @return true when the parent folder exists afterwards
     */
    public static boolean createFilePath(@Nullable String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File parent = new File(filePath).getParentFile();
        // A bare name such as "a.txt" has no parent and counts as success, since no folder has to
        // be made.
        return parent == null || parent.isDirectory() || parent.mkdirs();
    }

    /**
     * Makes an empty file (and its folders) unless it exists.
     *
     * @return true when the file exists afterwards
     */
    public static boolean createEmptyFile(@Nullable String filePath) {
        // This also rejects null and empty paths, so the File built below never receives null.
        if (!createFilePath(filePath)) {
            return false;
        }
        File file = new File(filePath);
        try {
            // An existing file is left as it is, so its content survives.
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            Logger.e(TAG, "createEmptyFile failed");
            return false;
        }
    }

    /**
     * Deletes the file, or the folder with all it holds.
     *
     * @return true when nothing is left
     */
    public static boolean deleteFile(@Nullable File file) {
        // A null or missing target counts as already deleted, so repeated calls keep returning
        // true.
        if (file == null || !file.exists()) {
            return true;
        }
        // Children go first, depth first, because File.delete fails on a folder that is not empty.
        // A child that stays behind makes the final delete return false.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(@Nullable String path) {
        // Unlike deleteSingleFile, an empty path here means there is nothing to delete and returns
        // true.
        return TextUtils.isEmpty(path) || deleteFile(new File(path));
    }

    /**
     * Deletes the document at the uri.
     *
     * @return true when it was deleted
     */
    public static boolean deleteFile(@Nullable Context context, @Nullable Uri uri) {
        if (context == null || uri == null) {
            return false;
        }
        if ("file".equals(uri.getScheme())) {
            return deleteFile(uri.getPath());
        }
        try {
            // Success means the provider reported at least one deleted row; 0 rows gives false.
            return context.getContentResolver().delete(uri, null, null) > 0;
        } catch (RuntimeException e) {
            Logger.e(TAG, "deleteFile by uri failed: " + e.getClass().getSimpleName());
            return false;
        }
    }

    /**
     * Deletes a single file (not a folder).
     *
     * @return true when it was deleted
     */
    public static boolean deleteSingleFile(@Nullable String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // isFile keeps this from removing an empty folder, which File.delete alone would do.
        return file.isFile() && file.delete();
    }

    /**
     * Copies src to dest.
     *
     * @param overwrite whether an existing dest is replaced
     * @return true when dest holds the copy
     */
    public static boolean copy(@Nullable String destPath, @Nullable String srcPath, boolean overwrite) {
        if (TextUtils.isEmpty(destPath) || TextUtils.isEmpty(srcPath)) {
            return false;
        }
        return copy(new File(destPath), new File(srcPath), overwrite);
    }

    public static boolean copy(@Nullable File dest, @Nullable File src, boolean overwrite) {
        if (dest == null || src == null || !src.isFile()) {
            return false;
        }
        // Without overwrite, an existing dest aborts the copy before any stream opens, so its
        // content stays untouched.
        if (dest.exists() && !overwrite) {
            return false;
        }
        // The parent folders are made first so that FileOutputStream does not fail on a missing
        // folder.
        if (!createFilePath(dest.getPath())) {
            return false;
        }
        // Opening FileOutputStream truncates dest at once. If reading fails partway, dest keeps
        // only the bytes copied so far and the method returns false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "copy failed");
            return false;
        }
    }

    /**
     * @return the text of the stream (UTF-8), null on failure
     */
    @Nullable
    public static String readFromStream(@Nullable InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            // The bytes are gathered in full before decoding, so a multi-byte UTF-8 character
            // split across two reads stays intact.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            // The stream is read to its end but never closed here; the caller owns it, as
            // readFromFile does with its try block.
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.e(TAG, "readFromStream failed");
            return null;
        }
    }

    /**
     * @return the text of the file (UTF-8), null on failure
     */
    @Nullable
    public static String readFromFile(@Nullable File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return readFromStream(in);
        } catch (IOException e) {
            Logger.e(TAG, "readFromFile failed");
            return null;
        }
    }

    @Nullable
    public static String readFromFile(@Nullable String path) {
        return TextUtils.isEmpty(path) ? null : readFromFile(new File(path));
    }

    /**
     * @return the lines of the file, empty on failure
     */
    @NonNull
    public static List<String> readLinesFromFile(@Nullable String path) {
        List<String> lines = new ArrayList<>();
        // A missing path, a folder and a read error all give an empty list, so callers cannot tell
        // them apart.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return lines;
        }
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            // Lines read before the error stay in the list and are returned.
            Logger.e(TAG, "readLinesFromFile failed");
        }
        return lines;
    }

    /**
     * Writes the lines to the file, one a line.
     *
     * @return true on success
     */
    public static boolean batchWriteLinesIntoFile(@Nullable File file, @Nullable List<String> lines) {
        if (file == null || lines == null || !createFilePath(file.getPath())) {
            return false;
        }
        try (BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            for (String line : lines) {
                // A null entry becomes a blank line, so the file keeps one line per list element.
                writer.write(line == null ? "" : line);
                writer.newLine();
            }
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "batchWriteLinesIntoFile failed");
            return false;
        }
    }

    public static boolean batchWriteLinesIntoFile(@Nullable String path, @Nullable List<String> lines) {
        return !TextUtils.isEmpty(path) && batchWriteLinesIntoFile(new File(path), lines);
    }

    /**
     * Writes the text (UTF-8) to the file, replacing it.
     *
     * @return true on success
     */
    public static boolean writeToFile(@Nullable File file, @Nullable String content) {
        // Null content is refused, so the existing file is neither created nor truncated.
        if (file == null || content == null || !createFilePath(file.getPath())) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger.e(TAG, "writeToFile failed");
            return false;
        }
    }

    /**
     * Writes the stream to the file, replacing it.
     *
     * @return the bytes written, -1 on failure
     */
    public static long writeToFile(@Nullable File file, @Nullable InputStream inputStream) {
        // Failure returns -1 and not 0, so it can be told apart from an empty stream, which writes
        // 0 bytes.
        if (file == null || inputStream == null || !createFilePath(file.getPath())) {
            return -1L;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[BUFFER_SIZE];
            long total = 0L;
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                // The total is a long so that streams larger than Integer.MAX_VALUE bytes are
                // counted correctly. The input stream is left open for the caller.
                total += count;
            }
            return total;
        } catch (IOException e) {
            Logger.e(TAG, "writeToFile from stream failed");
            return -1L;
        }
    }

    public static boolean writeToFile(@Nullable String path, @Nullable String content) {
        return !TextUtils.isEmpty(path) && writeToFile(new File(path), content);
    }

    /**
     * @return the files in the folder, empty when none
     */
    @NonNull
    public static List<File> readFileList(@Nullable File dir) {
        if (dir == null) {
            return new ArrayList<>();
        }
        File[] files = dir.listFiles();
        // listFiles returns null for a non-folder or on an I/O error, and both cases become an
        // empty list. Copying into an ArrayList lets callers add and remove, which the fixed-size
        // Arrays.asList view does not allow.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }

    /**
     * @return the names of the files in the folder, empty when none
     */
    @NonNull
    public static List<String> readFileNameList(@Nullable File dir) {
        List<String> names = new ArrayList<>();
        // Goes through readFileList, so a null or unreadable folder yields an empty list rather
        // than null.
        for (File file : readFileList(dir)) {
            names.add(file.getName());
        }
        return names;
    }

    @NonNull
    public static List<String> readFileNameList(@Nullable String dirPath) {
        return TextUtils.isEmpty(dirPath) ? new ArrayList<>() : readFileNameList(new File(dirPath));
    }

    /**
     * Shared by the three getFileSHA256 overloads. It reads the stream to its end and leaves
     * closing to the caller, who opened it with try-with-resources.
     */
    @Nullable
    private static String sha256(@NonNull InputStream in) throws IOException {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = in.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
            return StringUtils.byte2hex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "no SHA-256");
            return null;
        }
    }

    /**
     * @return the SHA-256 of the file as hex, null on failure
     */
    @Nullable
    public static String getFileSHA256(@Nullable File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            return sha256(in);
        } catch (IOException e) {
            Logger.e(TAG, "getFileSHA256 failed");
            return null;
        }
    }

    @Nullable
    public static String getFileSHA256(@Nullable String path) {
        return TextUtils.isEmpty(path) ? null : getFileSHA256(new File(path));
    }

    @Nullable
    public static String getFileSHA256(@Nullable Context context, @Nullable Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null; that gives a null hash rather than the digest of
            // nothing.
            return in == null ? null : sha256(in);
        } catch (IOException | RuntimeException e) {
            Logger.e(TAG, "getFileSHA256 by uri failed");
            return null;
        }
    }

    /**
     * @return the display name of the document at the uri, null when unknown
     */
    @Nullable
    public static String getFileNameByUri(@Nullable Context context, @Nullable Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getLastPathSegment();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // moveToFirst is false for an empty cursor, and that case falls through to null.
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Logger.e(TAG, "getFileNameByUri failed");
        }
        return null;
    }

    /**
     * @return a uri for the file
     */
    @Nullable
    public static Uri getFileStorageUri(@Nullable String path) {
        return TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path));
    }

    /**
     * @return the part after the last '/' of the path
     */
    public static String getSplitLastName(@Nullable String path) {
        // There is no empty check here; null and empty paths go straight to
        // StringUtils.extractFileName.
        return StringUtils.extractFileName(path);
    }
}
