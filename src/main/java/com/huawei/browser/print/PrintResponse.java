/*
 * Gson-mapped print response that carries the responding app's name, an integer response code, a
 * file type and a list of file entries, each an id with a URI string. Every field has a plain
 * getter and setter. The nested FileItem is the element type of the list.
 */
package com.huawei.browser.print;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Result of print response
 */
public class PrintResponse {
    @SerializedName("serverAppName")
    @Nullable
    private String serverAppName;

    /**
     * Stays 0 when the key is absent in deserialized input, so 0 cannot be told apart from a
     * missing code.
     */
    @SerializedName("responseCode")
    private int responseCode;

    @SerializedName("fileType")
    private int fileType;

    /**
     * Null when the key is absent, which differs from an empty list sent explicitly.
     */
    @SerializedName("fileList")
    @Nullable
    private List<FileItem> fileList;

    public PrintResponse() {
    }

    /**
     * Stores the given list reference as is, so later changes by the caller show up through
     * getFileList.
     */
    public PrintResponse(String serverAppName, int responseCode, int fileType, List<FileItem> fileList) {
        this.serverAppName = serverAppName;
        this.responseCode = responseCode;
        this.fileType = fileType;
        this.fileList = fileList;
    }

    @Nullable
    public List<FileItem> getFileList() {
        return this.fileList;
    }

    public int getFileType() {
        return this.fileType;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    @Nullable
    public String getServerAppName() {
        return this.serverAppName;
    }

    public void setFileList(@Nullable final List<FileItem> fileList) {
        this.fileList = fileList;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setResponseCode(int code) {
        this.responseCode = code;
    }

    public void setServerAppName(String serverAppName) {
        this.serverAppName = serverAppName;
    }

    /**
     * Static and package-private, so it can be created without a PrintResponse but only from this
     * package.
     */
    static class FileItem {
        @SerializedName("fileId")
        private int fileId;

        @SerializedName("fileUri")
        @Nullable
        private String fileUri;

        /**
         * Gson can use this constructor for list elements; a missing fileUri key then stays null.
         */
        public FileItem() {
        }

        public FileItem(int fileId, String fileUri) {
            this.fileId = fileId;
            this.fileUri = fileUri;
        }

        public int getFileId() {
            return this.fileId;
        }

        @Nullable
        public String getFileUri() {
            return this.fileUri;
        }

        public void setFileId(int fileId) {
            this.fileId = fileId;
        }

        public void setFileUri(String fileUri) {
            this.fileUri = fileUri;
        }
    }
}
