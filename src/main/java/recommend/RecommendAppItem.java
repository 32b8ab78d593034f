/*
 * Holds one recommended app entry for display, download and reporting. It is built from a server
 * record that carries either an app-detail object or a product creative. The constructor reads the
 * record's object type, copies fields through one of two fill paths, then derives a score,
 * downloads and size summary for the same type. dataFrom then tells callers which path filled the
 * item, while download state, progress, positions and exposure change later through setters. The
 * guid is filled lazily from the app id, and equality and hashing cover nearly every field, so
 * items compare by content rather than by identity.
 */
package recommend;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.recommend.RecommendAppHelper;
import com.huawei.browser.log.Logger;
import com.huawei.browser.search.appsearch.model.server.AgdControlParam;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import app.appsearch.model.AppDetail;
import app.appsearch.model.RecommendAppInfo;

public class RecommendAppItem implements Cloneable {
    /**
     * TAG
     */
    private static final String TAG = "RecommendApp";

    /**
     * Item 数据类型，AppInfo
     */
    public static final int TYPE_APP_INFO = 0;

    /**
     * Item 数据类型，Creative
     */
    public static final int TYPE_CREATIVE = 1;

    /**
     * flag on
     */
    public static final String FLAG_ON = "1";

    /**
     * flag off
     */
    public static final String FLAG_OFF = "0";

    /**
     * Fallback returned by getConfigIconInstallType when no install type has been configured or
     * the configured one is empty.
     */
    private static final String DEFAULT_ICON_INSTALL_TYPE = "2000";

    /**
     * Returned unchanged by getFormatCode for every item, whatever its data source.
     */
    private static final String FORMAT_CODE = "0110";

    /**
     * 默认来源
     */
    public static final int SOURCE_NONE = 0;

    /**
     * 创意应用广告来源
     */
    public static final int SOURCE_CREATIVE = 1;

    /**
     * ApkId
     */
    @Nullable
    private String appId;

    /**
     * Apk名
     */
    @Nullable
    private String name;

    /**
     * apk的图标
     */
    @Nullable
    private String iconUrl;

    /**
     * 包名
     */
    @Nullable
    private String packageName;

    /**
     * 包类型
     */
    private int packageType;

    /**
     * 应用详情id
     */
    @Nullable
    private String detailId;

    /**
     * 下载地址
     */
    @Nullable
    private String downloadUrl;

    /**
     * guid
     */
    @Nullable
    private String guid;

    /**
     * 下载状态
     */
    @Nullable
    private ItemState state;

    /**
     * 下载进度
     */
    private int progress;

    /**
     * 是否支持Agd上报
     */
    private boolean enableAgd = true;

    /**
     * 文件大小
     */
    private long fileSize;

    /**
     * Partner Id
     */
    @Nullable
    private String partnerId;

    /**
     * Ad id
     */
    @Nullable
    private String adId;

    /**
     * apk的展示url
     */
    @Nullable
    private String showUrl;

    /**
     * apk的点击url
     */
    @Nullable
    private String clickUrl;

    /**
     * 绝对展示索引
     */
    private int absolutePosition;

    /**
     * 相对展示索引
     */
    private int relativePosition;

    /**
     * 来源id
     */
    @Nullable
    private String sourceId;

    /**
     * 下载任务的Item
     */
    @Nullable
    private DownloadItem downloadItem;

    /**
     * 图标下载的类型
     */
    @Nullable
    private String configIconInstallType;

    /**
     * 数据来源
     */
    private int dataFrom;

    /**
     * 服务端返回的创意对象
     */
    @Nullable
    private ProductCreative productCreative;

    /**
     * uuid，用于上报
     */
    @Nullable
    private String itemUuid;

    /**
     * pps unique id
     */
    @Nullable
    private String ppsUniqueId;

    /**
     * Developer Name
     */
    @Nullable
    private String developerName;

    /**
     * Version Name
     */
    @Nullable
    private String versionName;

    /**
     * Detail Url
     */
    @Nullable
    private String detailUrl;

    /**
     * Permission Url
     */
    @Nullable
    private String permissionUrl;

    /**
     * Privacy Url
     */
    @Nullable
    private String privacyUrl;

    /**
     * Agd控制参数
     */
    @Nullable
    private AgdControlParam agdParam;

    /**
     * 是否是最后一个App
     */
    private boolean lastApp;

    /**
     * 广告标记
     */
    @Nullable
    private Integer adMark;

    /**
     * 服务端返回的详情ext
     */
    @Nullable
    private AppDetailInfo appExtra;

    /**
     * App的versionCode
     */
    @Nullable
    private String versionCode;

    /**
     * App的类型
     */
    @Nullable
    private String appType;

    /**
     * apk是否曝光过
     */
    private boolean exposed;

    /**
     * Leaves every field at its default. dataFrom is 0, which equals TYPE_APP_INFO, and enableAgd
     * starts true. state and appExtra stay null until set, and guid stays null until it is set or
     * derived by getGuid().
     */
    public RecommendAppItem() {
    }

    /**
     * Ad mark and ad id are copied whatever the object type, and sourceId starts as an empty
     * string rather than null. Object type 0 routes to fillFromAppInfo, type 1 to
     * fillFromCreative, and any other value only logs. When the nested object for the chosen type
     * is null the fill step is skipped, so dataFrom keeps its default 0 and isFromAppInfo()
     * reports true even for a type-1 record whose creative is absent.
     */
    public RecommendAppItem(@NonNull RecommendAppInfo appInfo) {
        sourceId = "";
        adMark = appInfo.getAdMark();
        adId = appInfo.getAdId();
        if (appInfo.getObjectType() == 0) {
            Optional.ofNullable(appInfo.getAppInfo()).ifPresent(this::fillFromAppInfo);
        } else if (appInfo.getObjectType() == 1) {
            Optional.ofNullable(appInfo.getCreative()).ifPresent(this::fillFromCreative);
        } else {
            Logger.infoLog(TAG, "RecommendApp init type is invalid");
        }
        // Runs after the fill step but reads the record directly, so the summary does not depend
        // on which fields the fill step set.
        appExtra = buildDetailInfo(appInfo);
    }

    /**
     * Walks the creative's data, creative and card objects down to one shared DataSource. A break
     * anywhere in that chain turns name, icon, developer and version name into empty strings
     * rather than null. Package name and version code come from the ApkInfo branch of the same
     * chain and default the same way. appId, guid, state and the download URLs are not touched, so
     * state stays null and getGuid() has no app id to derive a guid from unless setAppId is called
     * later.
     */
    private void fillFromCreative(@NonNull ProductCreative creative) {
        Optional<DataSource> dataSourceObj = Optional.ofNullable(creative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getCard)
                .map(Card::getDataSourceObj);
        // app名字
        name = dataSourceObj.map(DataSource::getTitle).orElse("");
        // 应用图标
        iconUrl = dataSourceObj.map(DataSource::getImg).orElse("");
        // 包名
        packageName = Optional.ofNullable(creative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getApkInfo)
                .map(ApkInfo::getPackageName)
                .orElse("");
        // 创意信息
        productCreative = creative;
        dataFrom = TYPE_CREATIVE;
        // A fresh random id for each construction. Two items built from the same creative get
        // different itemUuid values and therefore never compare equal, since equals includes this
        // field.
        itemUuid = UUID.randomUUID().toString();
        // 开发者，版本
        developerName = dataSourceObj.map(DataSource::getDeveloperName).orElse("");
        versionName = dataSourceObj.map(DataSource::getVersionName).orElse("");
        versionCode = Optional.ofNullable(creative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getApkInfo)
                .map(ApkInfo::getVersionCode)
                .orElse("");
    }

    /**
     * Copies the app detail field by field and marks the item as an app-info item with download
     * state INIT and progress 0. Unlike the creative path, values from the detail are stored as
     * they are, with no empty-string defaults.
     */
    private void fillFromAppInfo(@NonNull AppDetail appInfo) {
        appId = appInfo.getAppId();
        name = appInfo.getAppName();
        iconUrl = appInfo.getIcon();
        packageName = appInfo.getPackageName();
        packageType = appInfo.getPackageType();
        detailId = appInfo.getDetailId();
        // downloadUrl and clickUrl below both come from the detail's click URL, so they start out
        // identical.
        downloadUrl = appInfo.getClickUrl();
        // Derived by the same helper that getGuid() uses, so getGuid() returns this value without
        // recomputing as long as it is not empty.
        guid = RecommendAppHelper.buildRequestId(appInfo.getAppId());
        state = ItemState.INIT;
        progress = 0;
        fileSize = appInfo.getFileSize();
        partnerId = appInfo.getPartnerId();
        showUrl = appInfo.getShowUrl();
        clickUrl = appInfo.getClickUrl();
        dataFrom = TYPE_APP_INFO;
        // 开发者，版本
        developerName = appInfo.getDeveloperName();
        versionName = appInfo.getVersionName();
        // String.valueOf turns the detail's version code into text, so versionCode holds a string
        // on both fill paths.
        versionCode = String.valueOf(appInfo.getVersionCode());
        detailUrl = appInfo.getDetailUrl();
        permissionUrl = appInfo.getPermissionUrl();
        privacyUrl = appInfo.getPrivacyUrl();
        agdParam = appInfo.getAgdParam();
    }

    /**
     * Returns null for any object type other than 0 or 1. For types 0 and 1 a summary object is
     * always returned, even when the nested detail or creative is absent, with empty strings in
     * place of the missing values.
     */
    @Nullable
    private AppDetailInfo buildDetailInfo(@NonNull RecommendAppInfo appInfo) {
        if (appInfo.getObjectType() == 0) {
            // AppInfo 类型
            Optional<AppDetail> appDetail = Optional.ofNullable(appInfo.getAppInfo());
            String score = appDetail.map(AppDetail::getStars).orElse("");
            String count = appDetail.map(AppDetail::getDownloads).orElse("");
            // The third value is taken from the file size. A missing detail yields "0", because
            // the default 0L is formatted after the map.
            String downloadCount = String.valueOf(appDetail.map(AppDetail::getFileSize).orElse(0L));
            return new AppDetailInfo(score, count, downloadCount);
        } else if (appInfo.getObjectType() == 1) {
            // 创意接口
            Optional<DataSource> dataSource = Optional.ofNullable(appInfo.getCreative())
                    .map(ProductCreative::getCreativeData)
                    .map(CreativeData::getCreative)
                    .map(Creative::getCard)
                    .map(Card::getDataSourceObj);
            String score = dataSource.map(DataSource::getStars).orElse("");
            String count = dataSource.map(DataSource::getDownloads).orElse("");
            // On the creative path the file size is already a string and defaults to empty. An
            // absent size is therefore "" here, where the app-info branch gives "0".
            String downloadCount = dataSource.map(DataSource::getFileSize).orElse("");
            return new AppDetailInfo(score, count, downloadCount);
        }
        return null;
    }

    @Nullable
    public String getAppId() {
        return appId;
    }

    public void setAppId(@Nullable String appId) {
        this.appId = appId;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public int getPackageType() {
        return packageType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    @Nullable
    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(@Nullable String detailId) {
        this.detailId = detailId;
    }

    @Nullable
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(@Nullable String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    @Nullable
    public String getGuid() {
        // guid 为空时根据 appId 补算
        if (StringUtils.isEmpty(guid)) {
            String appId = this.appId;
            if (appId != null && !StringUtils.isEmpty(appId)) {
                // The derived value is written back into the field, so later calls return it even
                // if setAppId changes the app id afterwards. equals and hashCode read the field,
                // so the first call here can change the item's equality and hash. Avoid that first
                // call while the item is a key in a hash-based collection.
                guid = RecommendAppHelper.buildRequestId(appId);
            }
        }
        return guid;
    }

    public void setGuid(@Nullable String guid) {
        this.guid = guid;
    }

    @Nullable
    public ItemState getState() {
        return state;
    }

    public void setState(@Nullable ItemState state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Nullable
    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(@Nullable String partnerId) {
        this.partnerId = partnerId;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    public void setAdId(@Nullable String adId) {
        this.adId = adId;
    }

    @Nullable
    public String getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(@Nullable String showUrl) {
        this.showUrl = showUrl;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(@Nullable String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public int getAbsolutePosition() {
        return absolutePosition;
    }

    public void setAbsolutePosition(int absolutePosition) {
        this.absolutePosition = absolutePosition;
    }

    public int getRelativePosition() {
        return relativePosition;
    }

    public void setRelativePosition(int relativePosition) {
        this.relativePosition = relativePosition;
    }

    /**
     * 同时设置绝对与相对展示索引
     */
    public void setPosition(int position) {
        // Assigning one value to both keeps relativePosition equal to absolutePosition until one
        // is set separately. Both take part in equality.
        absolutePosition = position;
        relativePosition = position;
    }

    @Nullable
    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(@Nullable String sourceId) {
        this.sourceId = sourceId;
    }

    @Nullable
    public DownloadItem getDownloadItem() {
        return downloadItem;
    }

    public void setDownloadItem(@Nullable DownloadItem downloadItem) {
        this.downloadItem = downloadItem;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        // Any int is accepted. A value other than TYPE_APP_INFO or TYPE_CREATIVE makes both source
        // checks below return false.
        this.dataFrom = dataFrom;
    }

    public boolean isFromCreative() {
        // Any data source other than TYPE_APP_INFO or TYPE_CREATIVE makes both this and
        // isFromAppInfo() return false.
        return dataFrom == TYPE_CREATIVE;
    }

    public boolean isFromAppInfo() {
        return dataFrom == TYPE_APP_INFO;
    }

    public boolean isCreativeApp() {
        // Same result as isFromCreative(): true only when dataFrom equals TYPE_CREATIVE.
        return isFromCreative();
    }

    @Nullable
    public ProductCreative getProductCreative() {
        return productCreative;
    }

    public void setProductCreative(@Nullable ProductCreative productCreative) {
        this.productCreative = productCreative;
    }

    @Nullable
    public String getItemUuid() {
        return itemUuid;
    }

    public void setItemUuid(@Nullable String itemUuid) {
        this.itemUuid = itemUuid;
    }

    @Nullable
    public String getDeveloperName() {
        return developerName;
    }

    public void setDeveloperName(@Nullable String developerName) {
        this.developerName = developerName;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(@Nullable String versionName) {
        this.versionName = versionName;
    }

    public boolean isInstalled() {
        // A null or empty package name returns false without querying the system. Otherwise the
        // application context is passed to the package check, so the answer reflects what is
        // installed at the time of the call and is not cached.
        if (StringUtils.isEmpty(packageName)) {
            return false;
        }
        return PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(), packageName);
    }

    public void setConfigIconInstallType(@Nullable String configIconInstallType) {
        this.configIconInstallType = configIconInstallType;
    }

    @NonNull
    public String getConfigIconInstallType() {
        // Null and empty both fall back to DEFAULT_ICON_INSTALL_TYPE, so the result is never null.
        // equals compares the raw field, so an item holding null and one holding "" return the
        // same value here yet are not equal.
        return configIconInstallType == null || StringUtils.isEmpty(configIconInstallType)
                ? DEFAULT_ICON_INSTALL_TYPE : configIconInstallType;
    }

    @Nullable
    public String getPpsUniqueId() {
        return ppsUniqueId;
    }

    public void setPpsUniqueId(@Nullable String ppsUniqueId) {
        this.ppsUniqueId = ppsUniqueId;
    }

    public boolean isLastApp() {
        return lastApp;
    }

    public void setLastApp(boolean lastApp) {
        this.lastApp = lastApp;
    }

    public boolean isEnableAgd() {
        return enableAgd;
    }

    public void setEnableAgd(boolean enableAgd) {
        this.enableAgd = enableAgd;
    }

    @Nullable
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(@Nullable String detailUrl) {
        this.detailUrl = detailUrl;
    }

    @Nullable
    public String getPermissionUrl() {
        return permissionUrl;
    }

    public void setPermissionUrl(@Nullable String permissionUrl) {
        this.permissionUrl = permissionUrl;
    }

    @Nullable
    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(@Nullable String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public boolean isAdMark() {
        // True only when adMark is exactly 1; null, 0 or 2 all give false. The literal is boxed to
        // Integer, so Objects.equals compares values rather than references.
        return Objects.equals(1, adMark);
    }

    @Nullable
    public Integer getAdMark() {
        return adMark;
    }

    public void setAdMark(@Nullable Integer adMark) {
        this.adMark = adMark;
    }

    /**
     * Set only by the constructor that takes a RecommendAppInfo, with no setter. It is null for
     * items from the no-argument constructor or with an object type other than 0 or 1.
     */
    @Nullable
    public AppDetailInfo getAppExtra() {
        return appExtra;
    }

    /**
     * No setter exists, so this is whatever the fill path stored, or null for items from the
     * no-argument constructor or an unfilled record.
     */
    @Nullable
    public String getVersionCode() {
        return versionCode;
    }

    @Nullable
    public String getAppType() {
        return appType;
    }

    public void setAppType(@Nullable String appType) {
        this.appType = appType;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean exposed) {
        // Each call logs the new value at debug level, even when it is unchanged.
        Logger.debugLog(TAG, "setExposed: " + exposed);
        this.exposed = exposed;
    }

    /**
     * Object.clone gives a shallow copy. The clone shares the download item, creative, Agd
     * parameters and detail summary with the original, so changes inside those objects show
     * through both. Primitive fields are copied by value, and because the class implements
     * Cloneable the declared exception is not raised here.
     */
    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof also rejects null, so no separate null check is needed before the cast.
        if (!(obj instanceof RecommendAppItem)) {
            return false;
        }
        RecommendAppItem item = (RecommendAppItem) obj;
        // Both guid fields are compared as stored, so neither is filled from its app id during
        // the comparison. File size, download item, creative, last-app flag and exposed flag take
        // no part in equality.
        return TextUtils.equals(appId, item.getAppId())
                && TextUtils.equals(name, item.getName())
                && TextUtils.equals(iconUrl, item.getIconUrl())
                && TextUtils.equals(packageName, item.getPackageName())
                && TextUtils.equals(detailId, item.getDetailId())
                && TextUtils.equals(downloadUrl, item.getDownloadUrl())
                && TextUtils.equals(guid, item.guid)
                && state == item.getState()
                && progress == item.getProgress()
                && enableAgd == item.isEnableAgd()
                && TextUtils.equals(partnerId, item.getPartnerId())
                && TextUtils.equals(adId, item.getAdId())
                && TextUtils.equals(showUrl, item.getShowUrl())
                && TextUtils.equals(clickUrl, item.getClickUrl())
                && relativePosition == item.getRelativePosition()
                && absolutePosition == item.getAbsolutePosition()
                && TextUtils.equals(sourceId, item.getSourceId())
                && TextUtils.equals(configIconInstallType, item.configIconInstallType)
                && dataFrom == item.dataFrom
                && TextUtils.equals(itemUuid, item.itemUuid)
                && TextUtils.equals(ppsUniqueId, item.ppsUniqueId)
                && packageType == item.getPackageType()
                && TextUtils.equals(developerName, item.getDeveloperName())
                && TextUtils.equals(versionName, item.getVersionName())
                && TextUtils.equals(detailUrl, item.getDetailUrl())
                && TextUtils.equals(permissionUrl, item.getPermissionUrl())
                && TextUtils.equals(privacyUrl, item.getPrivacyUrl())
                && Objects.equals(adMark, item.adMark)
                && Objects.equals(agdParam, item.agdParam)
                && Objects.equals(appExtra, item.appExtra)
                && Objects.equals(appType, item.appType)
                && Objects.equals(versionCode, item.versionCode);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal items always get equal hashes.
        // File size, download item, creative, last-app flag and exposed flag are left out here as
        // well.
        return Objects.hash(appId, name, iconUrl, packageName, detailId, downloadUrl, guid, state, progress,
                enableAgd, partnerId, adId, showUrl, clickUrl, relativePosition, absolutePosition, sourceId,
                configIconInstallType, dataFrom, itemUuid, ppsUniqueId, packageType, developerName, versionName,
                detailUrl, permissionUrl, privacyUrl, agdParam, adMark, appExtra, versionCode, appType);
    }

    /**
     * Instance method returning a class constant, so it needs an item but reads none of its state.
     */
    @NonNull
    public String getFormatCode() {
        return FORMAT_CODE;
    }
}
