package com.huawei.browser.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.browser.search.appsearch.clickresult.BaseSearchResultClick;
import com.huawei.browser.search.appsearch.clickresult.NavigationSearchClick;
import com.huawei.browser.search.appsearch.model.server.AppInfo;
import com.huawei.browser.search.appsearch.model.server.ButtonInfo;
import com.huawei.browser.search.appsearch.utils.FastViewUrlUtils;
import com.huawei.browser.search.common.EnhancedSearchProvider;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.hicloud.base.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * APP navigation suggestion model contains suggestion data and formatted output.
 */
public class AppNavigationSuggestionModel extends BaseSuggestionModel {
    /**
     * The type of app navigation.
     */
    public static final int TYPE = 6;

    /**
     * Icon.
     */
    @NonNull
    private String icon;

    /**
     * Encoded data of the icon.
     */
    @Nullable
    private String encodeIcon;

    /**
     * Package name.
     */
    @NonNull
    private String packageName;

    /**
     * Formatted title of a suggestion content.
     */
    @NonNull
    private String name;

    /**
     * App information read from results.
     */
    @Nullable
    private AppInfo appInfo;

    /**
     * App description.
     */
    @Nullable
    private String appDesc;

    /**
     * Operation tag of the app.
     */
    @Nullable
    private String operationTag;

    /**
     * Button info list.
     */
    @Nullable
    private List<ButtonInfo> buttonInfoList;

    /**
     * The icon size.
     */
    @Nullable
    private String iconSize;

    /**
     * CP icon.
     */
    @Nullable
    private String cpIcon;

    /**
     * CP name.
     */
    @Nullable
    private String cpName;

    /**
     * Traffic trace information.
     */
    @Nullable
    private String trafficTraceInfo;

    /**
     * Expose data collect parameters.
     */
    @Nullable
    private ExposeDataCollectParam exposeDataCollectParam;

    /**
     * Construct a new app navigation suggestion model.
     *
     * @param navigationItem app navigation item
     * @param reqId request id
     * @param sessionId session id
     * @param keyWord search keyword
     */
    public AppNavigationSuggestionModel(
            @NonNull final EnhancedSearchProvider.SearchCardItem navigationItem,
            @Nullable final String reqId,
            final String sessionId,
            @Nullable final String keyWord) {
        // Both the title passed to the base class and the name field come from getName. They start
        // equal, but setName later changes only name.
        super(navigationItem.getTitle(), navigationItem.getIntent(), navigationItem.groupId);
        // Request id, session id and keyword are stored through the base class. The copy
        // constructor reads them back with the matching getters, so a copy keeps them.
        initExtraParameters(reqId, sessionId, keyWord);
        this.icon = navigationItem.getImage();
        this.encodeIcon = navigationItem.getEncodeIcon();
        this.packageName = navigationItem.getPackageName();
        this.name = navigationItem.getTitle();
        // The app info reference is kept as given. The five fields filled by applyAppInfo are read
        // from it only once, here at construction.
        this.appInfo = navigationItem.appInfo;
        this.appDesc = navigationItem.getSubTitle();
        // When the item has no app info, operationTag, buttonInfoList, iconSize, cpIcon and cpName
        // stay null.
        applyAppInfo(navigationItem.appInfo);
    }

    /**
     * Copy the fields carried by the app info, if there is one.
     */
    private void applyAppInfo(@Nullable final AppInfo appInfo) {
        // A null app info returns early and leaves all five derived fields null. Callers of their
        // getters must handle null.
        if (appInfo == null) {
            return;
        }
        this.operationTag = appInfo.getOperationTag();
        this.buttonInfoList = appInfo.getButtonInfo();
        this.iconSize = appInfo.getIconSize();
        this.cpIcon = appInfo.getCpIcon();
        this.cpName = appInfo.getCpName();
    }

    /**
     * Set traffic trace information.
     *
     * @param trafficTraceInfo trafficTraceInfo info
     */
    public void setTrafficTraceInfo(@Nullable final String trafficTraceInfo) {
        this.trafficTraceInfo = trafficTraceInfo;
    }

    /**
     * Get appDesc info.
     *
     * @return appDesc info.
     */
    @Nullable
    public String getAppDesc() {
        return appDesc;
    }

    /**
     * Get app info.
     *
     * @return app info
     */
    @Nullable
    public AppInfo getAppInfo() {
        return appInfo;
    }

    /**
     * Get button info.
     *
     * @return button info
     */
    @Nullable
    public List<ButtonInfo> getButtonInfoList() {
        return buttonInfoList;
    }

    /**
     * The copy shares appInfo, buttonInfoList and exposeDataCollectParam with this model, because
     * the copy constructor assigns those references directly.
     */
    @NonNull
    @Override
    public BaseSuggestionModel createNewInstance() {
        return new AppNavigationSuggestionModel(this);
    }

    /**
     * Get CP icon.
     *
     * @return CP icon
     */
    @Nullable
    public String getCpIcon() {
        return cpIcon;
    }

    /**
     * Get CP name.
     *
     * @return CP name
     */
    @Nullable
    public String getCpName() {
        return cpName;
    }

    /**
     * Get encoded data of the icon.
     *
     * @return encoded data of the icon
     */
    @Nullable
    public String getEncodeIcon() {
        return encodeIcon;
    }

    /**
     * Get expose data collect parameters.
     *
     * @return expose data collect parameters
     */
    @Nullable
    public ExposeDataCollectParam getExposeDataCollectParam() {
        return exposeDataCollectParam;
    }

    @Override
    public JsonObject getBIContent() {
        JsonObject jsonObject = new JsonObject();
        // The BI type string matches TYPE (6). The "name" property carries the package name, not
        // the display name.
        jsonObject.addProperty("type", "6");
        jsonObject.addProperty("name", getPackageName());
        return jsonObject;
    }

    @Override
    public BaseSearchResultClick<? extends BaseSuggestionModel> getClickDelegate() {
        // Each call creates a new click handler bound to this model.
        return new NavigationSearchClick(this);
    }

    @NonNull
    @Override
    public List<String> getPreloadFastAppPkgNames() {
        // Ids are added in a fixed order: the app-level fast app id first, then one per button in
        // list order. Duplicates are kept. The result is an empty list when no id is found.
        List<String> result = new ArrayList<>();
        Optional.ofNullable(appInfo)
                .map(AppInfo::getFastAppUrl)
                .map(FastViewUrlUtils::getAppId)
                .ifPresent(result::add);
        // Null buttons, and buttons whose fast app url gives no id, are skipped. Skipping them
        // does not stop the loop.
        if (buttonInfoList != null && !ListUtil.isEmpty(buttonInfoList)) {
            for (ButtonInfo buttonInfo : buttonInfoList) {
                Optional.ofNullable(buttonInfo)
                        .map(ButtonInfo::getButtonFastappUrl)
                        .map(FastViewUrlUtils::getAppId)
                        .ifPresent(result::add);
            }
        }
        return result;
    }

    /**
     * Get icon.
     *
     * @return icon
     */
    @NonNull
    public String getIcon() {
        return icon;
    }

    /**
     * Get icon size.
     *
     * @return icon size
     */
    @Nullable
    public String getIconSize() {
        return iconSize;
    }

    /**
     * Get name.
     *
     * @return name
     */
    @NonNull
    public String getName() {
        return name;
    }

    /**
     * Get operation tag of the app.
     *
     * @return operation tag of the app
     */
    @Nullable
    public String getOperationTag() {
        return operationTag;
    }

    /**
     * Get package name.
     *
     * @return package name
     */
    @NonNull
    public String getPackageName() {
        return packageName;
    }

    /**
     * Get traffic trace information.
     *
     * @return traffic trace information
     */
    @Nullable
    public String getTrafficTraceInfo() {
        return trafficTraceInfo;
    }

    /**
     * Only the description is replaced. appInfo is not touched.
     */
    public void setAppDesc(@NonNull String appDesc) {
        this.appDesc = appDesc;
    }

    /**
     * Set app info.
     *
     * @param appInfo app info
     */
    public void setAppInfo(@Nullable AppInfo appInfo) {
        // Only the reference is replaced. operationTag, buttonInfoList, iconSize, cpIcon and
        // cpName keep the values copied from the earlier app info until their own setters are
        // called.
        this.appInfo = appInfo;
    }

    /**
     * Set button info list.
     *
     * @param buttonInfoList button info list
     */
    public void setButtonInfoList(@Nullable List<ButtonInfo> buttonInfoList) {
        this.buttonInfoList = buttonInfoList;
    }

    /**
     * Set CP icon.
     *
     * @param cpIcon CP icon to be set
     */
    public void setCpIcon(@Nullable String cpIcon) {
        this.cpIcon = cpIcon;
    }

    /**
     * Set CP name.
     *
     * @param cpName CP name to be set
     */
    public void setCpName(@Nullable String cpName) {
        this.cpName = cpName;
    }

    /**
     * Set encoded data of the icon.
     *
     * @param encodeIcon encoded data of the icon
     */
    public void setEncodeIcon(@Nullable String encodeIcon) {
        this.encodeIcon = encodeIcon;
    }

    /**
     * Set expose data collect parameters.
     *
     * @param exposeDataCollectParam expose data collect parameters
     */
    public void setExposeDataCollectParam(@Nullable ExposeDataCollectParam exposeDataCollectParam) {
        this.exposeDataCollectParam = exposeDataCollectParam;
    }

    /**
     * Set icon.
     *
     * @param icon Icon to be set
     */
    public void setIcon(@NonNull String icon) {
        this.icon = icon;
    }

    /**
     * Set icon size.
     *
     * @param iconSize icon size to be set
     */
    public void setIconSize(@Nullable String iconSize) {
        this.iconSize = iconSize;
    }

    /**
     * Set name.
     *
     * @param name name
     */
    public void setName(@NonNull String name) {
        this.name = name;
    }

    /**
     * Set operation tag of the app.
     *
     * @param operationTag operation tag of the app
     */
    public void setOperationTag(@Nullable String operationTag) {
        this.operationTag = operationTag;
    }

    /**
     * Set package name.
     *
     * @param packageName package name
     */
    public void setPackageName(@NonNull String packageName) {
        this.packageName = packageName;
    }

    /**
     * This is a field-by-field copy. appInfo, buttonInfoList and exposeDataCollectParam are shared
     * with the old model, not duplicated, so changing them through one model is seen by the other.
     */
    public AppNavigationSuggestionModel(@NonNull AppNavigationSuggestionModel oldSuggestion) {
        super(oldSuggestion.getTitle(), oldSuggestion.getUrl(), oldSuggestion.getSugGroupId());
        initExtraParameters(oldSuggestion.getSearchRequestId(), oldSuggestion.getSessionId(), oldSuggestion.getKeyword());
        this.icon = oldSuggestion.icon;
        this.encodeIcon = oldSuggestion.encodeIcon;
        this.packageName = oldSuggestion.packageName;
        this.name = oldSuggestion.name;
        this.appInfo = oldSuggestion.appInfo;
        this.appDesc = oldSuggestion.appDesc;
        this.operationTag = oldSuggestion.operationTag;
        this.buttonInfoList = oldSuggestion.buttonInfoList;
        // Divider, item type and group item type live in the base class and are not set by its
        // constructor, so they are copied explicitly here.
        this.setDividerType(oldSuggestion.getDividerType());
        this.setItemType(oldSuggestion.getItemType());
        this.setSugGroupItemType(oldSuggestion.getSugGroupItemType());
        this.iconSize = oldSuggestion.iconSize;
        this.cpIcon = oldSuggestion.cpIcon;
        this.cpName = oldSuggestion.cpName;
        // isSupportProductCreative is a base-class field with no setter call here. It is assigned
        // directly.
        this.isSupportProductCreative = oldSuggestion.isSupportProductCreative;
        this.trafficTraceInfo = oldSuggestion.trafficTraceInfo;
        this.exposeDataCollectParam = oldSuggestion.exposeDataCollectParam;
        // Absolute and relative positions are copied last. A copy therefore keeps its place in the
        // list it came from.
        this.setAbsolutePos(oldSuggestion.getAbsolutePos());
        this.setRelativePos(oldSuggestion.getRelativePos());
    }
}
