/*
 * Carries one offline page through saving. The constructor takes the page URL, title, size and
 * temporary file. A copy in DownloadAgent then fills in the final name plus either a file path or
 * a content Uri, and saveRecord reads them back into a download record. It is a plain mutable
 * holder with no checks and no synchronization.
 */
package com.huawei.browser.offlinepages;

import androidx.annotation.Nullable;

/**
 * 离线文件类，用于传参以及内部变量存储.
 */
public class OfflineFileObject {

    // 目标页面的url。
    private String url;
    // 文件的title。
    private String title;
    // 真实存储的文件路径。
    @Nullable
    private String filePath;
    // 文件名。
    @Nullable
    private String fileName;
    // 文件mime。
    private String mime = "multipart/related";
    // 文件大小。
    private long fileSize;
    /**
     * DownloadAgent sets this to 0 in the file-path copy below Q and to 1 in the content-Uri copy.
     * It stays 0 until a copy runs.
     */
    private int storageType = 0;

    // 以contentUri形式存储时，该字段为真实存储的路径。
    @Nullable
    private String contentUri;

    // 文件的临时保存路径。
    private String tempFilePath;
    // 临时文件名。
    private String tempFileName;

    /**
     * filePath, fileName and contentUri stay null here, and mime stays multipart/related until
     * something sets them.
     */
    public OfflineFileObject(String url, String title, long fileSize, String tempFilePath,
            String tempFileName) {
        this.url = url;
        this.title = title;
        this.fileSize = fileSize;
        this.tempFilePath = tempFilePath;
        this.tempFileName = tempFileName;
    }

    @Nullable
    public String getContentUri() {
        return contentUri;
    }

    @Nullable
    public String getFileName() {
        return fileName;
    }

    @Nullable
    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getMime() {
        return mime;
    }

    public int getStorageType() {
        return storageType;
    }

    public String getTempFileName() {
        return tempFileName;
    }

    public String getTempFilePath() {
        return tempFilePath;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setContentUri(String contentUri) {
        this.contentUri = contentUri;
    }

    public void setFileName(@Nullable String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(@Nullable String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public void setTempFileName(String tempFileName) {
        this.tempFileName = tempFileName;
    }

    public void setTempFilePath(String tempFilePath) {
        this.tempFilePath = tempFilePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // A null field prints as the text null inside the quotes, so an unset path still shows as
        // a quoted value.
        return "OfflineFileObject{"
                + "url='" + url + '\''
                + ", title='" + title + '\''
                + ", filePath='" + filePath + '\''
                + ", fileName='" + fileName + '\''
                + ", mime='" + mime + '\''
                + ", fileSize=" + fileSize
                + ", storageType=" + storageType
                + ", contentUri='" + contentUri + '\''
                + ", tempFilePath='" + tempFilePath + '\''
                + ", tempFileName='" + tempFileName + '\''
                + '}';
    }
}
