package recommend;

import androidx.annotation.Nullable;

/**
 * 下载文件head信息的实体类
 *
 */
public class DownloadFileInfo {
    /**
     * head的hash值
     */
    @Nullable
    private String headHash;

    /**
     * 下载的head大小
     */
    private int headSize;

    /**
     * 记录下载原始大小
     */
    private long originalFileSize;

    /**
     * 原始文件名字
     */
    @Nullable
    private String originalFileName;

    /**
     * 下载链接
     */
    @Nullable
    private String url;

    /**
     * 下载head的耗时
     */
    private int headDownloadDuration;

    /**
     * 请求Id
     */
    @Nullable
    private String requestId;

    /**
     * 获取下载头耗时
     *
     * @return 下载头耗时
     */
    public int getHeadDownloadDuration() {
        // 0 until a value is set; the unit is whatever the caller stored.
        return headDownloadDuration;
    }

    /**
     * 获取headHash
     *
     * @return headHash
     */
    @Nullable
    public String getHeadHash() {
        return headHash;
    }

    /**
     * 获取headSize
     *
     * @return headSize
     */
    public int getHeadSize() {
        // An int, unlike originalFileSize, so it only holds sizes up to Integer.MAX_VALUE.
        return headSize;
    }

    /**
     * 获取下载原始文件名字
     *
     * @return 下载原始文件名字
     */
    @Nullable
    public String getOriginalFileName() {
        return originalFileName;
    }

    /**
     * 获取下载原始文件大小
     *
     * @return 下载原始文件大小
     */
    public long getOriginalFileSize() {
        // A long, so sizes above Integer.MAX_VALUE (about 2 GB) are kept whole.
        return originalFileSize;
    }

    /**
     * 获取请求Id
     *
     * @return 请求id
     */
    @Nullable
    public String getRequestId() {
        // null until set; the setters store any value as given, including null.
        return requestId;
    }

    /**
     * 获取下载URL
     *
     * @return 下载url
     */
    @Nullable
    public String getUrl() {
        return url;
    }

    /**
     * 设置下载头耗时
     *
     * @param headDownloadDuration 下载头耗时
     */
    public void setHeadDownloadDuration(int headDownloadDuration) {
        this.headDownloadDuration = headDownloadDuration;
    }

    /**
     * 设置headHash值
     *
     * @param headHash headHash值
     */
    public void setHeadHash(@Nullable String headHash) {
        this.headHash = headHash;
    }

    /**
     * 设置headSize值
     *
     * @param headSize headSize值
     */
    public void setHeadSize(int headSize) {
        this.headSize = headSize;
    }

    /**
     * 设置原始文件名字
     *
     * @param originalFileName 原始文件名字
     */
    public void setOriginalFileName(@Nullable String originalFileName) {
        this.originalFileName = originalFileName;
    }

    /**
     * 设置原始文件大小
     *
     * @param originalFileSize 原始文件大小
     */
    public void setOriginalFileSize(long originalFileSize) {
        // No range check: zero or negative sizes are stored as passed.
        this.originalFileSize = originalFileSize;
    }

    /**
     * 设置原始请求Id
     *
     * @param requestId 请求id
     */
    public void setRequestId(@Nullable String requestId) {
        this.requestId = requestId;
    }

    /**
     * 设置下载原始URL
     *
     * @param url 下载原始url
     */
    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
