/*
 * Suggestion-list entry for a fast app or service card, built either from a search result card
 * item or by copying another entry. The card's title and package name become the base model's
 * title and URL, so getUrl returns the package name. isFastAppCard decides, through the optional
 * app info, whether the entry counts as a service card. getBIContent reports that as type 5 or 4,
 * and getClickDelegate hands click handling to a fast-app click object built around this model.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.FastAppAndServiceSearchResultClick;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;

/**
 * 快应用联想列表类型 Model
 *
 */
public class FastAppSuggestionModel extends BaseSuggestionModel {
    /**
     * 联想item类型常量定义
     */
    public static final int TYPE_FAST_APP = 4;

    /**
     * 服务卡片item
     */
    public static final int TYPE_FAST_APP_CARD = 5;

    @NonNull
    private String name;

    @NonNull
    private String icon;

    @Nullable
    private String encodedIcon;

    @NonNull
    private String packageName;

    @Nullable
    private String appDesc;

    @Nullable
    private AppInfo appInfo;

    /**
     * Request id and keyword may be null; they go to the base class with the session id before the
     * display fields are copied from the card item.
     */
    public FastAppSuggestionModel(@NonNull SearchCardItem fastAppAndServiceItem,
            @Nullable String searchRequestId, String sessionId, @Nullable String keyword) {
        super(fastAppAndServiceItem.getTitle(), fastAppAndServiceItem.getPackageName(),
            fastAppAndServiceItem.groupId);
        initExtraParameters(searchRequestId, sessionId, keyword);
        this.name = fastAppAndServiceItem.getTitle();
        this.icon = fastAppAndServiceItem.getImage();
        this.encodedIcon = fastAppAndServiceItem.getEncodeIcon();
        this.packageName = fastAppAndServiceItem.getPackageName();
        this.appDesc = fastAppAndServiceItem.getSubTitle();
        appInfo = fastAppAndServiceItem.appInfo;
    }

    /**
     * Copies every field plus the base divider type, item types and both positions; fields are
     * assigned by reference, so the copy shares the same AppInfo object as the original.
     */
    public FastAppSuggestionModel(@NonNull FastAppSuggestionModel copy) {
        super(copy.getTitle(), copy.getUrl(), copy.getSugGroupId());
        initExtraParameters(copy.getSearchRequestId(), copy.getSessionId(), copy.getKeyword());
        this.name = copy.name;
        this.icon = copy.icon;
        this.encodedIcon = copy.encodedIcon;
        this.packageName = copy.packageName;
        this.appDesc = copy.appDesc;
        this.appInfo = copy.appInfo;
        setDividerType(copy.getDividerType());
        setItemType(copy.getItemType());
        setSugGroupItemType(copy.getSugGroupItemType());
        setAbsolutePos(copy.getAbsolutePos());
        setRelativePos(copy.getRelativePos());
    }

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Nullable
    public String getEncodedIcon() {
        return encodedIcon;
    }

    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        // Duplicates through the copy constructor, so the new instance keeps this entry's
        // positions and types.
        return new FastAppSuggestionModel(this);
    }

    @NonNull
    public String getIcon() {
        return icon;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    /**
     * 是否是服务卡片
     *
     * @return 是否是服务卡片item
     */
    public boolean isFastAppCard() {
        // False when no app info is attached, so entries without it report as plain fast apps.
        return appInfo != null && appInfo.isFastAppCard();
    }

    @Override
    public JsonObject getBIContent() {
        // For example, a card entry puts the string "5" under "type" and its package name under
        // "name"; any other entry puts "4".
        int type = isFastAppCard() ? TYPE_FAST_APP_CARD : TYPE_FAST_APP;

        JsonObject jb = new JsonObject();
        jb.addProperty("type", type + "");
        jb.addProperty("name", getPackageName());
        return jb;
    }

    @Override
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        return new FastAppAndServiceSearchResultClick(this);
    }

    public void setAppDesc(@NonNull String appDesc) {
        this.appDesc = appDesc;
    }

    public void setAppInfo(@Nullable AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setEncodedIcon(@Nullable String encodedIcon) {
        this.encodedIcon = encodedIcon;
    }

    public void setIcon(@NonNull String icon) {
        this.icon = icon;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }
}
