/*
 * Helpers for the download code's file handling: checking whether a download's file exists as a
 * plain path or as a content URI, hashing a file's contents with SHA-256, creating MediaStore
 * entries for new downloads and deleting directory trees. Content URIs go through the
 * application's ContentResolver, while plain paths use java.io.File. getFileStorageUri picks a
 * MediaStore collection and relative folder from the MIME type's prefix and the volume chosen by
 * getVolumeName, then inserts a row. If the first insert returns no URI, it retries once with a
 * timestamped name. Many methods read the application context from ContextUtils and report failure
 * as false, null or an empty string.
 */
package com.huawei.feedskit.download.utils;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import com.huawei.feedskit.download.adapter.DownloadTask;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.SysUtils;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtils {
    /**
     * Path prefix that getVolumeNameFromPath maps to the "primary" volume name.
     */
    private static final String EXTERNAL_PATH = "/storage/emulated";

    private static final String TAG = "FileUtils";

    /**
     * MIME type prefixes that route a file to the image, video or audio MediaStore collection and
     * folder; anything else goes to Downloads.
     */
    private static final String FILE_TYPE_IMAGE = "image";

    private static final String FILE_TYPE_VIDEO = "video";

    private static final String FILE_TYPE_AUDIO = "audio";

    /**
     * Parses the string as a URI and reports whether it can be opened for reading through the
     * ContentResolver; the descriptor is closed at once, so the check keeps no handle. A missing
     * file, denied access, an unsupported URI and a failed close all give false.
     */
    public static boolean fileExists(@Nullable String sourceFilePath) {
        Context applicationContext = ContextUtils.getApplicationContext();
        if (applicationContext == null) {
            return false;
        }
        if (sourceFilePath == null || StringUtils.isEmpty(sourceFilePath)) {
            return false;
        }

        Uri fileUri = Uri.parse(sourceFilePath);
        if (fileUri == null) {
            return false;
        }

        ContentResolver resolver = applicationContext.getContentResolver();
        try {
            ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(fileUri, "r");
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
            // Reached even when openFileDescriptor gives null, so only an exception makes the
            // result false.
            return true;
        } catch (FileNotFoundException fe) {
            Logger.w(TAG, "file not found");
        } catch (SecurityException se) {
            Logger.w(TAG, "has no access");
        } catch (IllegalArgumentException ie) {
            Logger.w(TAG, "illegal argument");
        } catch (IOException le) {
            Logger.w(TAG, "close file error");
        }
        return false;
    }

    /**
     * Checks a plain file system path; a directory at that path gives false.
     */
    public static boolean fileExistsInPath(@Nullable String sourceFilePath) {
        if (sourceFilePath != null) {
            File file = new File(sourceFilePath);
            if (file.exists() && file.isFile()) {
                return true;
            }
        }
        return false;
    }

    /**
     * With storage type 0 the task is checked by its file path; any other value checks its content
     * URI instead.
     */
    public static boolean taskFileExists(DownloadTask task) {
        return task.getStorageType() == 0
                ? fileExistsInPath(task.getPath())
                : fileExists(task.getContentUri());
    }

    /**
     * Resolves dbName against the app's database directory and checks that resolved path.
     */
    public static boolean dbExist(@NonNull String dbName) {
        String realDbPath = ContextUtils.getApplicationContext().getDatabasePath(dbName).getPath();
        if (com.huawei.hicloud.base.utils.FileUtils.fileExists(realDbPath)) {
            Logger.i(TAG, "this db is exist, dbName: " + realDbPath);
            return true;
        }
        return false;
    }

    /**
     * Reads the DISPLAY_NAME column of the first row the provider returns. defaultVal is kept when
     * the URI is null, no resolver is available, the query returns no row or the column is null.
     */
    public static String getFileNameByUri(Uri contentUri, String defaultVal) {
        if (contentUri == null) {
            return defaultVal;
        }

        String displayName = defaultVal;
        ContentResolver resolver = ContextUtils.getApplicationContext().getContentResolver();
        if (resolver == null) {
            return displayName;
        }

        // try-with-resources closes the cursor even when reading the column throws.
        try (Cursor returnCursor = resolver.query(contentUri,
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null, null)) {
            if (returnCursor != null && returnCursor.moveToFirst()) {
                int nameIndex = returnCursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                if (!returnCursor.isNull(nameIndex)) {
                    displayName = returnCursor.getString(nameIndex);
                }
            }
        }
        return displayName;
    }

    /**
     * Streams the content behind a URI string through SHA-256 in 4096-byte chunks and returns the
     * digest as hex via StringUtils.byte2hex. An empty string comes back for no context, an empty
     * URI, an empty file and any open, algorithm or read error.
     */
    public static String getFileSHA256(@NonNull String fileUri) {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return "";
        }
        if (StringUtils.isEmpty(fileUri)) {
            return "";
        }
        Uri uri = Uri.parse(fileUri);
        if (uri == null) {
            return "";
        }

        ParcelFileDescriptor descriptor = null;
        FileInputStream inputStream = null;
        try {
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (descriptor == null) {
                return "";
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            inputStream = new FileInputStream(descriptor.getFileDescriptor());
            byte[] buffer = new byte[4096];
            // The first read happens before the loop so an empty stream can be detected and
            // rejected before any digest is produced.
            int read = inputStream.read(buffer);
            // an empty file has no hash
            if (read <= 0) {
                return "";
            }
            // read returns -1 at end of stream, which ends the loop; only the bytes actually read
            // in each chunk are fed to the digest.
            while (read > 0) {
                digest.update(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            Logger.i(TAG, "get file sha256");
            return StringUtils.byte2hex(digest.digest());
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "getFileSHA256 Exceptionm, file not found");
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getFileSHA256 NoSuchAlgorithmException: " + e.getMessage());
        } catch (IOException e) {
            Logger.e(TAG, "getFileSHA256 IOException: " + e.getMessage());
        } finally {
            // Runs on every path, including the early returns for a null descriptor and an empty
            // file, so neither resource is left open.
            CloseUtils.close(inputStream);
            CloseUtils.close(descriptor);
        }
        return "";
    }

    /**
     * Opens an output stream to the URI and closes it without writing anything. Returns false when
     * the URI is null, no resolver is available or the provider can't open the URI.
     */
    public static boolean createEmptyFile(Uri uri) {
        if (uri == null) {
            Logger.w(TAG, "createEmptyFile failed, uri is null.");
            return false;
        }
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();
        if (contentResolver != null) {
            try {
                Logger.d(TAG, "createEmptyFile, uri: " + uri.toString());
                CloseUtils.close(contentResolver.openOutputStream(uri));
                return true;
            } catch (FileNotFoundException e) {
                Logger.e(TAG, "createEmptyFile failed");
            }
        }
        return false;
    }

    /**
     * When SysUtils.isAfterP() is false, legacy mode is reported without calling
     * Environment.isExternalStorageLegacy, which exists only from Android Q; on later releases any
     * exception also falls back to true.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public static boolean isExternalStorageLegacy() {
        if (!SysUtils.isAfterP()) {
            return true;
        }
        try {
            return Environment.isExternalStorageLegacy();
        } catch (Exception e) {
            Logger.e(TAG, "isExternalStorageLegacy exception, assume legacy mode");
        }
        return true;
    }

    /**
     * Inserts the current time as yyyyMMdd_HHmmss before the last extension. "a.pdf" becomes
     * "a_<time>.pdf", and a name with no dot becomes "name_<time>". Locale.US keeps the digits
     * ASCII whatever the device locale.
     */
    private static String appendTimeStamp(@Nullable String saveFileName) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
        String currentTime = sdf.format(new Date());
        if (saveFileName == null || StringUtils.isEmpty(saveFileName)) {
            return currentTime;
        }
        int extensionStartIndex = saveFileName.lastIndexOf('.');
        // A last dot at index 0 means the whole name is an extension such as ".apk", so the time
        // becomes the base name: "<time>.apk".
        if (extensionStartIndex == 0) {
            return currentTime + saveFileName;
        } else if (extensionStartIndex < 0) {
            return saveFileName + "_" + currentTime;
        } else {
            return saveFileName.substring(0, extensionStartIndex) + "_" + currentTime
                + saveFileName.substring(extensionStartIndex);
        }
    }

    /**
     * Starts from the primary external volume. When EmuiBuildVersion.isStoreInSdcard() is true, it
     * switches to the first listed external volume that isn't primary; if there is none, primary
     * is kept.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String getVolumeName(Context context) {
        String destVolume = MediaStore.VOLUME_EXTERNAL_PRIMARY;
        if (context == null) {
            Logger.e(TAG, "buildUriWithMimeType, context is null");
            return destVolume;
        }
        if (EmuiBuildVersion.isStoreInSdcard()) {
            for (String volumeName : MediaStore.getExternalVolumeNames(context)) {
                if (!MediaStore.VOLUME_EXTERNAL_PRIMARY.equals(volumeName)) {
                    destVolume = volumeName;
                    Logger.i(TAG, "getVolumeName, found sdcard");
                    break;
                }
            }
        }
        return destVolume;
    }

    /**
     * Wraps ContentResolver.insert so that any exception, like a missing resolver, yields null;
     * getFileStorageUri uses that null to decide on its retry.
     */
    @Nullable
    private static Uri insert(Uri uri, ContentValues values) {
        ContentResolver contentResolver = ContextUtils.getApplicationContext().getContentResolver();
        if (contentResolver == null) {
            Logger.e(TAG, "insert failed, resolver is null");
            return null;
        }
        Uri resultUri = null;
        try {
            resultUri = contentResolver.insert(uri, values);
        } catch (Exception e) {
            Logger.e(TAG, "buildStorageType, failed with exception");
        }
        return resultUri;
    }

    /**
     * Image, audio and video prefixes pick their own collection on the chosen volume; everything
     * else, including an empty type, goes to Downloads. startsWith is case-sensitive, so
     * "Image/png" lands in Downloads.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static Uri buildUriWithMimeType(Context context, String mimeType) {
        Uri fileStorageUri = null;
        String volumeName = getVolumeName(context);
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.startsWith(FILE_TYPE_IMAGE)) {
                fileStorageUri = MediaStore.Images.Media.getContentUri(volumeName);
            } else if (mimeType.startsWith(FILE_TYPE_AUDIO)) {
                fileStorageUri = MediaStore.Audio.Media.getContentUri(volumeName);
            } else if (mimeType.startsWith(FILE_TYPE_VIDEO)) {
                fileStorageUri = MediaStore.Video.Media.getContentUri(volumeName);
            } else {
                fileStorageUri = MediaStore.Downloads.getContentUri(volumeName);
            }
        } else {
            fileStorageUri = MediaStore.Downloads.getContentUri(volumeName);
        }
        return fileStorageUri;
    }

    /**
     * Builds a tree URI on the external storage documents provider whose document id is
     * savePrimaryDir plus ":Download" (for example "primary:Download"), then wraps it as a
     * DocumentFile. Returns null for an empty directory or a missing context.
     */
    @Nullable
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static DocumentFile getDocumentFile(@Nullable String savePrimaryDir) {
        DocumentFile documentFile = null;
        if (TextUtils.isEmpty(savePrimaryDir)) {
            return null;
        }
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            Logger.e(TAG, "getDocumentFile error: context is null");
            return null;
        }
        Uri uri = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents",
                savePrimaryDir + ":Download");
        documentFile = DocumentFile.fromTreeUri(context, uri);
        return documentFile;

    }

    /**
     * Chooses the top folder from the MIME prefix with the same rules as buildUriWithMimeType and
     * appends the given directory: "video/mp4" with "App" gives Movies/App.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static String getRelativePathWithMimeType(String mimeType, String savePrimaryDir) {
        if (!TextUtils.isEmpty(mimeType)) {
            if (mimeType.startsWith(FILE_TYPE_IMAGE)) {
                return Environment.DIRECTORY_PICTURES + File.separator + savePrimaryDir;
            } else if (mimeType.startsWith(FILE_TYPE_AUDIO)) {
                return Environment.DIRECTORY_MUSIC + File.separator + savePrimaryDir;
            } else if (mimeType.startsWith(FILE_TYPE_VIDEO)) {
                return Environment.DIRECTORY_MOVIES + File.separator + savePrimaryDir;
            }
        }
        return Environment.DIRECTORY_DOWNLOADS + File.separator + savePrimaryDir;
    }

    /**
     * Inserts a MediaStore row holding the MIME type and display name, plus a relative path when
     * saveSecondaryDir is non-empty; savePrimaryDir is only logged. Returns the new row's URI, or
     * null when there is no context, the MIME type is empty or both inserts fail.
     */
    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri getFileStorageUri(@NonNull String mimeType, @Nullable String fileName,
            @Nullable String savePrimaryDir, String saveSecondaryDir) {
        Logger.d(TAG, "mimeType: " + mimeType + "|fileName: " + fileName + "|savePrimaryDir: " + savePrimaryDir
                + "|secondaryDir: " + saveSecondaryDir);
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return null;
        }

        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }

        Uri fileStorageUri = buildUriWithMimeType(context, mimeType);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

        // Without a secondary directory RELATIVE_PATH stays unset, so placement is left to the
        // provider.
        if (saveSecondaryDir != null && !StringUtils.isEmpty(saveSecondaryDir)) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, getRelativePathWithMimeType(mimeType, saveSecondaryDir));
        }

        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        Uri resultUri = insert(fileStorageUri, values);
        // One retry only, with the same values except a timestamped display name; a second failure
        // returns null.
        if (resultUri == null) {
            Logger.w(TAG, "buildStorageType, first insert failed");
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, appendTimeStamp(fileName));
            resultUri = insert(fileStorageUri, values);
        }
        return resultUri;
    }

    /**
     * Anything starting with /storage/emulated maps to "primary" before any splitting. Paths with
     * fewer than three split segments give null.
     */
    @Nullable
    public static String getVolumeNameFromPath(@NonNull String dirOrFilePath) {
        if (dirOrFilePath.startsWith(EXTERNAL_PATH)) {
            return "primary";
        }
        // the volume name is the third path segment, e.g. "/storage/<volume>/..."
        String[] pathItems = dirOrFilePath.split("/");
        // Splitting a path that starts with "/" yields an empty first element, so
        // "/storage/ABCD-1234/Download" gives ["", "storage", "ABCD-1234", "Download"] and index 2
        // is "ABCD-1234".
        if (pathItems.length > 2) {
            return pathItems[2];
        }
        return null;
    }

    /**
     * Prefers a content URI from ContentUriUtils and falls back to a file URI when that call
     * throws IllegalArgumentException or returns null.
     */
    public static Uri getUriForFile(File file) {
        Uri fileUri = null;
        try {
            fileUri = ContentUriUtils.getContentUriFromFile(file);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "Could not create content uri: " + e.getMessage());
        }
        if (fileUri == null) {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory, so children must go
     * before their parent. A failed delete is only logged and the walk goes on with the remaining
     * entries. Must be called off the main thread, as the assertion enforces.
     */
    public static void recursivelyDeleteFile(File file) {
        ThreadUtils.assertOnBackgroundThread();
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error; the directory's own delete is still
            // attempted below.
            if (files != null) {
                for (File child : files) {
                    recursivelyDeleteFile(child);
                }
            }
        }
        if (!file.delete()) {
            Logger.e(TAG, "Failed to delete file");
        }
    }
}
