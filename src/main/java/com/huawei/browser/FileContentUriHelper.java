/*
 * Turns a local file into a MediaStore content uri by looking up the file's absolute path in the
 * external Files table. getContentUriFromFile calls buildMediaInfo, which calls queryMediaInfo.
 * The query fills a MediaInfo with the row's id, MIME type and media type. buildMediaInfo then
 * picks the image, audio, video or generic files base uri from the media type and appends the id.
 * When the file is missing, the lookup fails or the id is 0, the returned MediaInfo has a null
 * uri.
 */
package com.huawei.browser;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.feedskit.download.utils.ContentUriUtils;

import java.io.File;
import java.util.Locale;

/**
 * Resolves the MediaStore content uri of a file.
 */
public class FileContentUriHelper implements ContentUriUtils.FileProviderUtil {
    private static final String LOG_TAG = "FileProviderHelper";

    private static final String EXTERNAL_VOLUME = "external";

    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * These three values are the ones MediaStore stores in the MEDIA_TYPE column for images, audio
     * and video; any other value falls through to the generic Files uri.
     */
    private static final int IMAGE_MEDIA_TYPE = 1;

    private static final int AUDIO_MEDIA_TYPE = 2;

    private static final int VIDEO_MEDIA_TYPE = 3;

    /**
     * The path is bound through the single "?" argument rather than pasted into the SQL text, so
     * characters in the path cannot change the query.
     */
    private static final String DATA_SELECTION = MediaStore.MediaColumns.DATA + " = ?";

    private static final String APK_MIME_TYPE = "APK";

    private static final Locale ENGLISH_LOCALE = new Locale("en");

    private static final Uri FILES_CONTENT_URI =
            MediaStore.Files.getContentUri(EXTERNAL_VOLUME);

    /**
     * The column order fixes the cursor indices read in queryMediaInfo: 0 is the id, 1 the MIME
     * type, 2 the media type.
     */
    private static final String[] PROJECTION =
            new String[] {
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.MediaColumns.MIME_TYPE,
                    MediaStore.Files.FileColumns.MEDIA_TYPE
            };

    /**
     * Returns null without querying for a null or missing file or a directory; returns null if the
     * query throws before the MediaInfo is made.
     */
    @Nullable
    private MediaInfo queryMediaInfo(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return null;
        }

        String filePath = file.getAbsolutePath();
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        Context appContext = AppContextHolder.getAppContext();
        Cursor cursor = null;
        MediaInfo mediaInfo = null;
        try {
            cursor =
                    appContext
                            .getContentResolver()
                            .query(
                                    FILES_CONTENT_URI,
                                    PROJECTION,
                                    DATA_SELECTION,
                                    new String[] {filePath},
                                    null);
            // Created only after the query returns, so a row-less result gives a MediaInfo with id
            // 0 and null MIME type, which buildMediaInfo treats as not found.
            mediaInfo = new MediaInfo();
            // Only the first matching row is read if the same path appears more than once.
            if (cursor != null && cursor.moveToFirst()) {
                mediaInfo.mediaId = cursor.getInt(0);
                mediaInfo.mimeType = cursor.getString(1);
                mediaInfo.mediaType = cursor.getInt(2);
            }
        } catch (SQLiteException sqliteException) {
            // Every failure is logged and swallowed, so callers see a null or id-0 result rather
            // than an exception.
            Logger.e(LOG_TAG, "getMimeTypeFromDB error SQLiteException");
        } catch (RuntimeException runtimeException) {
            Logger.e(LOG_TAG, "getMimeTypeFromDB error RuntimeException");
        } catch (Exception exception) {
            Logger.e(LOG_TAG, "getMimeTypeFromDB Exception");
        } finally {
            // Closing in finally releases the cursor on success, on an empty result and after a
            // caught exception.
            if (cursor != null) {
                cursor.close();
            }
        }

        return mediaInfo;
    }

    private MediaInfo buildMediaInfo(File file) {
        MediaInfo mediaInfo = queryMediaInfo(file);
        Uri contentUri = null;
        // An id of 0 means no record was read, so a fresh MediaInfo with a null uri is used.
        if (mediaInfo == null || mediaInfo.mediaId == 0) {
            mediaInfo = new MediaInfo();
        } else if (mediaInfo.mediaType == IMAGE_MEDIA_TYPE) {
            contentUri = MediaStore.Images.Media.getContentUri(EXTERNAL_VOLUME);
        } else if (mediaInfo.mediaType == AUDIO_MEDIA_TYPE) {
            contentUri = MediaStore.Audio.Media.getContentUri(EXTERNAL_VOLUME);
        } else if (mediaInfo.mediaType == VIDEO_MEDIA_TYPE) {
            contentUri = MediaStore.Video.Media.getContentUri(EXTERNAL_VOLUME);
        } else {
            contentUri = MediaStore.Files.getContentUri(EXTERNAL_VOLUME);
        }

        if (contentUri != null) {
            mediaInfo.contentUri =
                    Uri.parse(
                            new StringBuilder(contentUri.toString())
                                    .append(File.separator)
                                    .append(mediaInfo.mediaId)
                                    .toString());
        }

        return mediaInfo;
    }

    @Nullable
    @Override
    public Uri getContentUriFromFile(File file) {
        // buildMediaInfo never returns null, so only the uri inside it can be null.
        MediaInfo mediaInfo = buildMediaInfo(file);
        return mediaInfo.getContentUri();
    }

    /**
     * Media store record of a file.
     */
    public static class MediaInfo {
        @Nullable private String mimeType;

        /**
         * Stays 0 when no row was found; 0 is the not-found marker.
         */
        private int mediaId;

        private int mediaType;

        @Nullable private Uri contentUri;

        @Nullable
        public String getMimeType() {
            return mimeType;
        }

        @Nullable
        public Uri getContentUri() {
            return contentUri;
        }
    }
}
