/*
 * Top level of the bookmark JSON. It holds a list of BookmarkFolder objects, each carrying
 * Bookmark entries, plus a hashValue string that is stored as given and never computed or compared
 * here.
 */
package app.bookmark.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarkData {
    /**
     * The JSON key is spelled bookMarksFolders with a capital M, so the annotation, not the field
     * name, must match the data.
     */
    @SerializedName("bookMarksFolders")
    @Nullable
    private List<BookmarkFolder> bookMarksFolders;

    @SerializedName("hashValue")
    @Nullable
    private String hashValue;

    @Nullable
    public List<BookmarkFolder> getBookMarksFolders() {
        return bookMarksFolders;
    }

    @Nullable
    public String getHashValue() {
        return hashValue;
    }

    public void setBookMarksFolders(@Nullable List<BookmarkFolder> bookMarksFolders) {
        this.bookMarksFolders = bookMarksFolders;
    }

    public void setHashValue(@Nullable String hashValue) {
        this.hashValue = hashValue;
    }
}
