/*
 * Gson-mapped settings for one document style: its docStyleID, string arrays for the bottomLeft
 * and bottomRight slots, and two int values, imageRoundDp and smallPicPosition.
 */
package com.huawei.feedskit.data.feedstyleconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class FeedDocStyleConfig {

    @SerializedName("bottomLeft")
    @Nullable
    private String[] bottomLeft;

    @SerializedName("bottomRight")
    @Nullable
    private String[] bottomRight;

    /**
     * The JSON key is "docStyleID", with a capital D.
     */
    @SerializedName("docStyleID")
    @Nullable
    private String docStyleId;

    /**
     * Primitive ints, so a key absent from the JSON leaves 0 rather than null.
     */
    @SerializedName("imageRoundDp")
    private int imageRoundDp;

    @SerializedName("smallPicPosition")
    private int smallPicPosition;

    @Nullable
    public String[] getBottomLeft() {
        return bottomLeft;
    }

    @Nullable
    public String[] getBottomRight() {
        return bottomRight;
    }

    @Nullable
    public String getDocStyleId() {
        return docStyleId;
    }

    public int getImageRoundDp() {
        return imageRoundDp;
    }

    public int getSmallPicPosition() {
        return smallPicPosition;
    }

    public void setBottomLeft(@Nullable String[] bottomLeft) {
        // Both array setters store copies, while the getters return the stored arrays without
        // copying.
        this.bottomLeft = bottomLeft == null ? null : bottomLeft.clone();
    }

    public void setBottomRight(@Nullable String[] bottomRight) {
        this.bottomRight = bottomRight == null ? null : bottomRight.clone();
    }

    public void setDocStyleId(@Nullable String docStyleId) {
        this.docStyleId = docStyleId;
    }

    public void setImageRoundDp(int imageRoundDp) {
        this.imageRoundDp = imageRoundDp;
    }

    public void setSmallPicPosition(int smallPicPosition) {
        this.smallPicPosition = smallPicPosition;
    }
}
