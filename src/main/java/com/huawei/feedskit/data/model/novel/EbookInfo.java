package com.huawei.feedskit.data.model.novel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The EbookInfo.
 */
public class EbookInfo {
    /**
     * ebookBasicInfo: basic book information.
     */
    @SerializedName("ebookBasicInfo")
    @Nullable
    private EbookBasicInfo ebookBasicInfo;

    /**
     * ebookStatisticInfo: statistics of books.
     */
    @SerializedName("ebookStatisticInfo")
    @Nullable
    private EbookStatisticInfo ebookStatisticInfo;

    /**
     * hwBookId: book id.
     */
    @SerializedName("hwBookId")
    @Nullable
    private String hwBookId;

    /**
     * readProgress: Book Reading Progress.
     */
    @SerializedName("readProgress")
    @Nullable
    private ReadProgress readProgress;

    /**
     * sdkStoreList: sdk store list.
     */
    @SerializedName("sdkStoreList")
    @Nullable
    private List<String> sdkStoreList;

    /**
     * Obtaining basic Book Information.
     *
     * @return the ebookBasicInfo.
     */
    @Nullable
    public EbookBasicInfo getEbookBasicInfo() {
        // Every nested part is null when its key is absent, so chained calls such as
        // getEbookBasicInfo().getCover() need a null check at each level.
        return ebookBasicInfo;
    }

    /**
     * Obtain statistics about books.
     *
     * @return the ebookStatisticInfo.
     */
    @Nullable
    public EbookStatisticInfo getEbookStatisticInfo() {
        return ebookStatisticInfo;
    }

    /**
     * book id.
     *
     * @return the hwBookId.
     */
    @Nullable
    public String getHwBookId() {
        // This uses the same JSON key as HwBookReaderData.hwBookId, and neither class checks the
        // id for null or empty.
        return hwBookId;
    }

    /**
     * Obtain the reading progress information.
     *
     * @return the readProgress.
     */
    @Nullable
    public ReadProgress getReadProgress() {
        return readProgress;
    }

    /**
     * Obtain the SDK store list.
     *
     * @return the sdkStoreList.
     */
    @Nullable
    public List<String> getSdkStoreList() {
        // The list is returned and stored by reference, so a caller's changes show through this
        // object.
        return sdkStoreList;
    }

    public void setEbookBasicInfo(@Nullable EbookBasicInfo ebookBasicInfo) {
        this.ebookBasicInfo = ebookBasicInfo;
    }

    public void setEbookStatisticInfo(@Nullable EbookStatisticInfo ebookStatisticInfo) {
        this.ebookStatisticInfo = ebookStatisticInfo;
    }

    public void setHwBookId(@Nullable String hwBookId) {
        this.hwBookId = hwBookId;
    }

    public void setReadProgress(@Nullable ReadProgress readProgress) {
        this.readProgress = readProgress;
    }

    public void setSdkStoreList(@Nullable List<String> sdkStoreList) {
        this.sdkStoreList = sdkStoreList;
    }
}
