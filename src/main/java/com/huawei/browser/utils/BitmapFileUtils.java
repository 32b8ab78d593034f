/*
 * Saves bitmaps as PNG files in an app-private directory and reads them back, keeping a ".old"
 * backup so that a failed write leaves the previous image readable. savePngToDisk moves the
 * current file aside as the backup, writes the new file, and removes the backup only after the
 * write succeeds. readPngFromDisk falls back to the backup when the main file cannot be decoded.
 * Both methods take their context from AppContextHolder, so its init must have run first.
 * saveAndRecycle wraps a save and recycles the bitmap afterwards.
 */
package com.huawei.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapFileUtils {

    private static final String OLD_SUFFIX = ".old";

    private static final String TAG = "BitmapFileUtils";

    /**
     * Always returns true, so a failed delete is only logged. The backup is removed only when the
     * new target exists. For example, if the target is missing but the backup is present, nothing
     * is deleted and the last readable copy survives.
     */
    private static boolean deleteOldFile(@NonNull File targetFile /* new file */,
            @NonNull File oldFile) {
        Logger.i(TAG, "enter deleteOldFile");

        if (!targetFile.exists()) {
            Logger.i(TAG, "deleteOldFile, newFile does not exist, can't delete oldFile");
            return true;
        }

        if (!oldFile.exists()) {
            Logger.i(TAG, "deleteOldFile, oldFile does not exist");
            return true;
        }

        if (!oldFile.delete()) {
            Logger.e(TAG, "deleteOldFile delete oldFile failed");
        }

        // if old file delete failed, still return true
        return true;
    }

    @Nullable
    private static Bitmap readBitmap(String fileName) {
        return BitmapUtil.decodeFileToScreen(fileName);
    }

    /**
     * get bitmap from storage
     *
     * @param dirName directory name
     * @param fileName file name
     * @return bitmap
     */
    @Nullable
    public static Bitmap readPngFromDisk(String dirName, String fileName) {
        if (dirName.isEmpty()) {
            Logger.e(TAG, "read bitmap from disk png failed, directory name is empty");
            return null;
        }

        if (fileName.isEmpty()) {
            Logger.e(TAG, "read bitmap from disk png failed, file name is empty");
            return null;
        }

        // getDir creates the directory if needed. The context is null until AppContextHolder.init
        // has run.
        File mDir;
        Context context = AppContextHolder.getAppContext();
        mDir = context.getDir(dirName, Context.MODE_PRIVATE);

        String dirAbsPath = mDir.getPath();
        if (dirAbsPath.isEmpty()) {
            Logger.e(TAG, "read bitmap from disk png failed, get path " + dirName + " failed");
            return null;
        }

        // return bitmap if not null,
        // if bitmap is null, will try to read oldFile

        Bitmap bitmap = readBitmap(dirAbsPath + File.separator + fileName);

        if (bitmap == null) {
            // read old file
            Logger.w(TAG, "readPngToBitmapFromDisk, read targetFile failed, "
                    + "will try to read oldFile " + dirName + " " + fileName);
            bitmap = readBitmap(dirAbsPath + File.separator + fileName + OLD_SUFFIX);
        }
        return bitmap;
    }

    /**
     * Returns true when there is nothing to move. An existing backup is kept as is, and the target
     * is then simply overwritten. A missing target means there is nothing to back up. Only a
     * failed rename returns false, which stops the save so the current file is not overwritten
     * without a copy.
     */
    private static boolean renameTargetToOld(@NonNull File targetFile, @NonNull File oldFile,
            String dirName, String fileName) {
        Logger.d(TAG, "enter renameTargetFileToOld " + dirName + " " + fileName);

        if (oldFile.exists()) {
            Logger.e(TAG, "renameTargetFileToOld, oldFile exists " + dirName + " " + fileName);
            return true;
        }

        if (!targetFile.exists()) {
            Logger.i(TAG, "renameTargetFileToOld, targetFile does not exist "
                    + dirName + " " + fileName);
            return true;
        }

        if (!targetFile.renameTo(oldFile)) {
            Logger.e(TAG, "renameTargetFileToOld, targetFile renameTo oldFile failed "
                    + dirName + " " + fileName);
            return false;
        }

        return true;
    }

    /**
     * cache bitmap to storage
     *
     * @param saveBitmap bitmap
     * @param dirName directory name
     * @param fileName file name
     */
    public static void savePngToDisk(@Nullable final Bitmap saveBitmap,
            String dirName, String fileName) {
        // A recycled bitmap cannot be compressed, so it is rejected here along with null input.
        if (saveBitmap == null || saveBitmap.isRecycled() || dirName == null || fileName == null) {
            Logger.e(TAG, "save bitmap to disk png file failed, input is null");
            return;
        }

        if (dirName.isEmpty()) {
            Logger.e(TAG, "save bitmap to disk png file failed, directory name is empty");
            return;
        }

        if (fileName.isEmpty()) {
            Logger.e(TAG, "save bitmap to disk png file failed, file name is empty");
            return;
        }

        File mDir;
        Context context = AppContextHolder.getAppContext();
        mDir = context.getDir(dirName, Context.MODE_PRIVATE);

        String dirAbsPath = mDir.getPath();
        if (dirAbsPath == null || dirAbsPath.isEmpty()) {
            Logger.e(TAG, "save bitmap to disk png file failed, get path " + dirName + "failed");
            return;
        }

        // save bitmap in 3 steps
        // 1: if targetFile and oldFile both exist, delete oldFile
        // * a failed delete is only logged, continue with next step
        //
        // 2: if oldFile does not exist and targetFile exists, rename targetFile to oldFile
        // * if rename to oldFile failed, return
        //
        // 3: save bitmap to targetFile
        // * if saving failed, return
        // * if saving succeeded, delete oldFile
        File targetFile = new File(dirAbsPath + File.separator + fileName);
        File oldFile = new File(dirAbsPath + File.separator + fileName + OLD_SUFFIX);
        if (!deleteOldFile(targetFile, oldFile)) {
            return;
        }

        if (!renameTargetToOld(targetFile, oldFile, dirName, fileName)) {
            return;
        }

        // The backup is removed only after a successful write. If the write fails, the backup
        // stays behind for readPngFromDisk to fall back on.
        if (writeTargetFile(targetFile, saveBitmap, dirName, fileName)) {
            deleteOldFile(targetFile, oldFile);
        }
    }

    /**
     * Any exception from the save is logged and swallowed. The bitmap is recycled whether or not
     * the save succeeded, so the caller must not use it afterwards.
     */
    public static void saveAndRecycle(@Nullable final Bitmap bitmap,
            String dirName, String fileName) {
        try {
            savePngToDisk(bitmap, dirName, fileName);
        } catch (Exception e) {
            Logger.w(TAG, "saveBitmapToDiskPng failed");
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    private static boolean writeTargetFile(@NonNull File targetFile, @NonNull Bitmap bitmap,
            String dirName, String fileName) {
        Logger.d(TAG, "enter writeTargetFile " + dirName + " " + fileName);

        if (bitmap.isRecycled()) {
            Logger.w(TAG, "cannot write recyclerd bitmap");
            return false;
        }

        try {
            // An existing target is reused. Opening the FileOutputStream below truncates it before
            // new data is written.
            if (!targetFile.exists() && !targetFile.createNewFile()) {
                Logger.e(TAG, "save bitmap to disk png file, create file failed "
                        + dirName + " " + fileName);
                return false;
            }
        } catch (IOException e) {
            Logger.e(TAG, "save bitmap to disk png file, "
                    + "create file failed:" + e.getMessage());
            return false;
        }

        try (ByteArrayOutputStream baos = new ByteArrayOutputStream();
                FileOutputStream fos = new FileOutputStream(targetFile)) {
            // The whole PNG is built in memory and then written in one call. The quality value of
            // 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            fos.write(baos.toByteArray());
        } catch (IOException e) {
            Logger.e(TAG, "save bitmap to disk png file, "
                    + "write file to " + dirName + " failed :" + e.getMessage());
            return false;
        }

        Logger.d(TAG, "finish writeTargetFile " + dirName + " " + fileName);
        return true;
    }

}
