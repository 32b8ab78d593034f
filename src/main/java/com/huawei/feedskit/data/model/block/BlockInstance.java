/*
 * Gson model of one block on a page, read from short JSON keys such as "bt", "bid" and "bud". The
 * BLOCK_TYPE_* constants name type codes from "101" to "132"; blockType is a free string and is
 * not checked against them here. equals and hashCode cover the same six fields, so PageStitching's
 * list comparison and hashing go through them element by element.
 */
package com.huawei.feedskit.data.model.block;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Objects;

/**
 * Block instance class.
 *
 */
public class BlockInstance {
    /**
     * Block type, sticky module.
     */
    public static final String BLOCK_TYPE_STICKY = "101";

    /**
     * Block type, carousel module.
     */
    public static final String BLOCK_TYPE_CAROUSEL = "102";

    /**
     * Block type,channel list.
     */
    public static final String BLOCK_TYPE_SOURCE = "103";

    /**
     * Block type,for topic.
     */
    public static final String BLOCK_TYPE_TOPIC = "104";

    /**
     * Block type, two-picture v-video.
     */
    public static final String BLOCK_TYPE_DUAL_VIDEO = "105";

    /**
     * Block type, advertisement module.
     */
    public static final String BLOCK_TYPE_AD = "106";

    /**
     * Block type, single article.
     */
    public static final String BLOCK_TYPE_SINGLE = "107";

    /**
     * Block type, financial data list.
     */
    public static final String BLOCK_TYPE_FINANCIAL = "108";

    /**
     * Block type, for navigation.
     */
    public static final String BLOCK_TYPE_NAVIGATION = "109";

    /**
     * Block type, is the telegram message list block.
     */
    public static final String BLOCK_TYPE_TELEGRAM = "110";

    /**
     * Block type, hot article list block.
     */
    public static final String BLOCK_TYPE_HOT_LIST = "111";

    /**
     * Block type of news carousel.
     */
    public static final String BLOCK_TYPE_CAROUSEL_NEWS = "116";


    /**
     * Block type of weather.
     */
    public static final String BLOCK_TYPE_WEATHER = "125";

    /**
     * Block type,Horizontal Slide.
     */
    public static final String BLOCK_TYPE_HORIZONTAL_SLIDE = "131";

    /**
     * Block type of place holder.
     */
    public static final String BLOCK_TYPE_PLACE_HOLDER = "132";

    /**
     * Block type.
     */
    @SerializedName("bt")
    private String blockType = "";

    /**
     * Block ID.
     */
    @Nullable
    @SerializedName("bid")
    private String blockId;

    /**
     * Block UUID.
     */
    @Nullable
    @SerializedName("bud")
    private String blockUuid;

    /**
     * Block information.
     */
    @Nullable
    @SerializedName("info")
    private String info;

    /**
     * Null when absent. PageLink does not override equals, so in equals two lists match only when
     * they hold the same PageLink objects in the same order.
     */
    @SerializedName("moreLink")
    @Nullable
    private List<PageLink> moreLink;

    /**
     * Block sequence.
     */
    @SerializedName("seq")
    private int seq;

    /**
     * Two blocks are equal when type, id, uuid and info agree via StringUtils.equal, seq matches
     * by value and the moreLink lists match by Objects.equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null and admits subclasses.
        if (!(obj instanceof BlockInstance)) {
            return false;
        }
        BlockInstance in = (BlockInstance) obj;
        return StringUtils.equal(getBlockType(), in.getBlockType())
                && StringUtils.equal(getBlockId(), in.getBlockId())
                && StringUtils.equal(getBlockUuid(), in.getBlockUuid())
                && StringUtils.equal(getInfo(), in.getInfo())
                && getSeq() == in.getSeq()
                && Objects.equals(getMoreLink(), in.getMoreLink());
    }

    @Nullable
    public String getBlockId() {
        return blockId;
    }

    public String getBlockType() {
        return blockType;
    }

    @Nullable
    public String getBlockUuid() {
        return blockUuid;
    }

    @Nullable
    public String getInfo() {
        return info;
    }

    @Nullable
    public List<PageLink> getMoreLink() {
        return moreLink;
    }

    public int getSeq() {
        return seq;
    }

    /**
     * Folds the same fields as equals, using 0 for each null. Example: seq 2, blockType "" (hash
     * 0) and all else null gives 31*2 = 62, then 1922, 59582, 1847042 and 57258302 after the four
     * further 31x steps; large values wrap around the int range silently.
     */
    @Override
    public int hashCode() {
        // seq is multiplied by 31 and blockType added in one step, so blockType gets no multiplier
        // of its own.
        int result = 31 * getSeq() + (getBlockType() != null ? getBlockType().hashCode() : 0);
        result = 31 * result + (blockId != null ? blockId.hashCode() : 0);
        result = 31 * result + (blockUuid != null ? blockUuid.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (moreLink != null ? moreLink.hashCode() : 0);
        return result;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    /**
     * Accepts null and replaces the "" default; hashCode null-checks blockType for that case.
     */
    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public void setBlockUuid(String blockUuid) {
        this.blockUuid = blockUuid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setMoreLink(@Nullable List<PageLink> moreLink) {
        this.moreLink = moreLink;
    }

    /**
     * seq is part of equality, so changing it on a block held in a HashSet or used as a HashMap
     * key leaves it in the wrong bucket.
     */
    public void setSeq(int seq) {
        this.seq = seq;
    }
}
