/*
 * Gson-mapped folder in the bookmark tree that names the folder and carries its Bookmark list. The
 * list is returned as Gson built it and is null when the key is absent.
 */
package app.bookmark.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookmarkFolder {
    @SerializedName("folderName")
    @Nullable
    private String folderName;

    /**
     * The key is bookMarks with a capital M, matching the parsed data rather than the field's Java
     * spelling.
     */
    @SerializedName("bookMarks")
    @Nullable
    private List<Bookmark> bookMarks;

    @Nullable
    public List<Bookmark> getBookMarks() {
        return bookMarks;
    }

    @Nullable
    public String getFolderName() {
        return folderName;
    }

    public void setBookMarks(@Nullable List<Bookmark> bookMarks) {
        this.bookMarks = bookMarks;
    }

    public void setFolderName(@Nullable String folderName) {
        this.folderName = folderName;
    }
}
