/*
 * Wraps the dislike list read from JSON and gives it value equality, so two monitors with equal
 * lists compare and hash alike.
 */
package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NegativeFeedbackMonitor {
    @SerializedName("dislike")
    @Nullable
    private List<String> dislike;

    /**
     * Two monitors are equal when both lists are null, or when the lists hold equal elements in
     * the same order per List.equals. A null list never equals an empty one.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NegativeFeedbackMonitor)) {
            return false;
        }
        NegativeFeedbackMonitor that = (NegativeFeedbackMonitor) object;
        List<String> thisDislike = getDislike();
        List<String> thatDislike = that.getDislike();
        return thisDislike != null ? thisDislike.equals(thatDislike) : thatDislike == null;
    }

    @Nullable
    public List<String> getDislike() {
        return this.dislike;
    }

    /**
     * A null list hashes to 0, while an empty list hashes to 1 under the List contract. Null and
     * empty therefore stay apart, consistent with equals.
     */
    public int hashCode() {
        List<String> dislike = getDislike();
        return dislike != null ? dislike.hashCode() : 0;
    }

    public void setDislike(List<String> dislike) {
        this.dislike = dislike;
    }
}
