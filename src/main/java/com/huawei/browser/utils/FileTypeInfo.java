package com.huawei.browser.utils;

import androidx.annotation.Nullable;

/**
 * File type information
 *
 */
public final class FileTypeInfo {
    /**
     * Arbitrary file is 6
     */
    public static final int KIND_6 = 6;

    /**
     * Audio file is 4
     */
    public static final int KIND_4 = 4;

    /**
     * image file is 5
     */
    public static final int KIND_5 = 5;

    /**
     * text type file is 7
     */
    public static final int KIND_7 = 7;

    /**
     * video type file is 9
     */
    public static final int KIND_9 = 9;

    /**
     * other files are 8.
     */
    public static final int KIND_8 = 8;

    /**
     * Compressed archive files is KIND_2
     */
    public static final int KIND_2 = 2;

    private int sortType;
    private int fileType;
    private int resId;
    /**
     * This stays 0 unless the five-argument constructor sets it.
     */
    private int bigResId;
    @Nullable
    private String mimeType;

    /**
     * Construction method
     *
     * @param fileSortType fileSortType
     * @param filetype filetype
     * @param resID resID
     * @param mime  MimeType
     */
    public FileTypeInfo(int fileSortType, int filetype, int resID, String mime) {
        // This constructor leaves bigResId at 0.
        this.sortType = fileSortType;
        this.fileType = filetype;
        this.resId = resID;
        this.mimeType = mime;
    }

    /**
     * getBigResId
     * @return return
     */
    public int getBigResId() {
        return bigResId;
    }

    /**
     * Get the sort type of the corresponding file type
     *
     * @return sortType
     */
    public int getSortType() {
        return sortType;
    }

    /**
     * Get the  file type
     *
     * @return int
     */
    public int getFileType() {
        return fileType;
    }

    /**
     * Get the mime type of the corresponding file type
     *
     * @return MimeType
     */
    @Nullable
    public String getMimeType() {
        return mimeType;
    }

    /**
     * Get the image resource id of the corresponding file type
     *
     * @return resId
     */
    public int getResId() {
        return resId;
    }

    public boolean isFolder() {
        // These checks test sortType, never fileType.
        return sortType == KIND_5;
    }

    public boolean isFolderOrAudio() {
        return sortType == KIND_5 || sortType == KIND_4;
    }

    //Whether it is document.
    public boolean isDocument() {
        return sortType == KIND_6;
    }

    public boolean isCollection() {
        // This is true for the KIND_5, KIND_4 and KIND_6 sort types.
        return sortType == KIND_5 || sortType == KIND_4 || sortType == KIND_6;
    }

    public boolean isAudio() {
        return sortType == KIND_4;
    }

    /**
     * Construction method
     *
     * @param fileSortType fileSortType
     * @param filetype filetype
     * @param resID resID
     * @param mime mime
     * @param resId2 resId2
     */
    public FileTypeInfo(int fileSortType, int filetype, int resID, int resId2, @Nullable String mime) {
        // The argument order differs from the four-argument constructor: mime comes last, after
        // resId2.
        this.sortType = fileSortType;
        this.fileType = filetype;
        this.resId = resID;
        this.bigResId = resId2;
        this.mimeType = mime;
    }
}
