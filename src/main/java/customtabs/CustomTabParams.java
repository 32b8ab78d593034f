/*
 * Holds custom-tab launch options, mostly as nullable wrapper fields that Gson can fill from the
 * JSON keys named in SerializedName, and turns them into a SafeIntent through toIntent. The
 * setters and getters only store and return fields. toIntent copies each non-null option as an
 * extra, sets the URL as the intent data, and converts the menu arrays into lists. A field left
 * null produces no extra at all, so the receiver sees the key as absent rather than false.
 */
package customtabs;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hms.ui.SafeIntent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class CustomTabParams {
    @SerializedName("isOpenAdFilter")
    @Nullable
    private Boolean openAdFilter;
    @SerializedName("url")
    @Nullable
    private String url;
    @SerializedName("horizontalMenuItems")
    @Nullable
    private String[] horizontalMenuItems;
    @SerializedName("verticalMenuItems")
    @Nullable
    private String[] verticalMenuItems;
    @SerializedName("onlyShowTitle")
    @Nullable
    private Boolean onlyShowTitle;
    @SerializedName("isOpenSafeBrowsing")
    @Nullable
    private Boolean openSafeBrowsing;
    @SerializedName("isOpenBlockTrackingCookies")
    @Nullable
    private Boolean blockTrackingCookies;
    @SerializedName("canGoBack")
    @Nullable
    private Boolean canGoBack;
    @SerializedName("autoRefresh")
    @Nullable
    private Boolean autoRefresh;
    @SerializedName("emuiStyle")
    @Nullable
    private Boolean emuiStyle;
    @SerializedName("showOpenInBrowserMenu")
    @Nullable
    private Boolean showOpenInBrowserMenu;
    @SerializedName("translateDisable")
    @Nullable
    private Boolean translateDisable;
    @SerializedName("copyLink")
    @Nullable
    private Boolean copyLink;
    @SerializedName("cctTitle")
    @Nullable
    private String cctTitle;
    /**
     * Starts at -1, so toIntent writes the color scheme extra even when nothing set it, with -1 as
     * its value. Only an explicit null, from setColorScheme or JSON, leaves the extra out.
     */
    @SerializedName("colorScheme")
    @Nullable
    private Integer colorScheme = -1;
    /**
     * This is a primitive, so it can never be null and defaults to false. toIntent therefore
     * always writes its extra, boxed at the call.
     */
    @SerializedName("emuiTitleVisible")
    private boolean emuiTitleVisible;
    /**
     * No extra is written for this field. It is only read back through getFromJs.
     */
    @SerializedName("fromJs")
    @Nullable
    private Boolean fromJs;

    /**
     * Boolean, Integer and String all implement Serializable, so one helper serves every scalar
     * option. Skipping null is what lets an unset option stay absent from the intent.
     */
    private void putExtraIfNotNull(SafeIntent safeIntent, String key, @Nullable Serializable serializable) {
        if (serializable != null) {
            safeIntent.putExtra(key, serializable);
        }
    }

    /**
     * Stores the caller's array reference as is. Later edits to that array show up here until
     * toIntent copies it.
     */
    public void setHorizontalMenuItems(@Nullable String[] horizontalMenuItems) {
        this.horizontalMenuItems = horizontalMenuItems;
    }

    public void setOnlyShowTitle(@Nullable Boolean onlyShowTitle) {
        this.onlyShowTitle = onlyShowTitle;
    }

    public void setOpenAdFilter(@Nullable Boolean openAdFilter) {
        this.openAdFilter = openAdFilter;
    }

    public void setOpenBlockTrackingCookies(@Nullable Boolean blockTrackingCookies) {
        this.blockTrackingCookies = blockTrackingCookies;
    }

    public void setOpenSafeBrowsing(@Nullable Boolean openSafeBrowsing) {
        this.openSafeBrowsing = openSafeBrowsing;
    }

    public void setShowOpenInBrowserMenu(@Nullable Boolean showOpenInBrowserMenu) {
        this.showOpenInBrowserMenu = showOpenInBrowserMenu;
    }

    public void setTranslateDisable(@Nullable Boolean translateDisable) {
        this.translateDisable = translateDisable;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    public void setVerticalMenuItems(@Nullable String[] verticalMenuItems) {
        this.verticalMenuItems = verticalMenuItems;
    }

    /**
     * Builds a fresh Intent on every call and leaves this object unchanged, so calling it twice
     * gives two independent intents with the same extras.
     */
    public SafeIntent toIntent() {
        SafeIntent safeIntent = new SafeIntent(new Intent());
        putExtraIfNotNull(safeIntent, "isOpenAdFilter", this.openAdFilter);
        putExtraIfNotNull(safeIntent, "isOpenSafebrowsing", this.openSafeBrowsing);
        putExtraIfNotNull(safeIntent, "isOpenBlockTrackingCookies", this.blockTrackingCookies);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_page_can_go_back", this.canGoBack);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_auto_refresh", this.autoRefresh);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_only_show_title", this.onlyShowTitle);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_emui_style", this.emuiStyle);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_show_open_in_browser_menu", this.showOpenInBrowserMenu);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_tranlate_disable", this.translateDisable);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_copy_link", this.copyLink);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_color_scheme", this.colorScheme);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_title", this.cctTitle);
        putExtraIfNotNull(safeIntent, "com.huawei.browser.cct_emui_title_visible", Boolean.valueOf(this.emuiTitleVisible));
        // TextUtils.isEmpty covers both null and "", so an empty URL leaves the intent data unset
        // instead of parsing an empty Uri.
        if (!TextUtils.isEmpty(this.url)) {
            safeIntent.setData(Uri.parse(this.url));
        }
        // putStringArrayListExtra needs an ArrayList. Arrays.asList only wraps the array, so the
        // new ArrayList takes a copy. A null array adds no extra, while an empty array adds an
        // empty list.
        if (this.horizontalMenuItems != null) {
            safeIntent.putStringArrayListExtra("com.huawei.browser.cct_horizontal_menu_items", new ArrayList<>(Arrays.asList(this.horizontalMenuItems)));
        }
        // Follows the same copy rule as the horizontal items, under its own key, so each menu can
        // be set or left out on its own.
        if (this.verticalMenuItems != null) {
            safeIntent.putStringArrayListExtra("com.huawei.browser.cct_vertical_menu_items", new ArrayList<>(Arrays.asList(this.verticalMenuItems)));
        }
        return safeIntent;
    }

    @Nullable
    public Boolean getAutoRefresh() {
        return this.autoRefresh;
    }

    @Nullable
    public Boolean getCanGoBack() {
        return this.canGoBack;
    }

    @Nullable
    public String getCctTitle() {
        return this.cctTitle;
    }

    @Nullable
    public Integer getColorScheme() {
        return this.colorScheme;
    }

    @Nullable
    public Boolean getCopyLink() {
        return this.copyLink;
    }

    @Nullable
    public Boolean getEmuiStyle() {
        return this.emuiStyle;
    }

    public boolean isEmuiTitleVisible() {
        return this.emuiTitleVisible;
    }

    /**
     * Returns the stored array itself, not a copy. Changing its elements changes what the next
     * toIntent call sends.
     */
    @Nullable
    public String[] getHorizontalMenuItems() {
        return this.horizontalMenuItems;
    }

    @Nullable
    public Boolean getOnlyShowTitle() {
        return this.onlyShowTitle;
    }

    @Nullable
    public Boolean getOpenAdFilter() {
        return this.openAdFilter;
    }

    @Nullable
    public Boolean getOpenBlockTrackingCookies() {
        return this.blockTrackingCookies;
    }

    @Nullable
    public Boolean getOpenSafeBrowsing() {
        return this.openSafeBrowsing;
    }

    @Nullable
    public Boolean getShowOpenInBrowserMenu() {
        return this.showOpenInBrowserMenu;
    }

    @Nullable
    public Boolean getTranslateDisable() {
        return this.translateDisable;
    }

    @Nullable
    public String getUrl() {
        return this.url;
    }

    @Nullable
    public String[] getVerticalMenuItems() {
        return this.verticalMenuItems;
    }

    /**
     * Unlike the other getters, this one wraps a primitive result with Boolean.valueOf, so it
     * never returns null even when fromJs was never set.
     */
    public Boolean getFromJs() {
        return Boolean.valueOf(SafeUnbox.unbox(this.fromJs));
    }

    public void setAutoRefresh(@Nullable Boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setCanGoBack(@Nullable Boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    public void setCctTitle(@Nullable String cctTitle) {
        this.cctTitle = cctTitle;
    }

    /**
     * Passing null here replaces the -1 default, after which toIntent omits the color scheme extra
     * entirely.
     */
    public void setColorScheme(@Nullable Integer colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setCopyLink(@Nullable Boolean copyLink) {
        this.copyLink = copyLink;
    }

    public void setEmuiStyle(@Nullable Boolean emuiStyle) {
        this.emuiStyle = emuiStyle;
    }

    /**
     * Takes a primitive, so this option cannot be cleared. It can only be switched between true
     * and false.
     */
    public void setEmuiTitleVisible(boolean emuiTitleVisible) {
        this.emuiTitleVisible = emuiTitleVisible;
    }

    public void setFromJs(@Nullable Boolean fromJs) {
        this.fromJs = fromJs;
    }
}
