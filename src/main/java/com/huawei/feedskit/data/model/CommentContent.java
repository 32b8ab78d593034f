package com.huawei.feedskit.data.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a comment body: text, an image URL and a GIF URL. Each is nullable and independent
 * of the others, so a comment may carry any mix of them or none.
 */
public class CommentContent {
    /**
     * Comment text.
     */
    @SerializedName("content")
    @Nullable
    private String content;

    /**
     * URL of the comment image.
     */
    @SerializedName("img")
    @Nullable
    private String img;

    /**
     * Access URL of the GIF image.
     */
    @SerializedName("gif")
    @Nullable
    private String gif;

    /**
     * Get the text of the comment.
     *
     * @return Text of the comment.
     */
    @Nullable
    public String getContent() {
        // Null when the JSON has no "content" key.
        return content;
    }

    /**
     * Get the GIF image URL of the comment.
     *
     * @return GIF image URL of the comment.
     */
    @Nullable
    public String getGif() {
        return gif;
    }

    /**
     * Get the image URL of the comment.
     *
     * @return Image URL of the comment.
     */
    @Nullable
    public String getImg() {
        return img;
    }

    /**
     * Set the text of the comment.
     *
     * @param content Text of the comment.
     **/
    public void setContent(@Nullable String content) {
        this.content = content;
    }

    /**
     * Set the GIF image URL of the comment.
     *
     * @param gif GIF image URL of the comment.
     **/
    public void setGif(String gif) {
        // Stored as given, with no URL check.
        this.gif = gif;
    }

    /**
     * Set the image URL of the comment.
     *
     * @param img Image URL of the comment.
     **/
    public void setImg(String img) {
        // Stored as given, with no URL check.
        this.img = img;
    }
}
