/*
 * Holds share item lists for several targets, mapped by Gson from the JSON keys default, qq,
 * qqzone, weixinmoments and wechat. A field stays null when its key is absent. Setters store a
 * copy of the array, so later changes to the caller's array do not affect this object. Getters
 * return the stored array itself.
 */
package share;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ShareConfig {
    @Nullable
    @SerializedName("default")
    private ShareItem[] defaultItems;

    @Nullable
    @SerializedName("qq")
    private ShareItem[] qqItems;

    @Nullable
    @SerializedName("qqzone")
    private ShareItem[] qqZoneItems;

    @Nullable
    @SerializedName("weixinmoments")
    private ShareItem[] weixinMomentsItems;

    @Nullable
    @SerializedName("wechat")
    private ShareItem[] wechatItems;

    @Nullable
    public ShareItem[] getDefaultItems() {
        return defaultItems;
    }

    @Nullable
    public ShareItem[] getQqItems() {
        return qqItems;
    }

    @Nullable
    public ShareItem[] getQqZoneItems() {
        return qqZoneItems;
    }

    @Nullable
    public ShareItem[] getWechatItems() {
        return wechatItems;
    }

    @Nullable
    public ShareItem[] getWeixinMomentsItems() {
        return weixinMomentsItems;
    }

    public void setDefaultItems(ShareItem[] defaultItems) {
        // clone copies only the array, not the ShareItem objects, so edits to a shared item still
        // show through. Null input stores null.
        this.defaultItems = defaultItems == null ? null : defaultItems.clone();
    }

    public void setQqItems(ShareItem[] qqItems) {
        this.qqItems = qqItems == null ? null : qqItems.clone();
    }

    public void setQqZoneItems(ShareItem[] qqZoneItems) {
        this.qqZoneItems = qqZoneItems == null ? null : qqZoneItems.clone();
    }

    public void setWechatItems(ShareItem[] wechatItems) {
        this.wechatItems = wechatItems == null ? null : wechatItems.clone();
    }

    public void setWeixinMomentsItems(ShareItem[] weixinMomentsItems) {
        this.weixinMomentsItems = weixinMomentsItems == null ? null : weixinMomentsItems.clone();
    }
}
