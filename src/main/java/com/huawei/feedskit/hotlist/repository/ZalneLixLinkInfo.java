/*
 * Wrapper returned by ZalneLix.getZalneLixLinkInfo. source holds the entry's sourceType, and one
 * of the HW or third-party parts is set while the other stays null.
 */
package com.huawei.feedskit.hotlist.repository;

import androidx.annotation.Nullable;

public class ZalneLixLinkInfo {
    @Nullable
    private HwZalneLixLinkInfo hwZalneLixLinkInfo = null;

    /**
     * The default 0 equals ZalneLix.SOURCE_HW_HOT_LIST.
     */
    private int source = 0;

    @Nullable
    private ThirdZalneLixInfo thirdZalneLixInfo = null;

    @Nullable
    public HwZalneLixLinkInfo getHwZalneLixLinkInfo() {
        return hwZalneLixLinkInfo;
    }

    public int getSource() {
        return source;
    }

    @Nullable
    public ThirdZalneLixInfo getThirdZalneLixInfo() {
        return thirdZalneLixInfo;
    }

    public void setHwZalneLixLinkInfo(HwZalneLixLinkInfo hwZalneLixLinkInfo) {
        this.hwZalneLixLinkInfo = hwZalneLixLinkInfo;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setThirdZalneLixInfo(ThirdZalneLixInfo thirdZalneLixInfo) {
        this.thirdZalneLixInfo = thirdZalneLixInfo;
    }
}
