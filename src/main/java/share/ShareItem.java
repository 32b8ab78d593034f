/*
 * A key-value pair of strings that Gson reads from share configuration JSON under the names key
 * and value. Either may be null when missing.
 */
package share;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration shared items.
 *
 */
public class ShareItem {
    @Nullable
    @SerializedName("key")
    private String key;

    @Nullable
    @SerializedName("value")
    private String value;

    @Nullable
    public String getKey() {
        return key;
    }

    @Nullable
    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
