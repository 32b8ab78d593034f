/*
 * Models an app or novel entry in the search suggestion list, filled from a SearchCardItem
 * returned by the enhanced search provider. The card constructor passes title, link and group id
 * to BaseSuggestionModel and records the request context. It then copies the item's display fields
 * and, when present, the operation tag and status from its AppInfo. Subclasses such as
 * NovelSuggestion overwrite these values through the setters. createNewInstance duplicates an
 * entry through the copy constructor, and getClickDelegate hands clicks to a
 * ReadNovelDirectSearchClick.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.ReadNovelDirectSearchClick;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

/**
 * app suggestion class
 */
public class AppSuggestion extends BaseSuggestionModel {
    public static final int STATUS_FLAG_3 = 3;

    @NonNull
    private String icon;

    @Nullable
    private String encodedIcon;

    @NonNull
    private String packageName;

    @NonNull
    private String name;

    @NonNull
    private String thirdKindName;

    @NonNull
    private String wordNum;

    @Nullable
    private AppInfo appInfo;

    @Nullable
    private String operationTag;

    @Nullable
    private String status;

    @Nullable
    private ProductCreative productCreative;

    private long dataRealTime;

    private boolean canShowFastAppIcon;

    @Nullable
    private ButtonInfo buttonInfo;

    /**
     * The item's title feeds both the base title and name, so the two match until setName changes
     * one. productCreative and buttonInfo stay null, dataRealTime stays 0 and canShowFastAppIcon
     * stays false until their setters run.
     */
    public AppSuggestion(@NonNull SearchCardItem novelSearchItem, @Nullable String searchReqId, String sessionId, @Nullable String searchKeyword) {
        super(novelSearchItem.getTitle(), novelSearchItem.getWapLink(), novelSearchItem.groupId);
        initExtraParameters(searchReqId, sessionId, searchKeyword);
        icon = novelSearchItem.getImage();
        encodedIcon = novelSearchItem.getEncodeIcon();
        packageName = novelSearchItem.getPackageName();
        name = novelSearchItem.getTitle();
        thirdKindName = novelSearchItem.getCategory();
        wordNum = novelSearchItem.getWordCount();
        appInfo = novelSearchItem.appInfo;
        applyAppInfo(appInfo);
    }

    /**
     * Only the constructor calls this, and with a null AppInfo, operationTag and status keep their
     * null defaults. setAppInfo does not rerun it, so replacing the AppInfo later leaves these two
     * values as they were.
     */
    private void applyAppInfo(@Nullable AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        operationTag = appInfo.getOperationTag();
        status = appInfo.getStatus();
    }

    public void setWordNum(@NonNull String wordNum) {
        this.wordNum = wordNum;
    }

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    public long getDataRealTime() {
        return dataRealTime;
    }

    /**
     * Returns the encoded icon.
     *
     * @return encoded icon
     */
    @Nullable
    public String getEncodedIcon() {
        return encodedIcon;
    }

    /**
     * Every call yields a fresh AppSuggestion through the copy constructor, so the copy's
     * positions and item types can be changed without touching this entry.
     */
    @Override
    @NonNull
    public BaseSuggestionModel createNewInstance() {
        return new AppSuggestion(this);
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
    public String getThirdKindName() {
        return thirdKindName;
    }

    @NonNull
    public String getWordNum() {
        return wordNum;
    }

    @Nullable
    public ButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    @Nullable
    public String getOperationTag() {
        return operationTag;
    }

    /**
     * The BI payload is always type "3" plus the package name. For example, packageName "a.b.c"
     * gives {"type":"3","name":"a.b.c"}, and no other field is reported.
     */
    @Override
    public JsonObject getBIContent() {
        JsonObject content = new JsonObject();
        content.addProperty("type", "3");
        content.addProperty("name", getPackageName());
        return content;
    }

    /**
     * A new click handler is created on each call and bound to this instance, so it sees later
     * changes to this entry's fields.
     */
    @Override
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        return new ReadNovelDirectSearchClick(this);
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public ProductCreative getProductCreative() {
        return productCreative;
    }

    @Nullable
    public String getStatus() {
        return status;
    }

    public boolean isFastAppIconShown() {
        return canShowFastAppIcon;
    }

    public void setAppInfo(@Nullable AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setCanShowFastAppIcon(boolean canShowFastAppIcon) {
        this.canShowFastAppIcon = canShowFastAppIcon;
    }

    public void setDataRealTime(long dataRealTime) {
        this.dataRealTime = dataRealTime;
    }

    public void setEncodedIcon(@Nullable String encodeIcon) {
        this.encodedIcon = encodeIcon;
    }

    public void setIcon(@NonNull String icon) {
        this.icon = icon;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setButtonInfo(@Nullable ButtonInfo openButtonInfo) {
        this.buttonInfo = openButtonInfo;
    }

    public void setOperationTag(@Nullable String operationTag) {
        this.operationTag = operationTag;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    public void setProductCreative(@Nullable ProductCreative productCreative) {
        this.productCreative = productCreative;
    }

    public void setStatus(@Nullable String status) {
        this.status = status;
    }

    public void setThirdKindName(@NonNull String thirdKindName) {
        this.thirdKindName = thirdKindName;
    }

    /**
     * Returns a new class object.
     *
     * @param oldSuggestion old suggestion model
     */
    public AppSuggestion(@NonNull AppSuggestion oldSuggestion) {
        // Every field is copied by reference, so the copy shares the AppInfo, ProductCreative and
        // ButtonInfo objects with the old entry, and changing one of those objects affects both.
        // Besides its own fields, it carries over the divider type, item type, group item type and
        // the absolute and relative positions held in the base class.
        super(oldSuggestion.getTitle(), oldSuggestion.getUrl(), oldSuggestion.getSugGroupId());
        initExtraParameters(oldSuggestion.getSearchRequestId(), oldSuggestion.getSessionId(), oldSuggestion.getKeyword());
        icon = oldSuggestion.icon;
        encodedIcon = oldSuggestion.encodedIcon;
        packageName = oldSuggestion.packageName;
        name = oldSuggestion.name;
        thirdKindName = oldSuggestion.thirdKindName;
        wordNum = oldSuggestion.wordNum;
        appInfo = oldSuggestion.appInfo;
        operationTag = oldSuggestion.operationTag;
        status = oldSuggestion.status;
        setDividerType(oldSuggestion.getDividerType());
        setItemType(oldSuggestion.getItemType());
        setSugGroupItemType(oldSuggestion.getSugGroupItemType());
        productCreative = oldSuggestion.productCreative;
        dataRealTime = oldSuggestion.dataRealTime;
        canShowFastAppIcon = oldSuggestion.isFastAppIconShown();
        buttonInfo = oldSuggestion.getButtonInfo();
        setAbsolutePos(oldSuggestion.getAbsolutePos());
        setRelativePos(oldSuggestion.getRelativePos());
    }
}
