/*
 * Suggestion row for a website result, built from a search card item and carrying its site name,
 * icons, package name, description and app info. The copy constructor duplicates these fields
 * together with the base class's search ids, item types and positions, so createNewInstance can
 * return a separate row; referenced objects such as appInfo and the button infos are shared.
 * Button infos set after construction feed getPreloadFastAppPkgNames, and this model is the source
 * for the click delegate and the BI content.
 */
package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.omnibox.topsite.TopSitesUtils;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.TopWebSiteSearchResultClick;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.search.common.EnhancedSearchProvider.SearchCardItem;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class WebsiteSuggestionModel extends BaseSuggestionModel {
    public static final int ITEM_TYPE_WEBSITE = 0;
    @NonNull
    private String siteName;

    @NonNull
    private String iconUrl;

    @Nullable
    private String encodedIcon;

    @NonNull
    private String packageName;

    @Nullable
    private String appDesc;

    @Nullable
    private AppInfo appInfo;

    private boolean canShowFastAppIcon;

    /**
     * The fast app urls of the open-button and blank-area infos provide the app ids listed by
     * getPreloadFastAppPkgNames.
     */
    @Nullable
    private ButtonInfo openButtonInfo;

    @Nullable
    private ButtonInfo blankAreaInfo;

    @Nullable
    private ExposeDataCollectParam exposeDataCollectParam;

    @Nullable
    private String trafficTraceInfo;

    public WebsiteSuggestionModel(@NonNull SearchCardItem searchCardItem, @Nullable String
            searchRequestId, String sessionId, @Nullable String keyword) {
        // The base title is the card title with null turned into empty, the url is the card's
        // intent and the group id is the card's groupId. The search ids and keyword are passed to
        // initExtraParameters before the card fields are copied. The button infos, expose
        // parameters and trace info stay null until their setters run.
        super(TopSitesUtils.nullToEmpty(searchCardItem.getTitle()),
                searchCardItem.getIntent(), searchCardItem.groupId);
        initExtraParameters(searchRequestId, sessionId, keyword);
        siteName = searchCardItem.getTitle();
        iconUrl = searchCardItem.getImage();
        encodedIcon = searchCardItem.getEncodeIcon();
        packageName = searchCardItem.getPackageName();
        appDesc = searchCardItem.getSubTitle();
        appInfo = searchCardItem.appInfo;
    }

    /**
     * clone.
     */
    public WebsiteSuggestionModel(@NonNull WebsiteSuggestionModel model) {
        super(model.getTitle(), model.getUrl(), model.getSugGroupId());
        // Repeats initExtraParameters with the source's values and also copies the divider type,
        // item types and positions, which the card constructor leaves to the base class. Field
        // values are copied by reference, not deep-cloned.
        initExtraParameters(model.getSearchRequestId(), model.getSessionId(), model.getKeyword());
        this.siteName = model.siteName;
        this.iconUrl = model.iconUrl;
        this.encodedIcon = model.encodedIcon;
        this.packageName = model.packageName;
        this.appDesc = model.appDesc;
        this.appInfo = model.appInfo;
        setDividerType(model.getDividerType());
        setItemType(model.getItemType());
        setSugGroupItemType(model.getSugGroupItemType());
        this.canShowFastAppIcon = model.canShowFastAppIcon;
        this.openButtonInfo = model.openButtonInfo;
        this.blankAreaInfo = model.blankAreaInfo;
        this.exposeDataCollectParam = model.exposeDataCollectParam;
        this.trafficTraceInfo = model.trafficTraceInfo;
        setAbsolutePos(model.getAbsolutePos());
        setRelativePos(model.getRelativePos());
    }

    public void setAppInfo(@Nullable AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setTrafficTraceInfo(@Nullable String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    public void setExposeDataCollectParam(@Nullable ExposeDataCollectParam exposeDataCollectParam) {
        this.exposeDataCollectParam = exposeDataCollectParam;
    }

    public void setOpenButtonInfo(
            @Nullable ButtonInfo openButtonInfo) {
        this.openButtonInfo = openButtonInfo;
    }

    public void setBlankAreaInfo(
            @Nullable ButtonInfo blankAreaInfo) {
        this.blankAreaInfo = blankAreaInfo;
    }

    public void setCanShowFastAppIcon(boolean canShowFastAppIcon) {
        this.canShowFastAppIcon = canShowFastAppIcon;
    }

    public void setEncodedIcon(@Nullable String encodeIcon) {
        this.encodedIcon = encodeIcon;
    }

    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    @NonNull
    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(@NonNull String siteName) {
        this.siteName = siteName;
    }

    @NonNull
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getEncodedIcon() {
        return encodedIcon;
    }

    @NonNull
    public String getPackageName() {
        return packageName;
    }

    public void setIconUrl(@NonNull String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isCanShowFastAppIcon() {
        return canShowFastAppIcon;
    }

    @Override
    @NonNull
    public List<String> getPreloadFastAppPkgNames() {
        // The blank-area app id is added before the open-button id. Each is skipped when its
        // button, fast app url or extracted app id is null, so the list holds zero to two ids and
        // may contain the same id twice.
        List<String> appIds = new ArrayList();
        Optional.ofNullable(blankAreaInfo)
                .map(ButtonInfo::getButtonFastappUrl)
                .map(FastViewUrlUtils::getAppId)
                .ifPresent(appIds::add);
        Optional.ofNullable(openButtonInfo)
                .map(ButtonInfo::getButtonFastappUrl)
                .map(FastViewUrlUtils::getAppId)
                .ifPresent(appIds::add);
        return appIds;
    }

    @NonNull
    @Override
    public BaseSuggestionModel createNewInstance() {
        // Uses the copy constructor, so the caller gets a new row with the same data and
        // positions.
        return new WebsiteSuggestionModel(this);
    }

    @Override
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        // Creates a new click handler wrapping this model on each call.
        return new TopWebSiteSearchResultClick(this);
    }

    @Override
    public JsonObject getBIContent() {
        // The type is always the string "0", and the name is the package name rather than the site
        // name.
        JsonObject contentJsonObject = new JsonObject();
        contentJsonObject.addProperty("type", "0");
        contentJsonObject.addProperty("name", getPackageName());
        return contentJsonObject;
    }

    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(@NonNull String appDesc) {
        this.appDesc = appDesc;
    }

    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Nullable
    public ButtonInfo getBlankAreaInfo() {
        return blankAreaInfo;
    }

    @Nullable
    public ExposeDataCollectParam getExposeDataCollectParam() {
        return exposeDataCollectParam;
    }

    @Nullable
    public ButtonInfo getOpenButtonInfo() {
        return openButtonInfo;
    }

    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }
}
