/*
 * Holds one related query word together with an optional trace id; both fields are public, so they
 * can be read or written directly as well as through the accessors.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RelatedQueryInfo {
    @NonNull
    public String word;

    @Nullable
    public String doc2queryTraceId;

    public RelatedQueryInfo() {
        this.word = "";
    }

    @Nullable
    public String getDoc2queryTraceId() {
        return doc2queryTraceId;
    }

    @NonNull
    public String getWord() {
        return word;
    }

    public void setDoc2queryTraceId(@Nullable String doc2queryTraceId) {
        this.doc2queryTraceId = doc2queryTraceId;
    }

    public void setWord(@NonNull String word) {
        this.word = word;
    }
}
