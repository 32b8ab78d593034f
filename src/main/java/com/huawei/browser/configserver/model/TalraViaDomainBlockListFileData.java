package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 类描述：弹屏域名黑名单文件数据
 */

public class TalraViaDomainBlockListFileData {
    /**
     * Gson leaves this null when the TalraViaDomainBlockList key is absent, so check it before
     * iterating.
     */
    @Nullable
    @SerializedName("TalraViaDomainBlockList")
    private List<String> talraViaDomainBlockList;

    @Nullable
    public List<String> getTalraViaDomainBlockList() {
        return talraViaDomainBlockList;
    }

    public void setTalraViaDomainBlockList(@Nullable List<String> talraViaDomainBlockList) {
        this.talraViaDomainBlockList = talraViaDomainBlockList;
    }
}
