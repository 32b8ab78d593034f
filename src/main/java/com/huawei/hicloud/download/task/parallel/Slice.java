/*
 * Records one part of a download: where it starts, how many bytes it has received and whether it
 * is done. Gson stores the fields under the short keys o, r and f. Equality and hashing compare
 * all three fields, so two slices with equal values count as the same.
 */
package com.huawei.hicloud.download.task.parallel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;
import java.util.Objects;

public class Slice {
    @SerializedName("o")
    private long offset = 0L;

    @SerializedName("r")
    private long received = 0L;

    @SerializedName("f")
    private boolean finished = false;

    /**
     * Gson uses this no-argument constructor; fields keep their zero defaults until set.
     */
    public Slice() {
        // default ctor for gson
    }

    public Slice(long offset, long received, boolean finished) {
        this.offset = offset;
        this.received = received;
        this.finished = finished;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (null == obj || getClass() != obj.getClass()) {
            return false;
        }
        Slice slice = (Slice) obj;
        return this.offset == slice.offset
                && this.received == slice.received
                && this.finished == slice.finished;
    }

    public long getOffset() {
        return offset;
    }

    public long getReceived() {
        return received;
    }


    @Override
    public int hashCode() {
        return Objects.hash(offset, received, finished);
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setReceived(long received) {
        this.received = received;
    }


    @NonNull
    @Override
    public String toString() {
        // Example: offset 0, 1024 received, unfinished prints "(0, 1024, false)".
        return String.format(Locale.ENGLISH, "(%d, %d, %b)", offset, received, finished);
    }
}
