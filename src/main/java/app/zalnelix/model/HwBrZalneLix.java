/*
 * Gson-mapped entry of the list carried by ZalneLixResponse. It holds a type, an order, a
 * popularity count, an icon tag, a title and several link strings. Each SerializedName equals its
 * Java field name, and ZalneLixKeys exposes the same strings as constants. When a key is missing,
 * the primitive fields default to 0 and the string fields stay null, as their Nullable marks
 * indicate.
 */
package app.zalnelix.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * ZalneLix
 *
 */
public class HwBrZalneLix {
    @SerializedName("type")
    private int type;

    @SerializedName("zalneLixId")
    @Nullable
    private String zalneLixId;

    @SerializedName("ud")
    @Nullable
    private String ud;

    /**
     * order is stored as given; nothing here sorts by it or rejects duplicate values.
     */
    @SerializedName("order")
    private int order;

    @SerializedName("title")
    @Nullable
    private String title;

    /**
     * popularity is a long, so counts beyond the int range parse without overflowing.
     */
    @SerializedName("popularity")
    private long popularity;

    @SerializedName("iconTag")
    private int iconTag;

    /**
     * appUrl, fastAppUrl and url sit side by side with h5LinkMode. This class does not pick among
     * them or check that any one is present.
     */
    @SerializedName("appUrl")
    @Nullable
    private String appUrl;

    @SerializedName("fastAppUrl")
    @Nullable
    private String fastAppUrl;

    @SerializedName("url")
    @Nullable
    private String url;

    @SerializedName("h5LinkMode")
    @Nullable
    private String h5LinkMode;

    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    @Nullable
    public String getH5LinkMode() {
        return h5LinkMode;
    }

    @Nullable
    public String getZalneLixId() {
        return zalneLixId;
    }

    public int getIconTag() {
        return iconTag;
    }

    public int getOrder() {
        return order;
    }

    public long getPopularity() {
        return popularity;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    @Nullable
    public String getUd() {
        return ud;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setAppUrl(@Nullable String appUrl) {
        this.appUrl = appUrl;
    }

    public void setFastAppUrl(@Nullable String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    public void setH5LinkMode(@Nullable String h5LinkMode) {
        this.h5LinkMode = h5LinkMode;
    }

    public void setZalneLixId(@Nullable String zalneLixId) {
        this.zalneLixId = zalneLixId;
    }

    public void setIconTag(int iconTag) {
        this.iconTag = iconTag;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUd(@Nullable String ud) {
        this.ud = ud;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }
}
