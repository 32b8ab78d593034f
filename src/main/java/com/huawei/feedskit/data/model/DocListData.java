package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A list of documents as reported: {"docList": [...]}.
 */
public class DocListData {
    private static final Gson GSON = new Gson();

    @SerializedName("docList")
    @Nullable
    private final List<DocData> docList;

    public DocListData(@Nullable List<DocData> docList) {
        this.docList = docList;
    }

    @Nullable
    public List<DocData> getDocList() {
        return docList;
    }

    /**
     * The JSON of a DocListData holding {@code docList}.
     */
    @NonNull
    public static String getDocListDataToJson(@Nullable List<DocData> docList) {
        return GSON.toJson(new DocListData(docList));
    }
}
