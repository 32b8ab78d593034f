/*
 * Holds the saved state of a parallel download under short Gson keys: a format version, the
 * content length, whether parallel download is supported, and the list of slices.
 */
package com.huawei.hicloud.download.task.parallel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SliceInfo {

    @Expose
    @SerializedName("v")
    public int version = 1;

    @Expose
    @SerializedName("l")
    public long contentLength = -1L;

    @Expose
    @SerializedName("p")
    public boolean supportParallel = false;

    @Expose
    @SerializedName("s")
    public ArrayList<Slice> slices = new ArrayList<>();

    public SliceInfo copy() {
        SliceInfo info = new SliceInfo();
        info.version = version;
        info.contentLength = contentLength;
        info.supportParallel = supportParallel;
        // Copies the list and then each Slice, so changing a slice in the copy leaves the original
        // untouched; a null list stays null.
        info.slices = slices == null ? null : new ArrayList<>(slices);
        if (info.slices != null) {
            info.slices.replaceAll(s -> new Slice(s.getOffset(), s.getReceived(), s.isFinished()));
        }
        return info;
    }
}
