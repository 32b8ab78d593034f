/*
 * Caches article text as local files under the voice home directory so it can be read aloud later.
 * The save method runs the steps in a fixed order: it makes sure the directory exists, prunes the
 * oldest files if there are too many, and then writes each entry's text. The clear and save
 * methods are both synchronized on the class, so deleting the whole directory cannot overlap with
 * a save. A file's path comes from a ContentTextInfo body and its contents from that object's
 * realText.
 */
package com.huawei.feedskit.voice.data.file;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.voice.Constants;
import com.huawei.feedskit.voice.data.model.BaseSourceReadInfo;
import com.huawei.feedskit.voice.data.model.ContentTextInfo;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 读文章-文本缓存文件写入
 */
public class ReadTextDiskWriter {
    /**
     * Scales maxFileCount into a file budget, because the limit is counted in units of this many
     * files.
     */
    static final int MULTIPLY_RATIO = 50;

    /**
     * Extra fraction above the budget that triggers pruning, so pruning starts at twice the
     * budget.
     */
    static final float HIGH_THRESHOLD_PERCENT = 1.0f;

    /**
     * Extra fraction above the budget left after pruning, so pruning stops at 1.5 times the
     * budget.
     */
    static final float LOW_THRESHOLD_PERCENT = 0.5f;

    private static final String TAG = "ReadTextDiskWriter";

    /**
     * Deletes the entire cache directory, so every cached text file is gone until the next save
     * writes new ones.
     */
    public static synchronized void clear() {
        Logger.i(TAG, "clear read text files");
        FileUtils.deleteFile(Constants.VOICE_FILE_HOME_PATH);
    }

    /**
     * 创建文件夹
     *
     * @param filePath File，filePath路径
     * @return boolean，是否成功
     */
    protected static boolean createFilePathIfNeeded(@NonNull File filePath) {
        // An existing directory counts as success, and mkdirs is tried only when the path does not
        // exist.
        if (!filePath.exists() && !filePath.mkdirs()) {
            Logger.e(TAG, "mkdir failed");
            return false;
        }
        return true;
    }

    /**
     * 删除缓存文件，防止缓存文件太多
     *
     * @param maxFileCount int，最大文件数目
     * @param fileList File[]，文件列表
     */
    protected static void deleteOldFiles(int maxFileCount, @Nullable File[] fileList) {
        // A null listing (for example when the directory could not be listed) skips pruning, and
        // the write still goes ahead.
        if (fileList == null) {
            return;
        }

        // Pruning waits until the count reaches budget times two, so small overshoots don't cause
        // a delete on every save; for maxFileCount 10 it starts at 1000 files.
        if (fileList.length < (int) (maxFileCount * MULTIPLY_RATIO * (1 + HIGH_THRESHOLD_PERCENT))) {
            return;
        }

        // Cuts the count back to budget times 1.5; with maxFileCount 10 and 1000 files that is
        // 1000 - 750 = 250 files to delete.
        int toBeRemoved = fileList.length - (int) (maxFileCount * MULTIPLY_RATIO * (1 + LOW_THRESHOLD_PERCENT));
        Logger.i(TAG, "cached read text is too many, will delete old, current size: "
                + fileList.length + ", to be del: " + (toBeRemoved));

        //cache文件太多，以最后修改时间升序排序
        try {
            // Oldest files come first, so the sublist below removes the least recently modified
            // ones; if the sort throws, deletion still proceeds on whatever order the array is in.
            Arrays.sort(fileList, Comparator.comparingLong(File::lastModified));
        } catch (IllegalArgumentException ex) {
            Logger.e(TAG, "sort exception : " + ex.getMessage());
        }

        //从头开始删除最旧的文件
        Arrays.asList(fileList).subList(0, toBeRemoved).forEach(file -> {
            // A failed delete is only logged and does not stop the rest, so the count may stay
            // above the target.
            if (!file.delete()) {
                Logger.e(TAG, "delete file failed: " + file.getName());
            }
        });
    }

    /**
     * 写缓存文件内容
     *
     * @param readInfos List<BaseSourceReadInfo>，阅读信息列表
     * @param maxFileCount int，最大文件数目
     * @return List<BaseSourceReadInfo>，缓存文件成功的阅读信息列表
     */
    @NonNull
    public static synchronized List<BaseSourceReadInfo> save(@NonNull List<BaseSourceReadInfo> readInfos,
                                                             int maxFileCount) {
        // The directory is fixed by a constant, and the file names inside it come from each
        // entry's body.
        File filePath = new File(Constants.VOICE_FILE_HOME_PATH);
        if (!createFilePathIfNeeded(filePath)) {
            return Collections.emptyList();
        }
        // Pruning runs before writing, so the files about to be written are not counted or deleted
        // in this pass.
        deleteOldFiles(maxFileCount, filePath.listFiles());
        return writeToFile(readInfos);
    }

    /**
     * 缓存合集文本内容至本地文件
     *
     * @param contentTextInfoMap Map<String, ContentTextInfo>, 合集文件
     * @return boolean，缓存合集文本内容写入文件成功或失败
     */
    private static boolean writeGroupFile(@Nullable Map<String, ContentTextInfo> contentTextInfoMap) {
        // An empty or missing map counts as failure, so the group is left out of the success list.
        if (contentTextInfoMap == null || contentTextInfoMap.size() <= 0) {
            Logger.e(TAG, "writeGroupFile contentTextInfoMap is null");
            return false;
        }
        // Stops at the first bad or failed entry, and files already written for earlier entries
        // stay on disk even though the whole group is reported as failed.
        for (Map.Entry<String, ContentTextInfo> entry : contentTextInfoMap.entrySet()) {
            ContentTextInfo contentTextInfo = entry.getValue();
            if (contentTextInfo == null || contentTextInfo.getBody() == null) {
                Logger.e(TAG, "writeGroupFile contentTextInfo or body is null");
                return false;
            }
            // The body string is used as the target file path, and realText is the content written
            // there.
            boolean status = FileUtils.writeToFile(new File(contentTextInfo.getBody()), contentTextInfo.getRealText());
            if (!status) {
                Logger.e(TAG, "writeGroupFile failed");
                return false;
            }
        }
        return true;
    }

    /**
     * 缓存内容到本地文件
     *
     * @param readInfos List<BaseSourceReadInfo>，阅读信息列表
     * @return List<BaseSourceReadInfo>，缓存文件成功的阅读信息列表
     */
    protected static List<BaseSourceReadInfo> writeToFile(@NonNull List<BaseSourceReadInfo> readInfos) {
        List<BaseSourceReadInfo> successList = new ArrayList<>();
        readInfos.forEach(readInfo -> {
            // The branch depends on isGroup, which checks for an audio group on the document, not
            // on the subclass; a group-type object without an audio group would go the single path
            // and be skipped.
            if (readInfo.isGroup()) {
                Logger.i(TAG, "writeToFile is group");
                if (writeGroupFile(readInfo.getContentTextInfoMap())) {
                    successList.add(readInfo);
                }
                // Pauses 20 ms after every attempted write, whether or not it succeeded, so a list
                // of n entries takes at least n × 20 ms on the calling thread.
                SystemClock.sleep(20);
                return;
            }

            ContentTextInfo contentTextInfo = readInfo.getContentTextInfo();
            // Entries with no text info or body are dropped silently, with no log and no pause.
            if (contentTextInfo == null || contentTextInfo.getBody() == null) {
                return;
            }
            boolean status = FileUtils.writeToFile(new File(contentTextInfo.getBody()), contentTextInfo.getRealText());
            if (status) {
                successList.add(readInfo);
            }
            SystemClock.sleep(20);
        });
        return successList;
    }
}
