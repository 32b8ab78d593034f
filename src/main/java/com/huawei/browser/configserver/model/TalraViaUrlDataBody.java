/*
 * Groups two settings: a config body that points to the domain block list file and a cover image
 * config, each read from its own JSON key.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * 类描述：弹屏配置数据参数
 */

public class TalraViaUrlDataBody {
    /**
     * Stays null when the dlTalraViaDomainBlockConfigFile key is missing, so callers check it
     * before use.
     */
    @Nullable
    @SerializedName("dlTalraViaDomainBlockConfigFile")
    private BaseServerConfigBody dlTalraViaDomainBlockConfigFile = null;

    /**
     * Likewise null without the dlTalraViaCoverImageConfig key; the two settings are read
     * independently, so either may be present alone.
     */
    @Nullable
    @SerializedName("dlTalraViaCoverImageConfig")
    private TalraViaCoverImageConfig dlTalraViaCoverImageConfig = null;

    @Nullable
    public TalraViaCoverImageConfig getDlTalraViaCoverImageConfig() {
        return dlTalraViaCoverImageConfig;
    }

    @Nullable
    public BaseServerConfigBody getDlTalraViaDomainBlockConfigFile() {
        return dlTalraViaDomainBlockConfigFile;
    }

    public void setDlTalraViaCoverImageConfig(@Nullable TalraViaCoverImageConfig dlTalraViaCoverImageConfig) {
        this.dlTalraViaCoverImageConfig = dlTalraViaCoverImageConfig;
    }

    public void setDlTalraViaDomainBlockConfigFile(@Nullable BaseServerConfigBody dlTalraViaDomainBlockConfigFile) {
        this.dlTalraViaDomainBlockConfigFile = dlTalraViaDomainBlockConfigFile;
    }
}
