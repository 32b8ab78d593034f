package zalnelix;

import androidx.annotation.Nullable;

/**
 * Hot list event as exchanged with the hot list page; the field names are the JSON keys.
 */
public class HwBrZalneLix {
    private int type;

    @Nullable
    private String zalneLixId;

    @Nullable
    private String ud;

    private int order;

    @Nullable
    private String title;

    private long popularity;

    private int iconTag;

    @Nullable
    private String appUrl;

    @Nullable
    private String fastAppUrl;

    @Nullable
    private String url;

    @Nullable
    private String h5LinkMode;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Nullable
    public String getZalneLixId() {
        return zalneLixId;
    }

    public void setZalneLixId(@Nullable String zalneLixId) {
        this.zalneLixId = zalneLixId;
    }

    @Nullable
    public String getUd() {
        return ud;
    }

    public void setUd(@Nullable String ud) {
        this.ud = ud;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public long getPopularity() {
        return popularity;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public int getIconTag() {
        return iconTag;
    }

    public void setIconTag(int iconTag) {
        this.iconTag = iconTag;
    }

    @Nullable
    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(@Nullable String appUrl) {
        this.appUrl = appUrl;
    }

    @Nullable
    public String getFastAppUrl() {
        return fastAppUrl;
    }

    public void setFastAppUrl(@Nullable String fastAppUrl) {
        this.fastAppUrl = fastAppUrl;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Nullable
    public String getH5LinkMode() {
        return h5LinkMode;
    }

    public void setH5LinkMode(@Nullable String h5LinkMode) {
        this.h5LinkMode = h5LinkMode;
    }
}
