/*
 * Config body that adds a map of files, read from the "files" JSON object as string keys and
 * string values. It sits on top of the fields inherited from BaseServerConfigBody, and the map is
 * null when absent.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class BrowserSelfCfg extends BaseServerConfigBody {

    /**
     * 文件内容.
     */
    @SerializedName("files")
    @Nullable
    private Map<String, String> files = null;

    @Nullable
    public Map<String, String> getFiles() {
        return files;
    }

    public void setFiles(@Nullable Map files) {
        this.files = files;
    }
}
