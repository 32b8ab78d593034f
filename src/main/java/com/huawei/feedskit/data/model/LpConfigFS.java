/*
 * Gson-mapped landing-page block with block info, a jump option string, open and return styles,
 * extra and prefetch strings, and a preload flag. Each isXxx predicate parses the string it is
 * given as an integer and checks one flag from the JUMP_OPTION_ constants. The predicates ignore
 * the stored jumpOption field; LpPageConfiguration passes them only the part of that field after
 * the colon.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Optional;

/**
 * Corresponds to the {@code object} field {@code lpConfigFS} in the response of requesting feeds.
 *
 */
public class LpConfigFS
{
    /**
     * Single-bit flags, so one option can carry several: 20 is 16 + 4, which sets both the
     * back-jump tab flag and the navigation card flag.
     */
    public static final int JUMP_OPTION_BACK_JUMP_CHANNEL = 2;

    public static final int JUMP_OPTION_BACK_JUMP_TAB = 1 << 4;

    public static final int JUMP_OPTION_H5_TAB = 1 << 5;

    public static final int JUMP_OPTION_NAVI_CARD = 4;

    public static final int JUMP_OPTION_NAVI_TO_VIDEO = 8;

    @SerializedName("blockInfo")
    @Nullable
    private List<BlockInfo> blockInfo;

    /**
     * Text of the form destination:flags; LpPageConfiguration splits it on ':' and needs at least
     * two parts.
     */
    @SerializedName("jumpOption")
    @Nullable
    private String jumpOption;

    /**
     * planB Ext
     */
    @SerializedName("lpExtInfo")
    @Nullable
    private String lpExtInfo;

    @SerializedName("lpOpenStyle")
    @Nullable
    private LpOpenStyle lpOpenStyle;

    @SerializedName("lpReturnStyle")
    @Nullable
    private LpReturnStyle lpReturnStyle;

    /**
     * prefetch http info
     */
    @SerializedName("prefetchDetailInfo")
    @Nullable
    private String prefetchDetailInfo;

    @SerializedName("preloadWeb")
    private int preloadWeb;

    /**
     * A null string gives false; otherwise the text is parsed with 0 as the fallback argument, and
     * every bit in bits must be set. With bits 8, "12" gives 12 & 8 = 8, so true; "4" gives 0, so
     * false.
     */
    private boolean judgeWhetherSupport(String jumpOption, int bits) {
        return Optional.ofNullable(jumpOption)
                       .map(s -> StringUtils.parseInt(s, 0))
                       .filter(i -> (i & bits) == bits)
                       .isPresent();
    }

    @Nullable
    public List<BlockInfo> getBlockInfo() {
        return blockInfo;
    }

    @Nullable
    public String getJumpOption() {
        return jumpOption;
    }

    @Nullable
    public String getLpExtInfo() {
        return lpExtInfo;
    }

    @Nullable
    public LpOpenStyle getLpOpenStyle() {
        return lpOpenStyle;
    }

    @Nullable
    public LpReturnStyle getLpReturnStyle() {
        return lpReturnStyle;
    }

    @Nullable
    public String getPrefetchDetailInfo() {
        return prefetchDetailInfo;
    }

    public int getPreloadWeb() {
        return preloadWeb;
    }

    /**
     * Tests only the passed string, which may differ from the stored field.
     */
    public boolean isNavigationCard(String jumpOption) {
        return judgeWhetherSupport(jumpOption, JUMP_OPTION_NAVI_CARD);
    }

    public boolean isNavigationToVideo(String jumpOption) {
        return judgeWhetherSupport(jumpOption, JUMP_OPTION_NAVI_TO_VIDEO);
    }

    public boolean isSupportBackJumpChannel(String jumpOption) {
        return judgeWhetherSupport(jumpOption, JUMP_OPTION_BACK_JUMP_CHANNEL);
    }

    public boolean isSupportBackJumpTab(String jumpOption) {
        return judgeWhetherSupport(jumpOption, JUMP_OPTION_BACK_JUMP_TAB);
    }

    public boolean isToTabWithChannel(String jumpOption) {
        return judgeWhetherSupport(jumpOption, JUMP_OPTION_H5_TAB);
    }

    public void setBlockInfo(List<BlockInfo> blockInfo) {
        this.blockInfo = blockInfo;
    }

    public void setJumpOption(String jumpOption) {
        this.jumpOption = jumpOption;
    }

    public void setLpExtInfo(String lpExtInfo) { this.lpExtInfo = lpExtInfo;}

    public void setLpOpenStyle(LpOpenStyle lpOpenStyle) {
        this.lpOpenStyle = lpOpenStyle;
    }

    public void setLpReturnStyle(@Nullable LpReturnStyle lpReturnStyle) {
        this.lpReturnStyle = lpReturnStyle;
    }

    public void setPrefetchDetailInfo(@Nullable String prefetchDetailInfo) {
        this.prefetchDetailInfo = prefetchDetailInfo;
    }

    public void setPreloadWeb(int preloadWeb) {
        this.preloadWeb = preloadWeb;
    }
}
