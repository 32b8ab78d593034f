/*
 * Holds the ppsUniqueId of an ad jump, which can be replaced after construction; AdsJumpHandler
 * acts only when this id is non-empty and otherwise passes the jump down the handler chain.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.StringUtils;

/**
 * 广告跳转信息类
 *
 */
public class AdsJumpInfo {
    @Nullable
    private String ppsUniqueId;

    public AdsJumpInfo(@Nullable String ppsUniqueId) {
        this.ppsUniqueId = ppsUniqueId;
    }

    @Nullable
    public String getPpsUniqueId() {
        return ppsUniqueId;
    }

    /**
     * 是否拥有有效的ppsUniqueId
     *
     * @return true表示存在有效的ppsUniqueId，反之false
     */
    public boolean hasPpsUniqueId() {
        // Reads the same field that AdsJumpHandler checks with StringUtils.isEmpty.
        return StringUtils.isNotEmpty(ppsUniqueId);
    }

    public void setPpsUniqueId(@Nullable String ppsUniqueId) {
        this.ppsUniqueId = ppsUniqueId;
    }
}
