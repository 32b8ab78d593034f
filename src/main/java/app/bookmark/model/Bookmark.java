/*
 * Holds one bookmark as a Gson-mapped url and name pair. Both fields are nullable, because a JSON
 * object without either key leaves that field null.
 */
package app.bookmark.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class Bookmark {
    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("name")
    @Nullable
    private String name;

    @Nullable
    public String getUrl() {
        return url;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}
