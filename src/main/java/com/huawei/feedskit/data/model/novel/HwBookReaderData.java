package com.huawei.feedskit.data.model.novel;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The HwBookReaderData.
 */
public class HwBookReaderData {
    private static final String TAG = "HwBookReaderData";

    /**
     * hwBookId: book ID.
     */
    @SerializedName("hwBookId")
    @Nullable
    private String hwBookId;

    /**
     * readerDataList: The user reads related data.
     */
    @SerializedName("readerDataList")
    @Nullable
    private List<ReaderData> readerDataList;

    /**
     * Get Book ID.
     *
     * @return the hwBookId.
     */
    @Nullable
    public String getHwBookId() {
        return hwBookId;
    }

    /**
     * User reads related data.
     *
     * @return the readerDataList.
     */
    @Nullable
    public List<ReaderData> getReaderDataList() {
        // The list is returned by reference and may be null or empty. Each entry carries its own
        // dataRealTime, and the list order is whatever the JSON gave.
        return readerDataList;
    }

    public void setHwBookId(@Nullable String hwBookId) {
        this.hwBookId = hwBookId;
    }

    public void setReaderDataList(@Nullable List<ReaderData> readerDataList) {
        this.readerDataList = readerDataList;
    }
}
