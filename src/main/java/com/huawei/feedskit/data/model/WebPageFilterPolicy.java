/*
 * Holds a web-page filter policy: an int cbType, a list of channel ids, a file path and its
 * content, and a list of URL patterns. It has only getters and setters with no logic, and carries
 * no @SerializedName, so any mapping uses the field names as they are.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import java.util.List;

public class WebPageFilterPolicy {
    /**
     * A primitive int, so it reads 0 until setCbType is called.
     */
    private int cbType;
    @Nullable
    private List<String> channelIdList;
    @Nullable
    private String fileContent;
    @Nullable
    private String filePath;
    @Nullable
    private List<String> urlPatternList;

    public int getCbType() {
        return this.cbType;
    }

    @Nullable
    public List<String> getChannelIdList() {
        return this.channelIdList;
    }

    @Nullable
    public String getFileContent() {
        return this.fileContent;
    }

    @Nullable
    public String getFilePath() {
        return this.filePath;
    }

    @Nullable
    public List<String> getUrlPatternList() {
        return this.urlPatternList;
    }

    public void setCbType(int cbType) {
        this.cbType = cbType;
    }

    /**
     * The list setters keep the caller's reference, not a copy, and accept null.
     */
    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrlPatternList(List<String> urlPatternList) {
        this.urlPatternList = urlPatternList;
    }
}
