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

    private static final String DEFAULT_ICON_INSTALL_TYPE = "2000";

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
    private String a;

    /**
     * Apk名
     */
    @Nullable
    private String b;

    /**
     * apk的图标
     */
    @Nullable
    private String c;

    /**
     * 包名
     */
    @Nullable
    private String d;

    /**
     * 包类型
     */
    private int e;

    /**
     * 应用详情id
     */
    @Nullable
    private String f;

    /**
     * 下载地址
     */
    @Nullable
    private String g;

    /**
     * guid
     */
    @Nullable
    private String h;

    /**
     * 下载状态
     */
    @Nullable
    private ItemState i;

    /**
     * 下载进度
     */
    private int j;

    /**
     * 是否支持Agd上报
     */
    private boolean k = true;

    /**
     * 文件大小
     */
    private long l;

    /**
     * Partner Id
     */
    @Nullable
    private String m;

    /**
     * Ad id
     */
    @Nullable
    private String n;

    /**
     * apk的展示url
     */
    @Nullable
    private String o;

    /**
     * apk的点击url
     */
    @Nullable
    private String p;

    /**
     * 绝对展示索引
     */
    private int q;

    /**
     * 相对展示索引
     */
    private int r;

    /**
     * 来源id
     */
    @Nullable
    private String s;

    /**
     * 下载任务的Item
     */
    @Nullable
    private DownloadItem t;

    /**
     * 图标下载的类型
     */
    @Nullable
    private String u;

    /**
     * 数据来源
     */
    private int v;

    /**
     * 服务端返回的创意对象
     */
    @Nullable
    private ProductCreative w;

    /**
     * uuid，用于上报
     */
    @Nullable
    private String x;

    /**
     * pps unique id
     */
    @Nullable
    private String y;

    /**
     * Developer Name
     */
    @Nullable
    private String z;

    /**
     * Version Name
     */
    @Nullable
    private String A;

    /**
     * Detail Url
     */
    @Nullable
    private String B;

    /**
     * Permission Url
     */
    @Nullable
    private String C;

    /**
     * Privacy Url
     */
    @Nullable
    private String D;

    /**
     * Agd控制参数
     */
    @Nullable
    private AgdControlParam E;

    /**
     * 是否是最后一个App
     */
    private boolean F;

    /**
     * 广告标记
     */
    @Nullable
    private Integer G;

    /**
     * 服务端返回的详情ext
     */
    @Nullable
    private AppDetailInfo H;

    /**
     * App的versionCode
     */
    @Nullable
    private String I;

    /**
     * App的类型
     */
    @Nullable
    private String J;

    /**
     * apk是否曝光过
     */
    private boolean K;

    public RecommendAppItem() {
    }

    public RecommendAppItem(@NonNull RecommendAppInfo appInfo) {
        // Source id starts as an empty string, not null, for every item built from a
        // RecommendAppInfo.
        s = "";
        G = appInfo.getAdMark();
        n = appInfo.getAdId();
        // Type 0 matches TYPE_APP_INFO and 1 matches TYPE_CREATIVE. A null payload for a valid
        // type also leaves the other fields at their defaults.
        if (appInfo.getObjectType() == 0) {
            Optional.ofNullable(appInfo.getAppInfo()).ifPresent(this::fillFromAppInfo);
        } else if (appInfo.getObjectType() == 1) {
            Optional.ofNullable(appInfo.getCreative()).ifPresent(this::fillFromCreative);
        } else {
            // All fields but source id, ad mark and ad id keep their defaults here. The data
            // source stays 0, so isFromAppInfo() still returns true for such an item.
            Logger.infoLog(TAG, "RecommendApp init type is invalid");
        }
        // Built after the type branch. It stays null for an object type other than 0 or 1.
        H = buildDetailInfo(appInfo);
    }

    private void fillFromCreative(@NonNull ProductCreative creative) {
        Optional<DataSource> dataSourceObj = Optional.ofNullable(creative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getCard)
                .map(Card::getDataSourceObj);
        // app名字
        b = dataSourceObj.map(DataSource::getTitle).orElse("");
        // 应用图标
        c = dataSourceObj.map(DataSource::getImg).orElse("");
        // 包名
        d = Optional.ofNullable(creative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getApkInfo)
                .map(ApkInfo::getPackageName)
                .orElse("");
        // 创意信息
        w = creative;
        v = TYPE_CREATIVE;
        // A fresh random UUID is made on each construction and equals compares it, so two items
        // built from the same creative never compare equal.
        x = UUID.randomUUID().toString();
        // 开发者，版本
        z = dataSourceObj.map(DataSource::getDeveloperName).orElse("");
        A = dataSourceObj.map(DataSource::getVersionName).orElse("");
        I = Optional.ofNullable(creative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getApkInfo)
                .map(ApkInfo::getVersionCode)
                .orElse("");
    }

    private void fillFromAppInfo(@NonNull AppDetail appInfo) {
        a = appInfo.getAppId();
        b = appInfo.getAppName();
        c = appInfo.getIcon();
        d = appInfo.getPackageName();
        e = appInfo.getPackageType();
        f = appInfo.getDetailId();
        // Download URL and click URL both come from getClickUrl(), so they start out equal.
        g = appInfo.getClickUrl();
        // The guid is derived from the app id. Creative items never set it here.
        h = RecommendAppHelper.buildRequestId(appInfo.getAppId());
        // Only app-info items start in INIT with progress 0. Creative items keep a null state.
        i = ItemState.INIT;
        j = 0;
        l = appInfo.getFileSize();
        m = appInfo.getPartnerId();
        o = appInfo.getShowUrl();
        p = appInfo.getClickUrl();
        v = TYPE_APP_INFO;
        // 开发者，版本
        z = appInfo.getDeveloperName();
        A = appInfo.getVersionName();
        // The version code is kept as text, as the creative path also stores it.
        I = String.valueOf(appInfo.getVersionCode());
        B = appInfo.getDetailUrl();
        C = appInfo.getPermissionUrl();
        D = appInfo.getPrivacyUrl();
        E = appInfo.getAgdParam();
    }

    @Nullable
    private AppDetailInfo buildDetailInfo(@NonNull RecommendAppInfo appInfo) {
        if (appInfo.getObjectType() == 0) {
            // AppInfo 类型
            Optional<AppDetail> appDetail = Optional.ofNullable(appInfo.getAppInfo());
            String score = appDetail.map(AppDetail::getStars).orElse("");
            String count = appDetail.map(AppDetail::getDownloads).orElse("");
            // The third value passed is the file size as text, for example 1048576L gives
            // "1048576". A missing detail gives "0".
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
            // Here the file size is already text, and a missing one gives "" instead of "0".
            String downloadCount = dataSource.map(DataSource::getFileSize).orElse("");
            return new AppDetailInfo(score, count, downloadCount);
        }
        return null;
    }

    @Nullable
    public String getAppId() {
        return a;
    }

    public void setAppId(@Nullable String appId) {
        a = appId;
    }

    @Nullable
    public String getName() {
        return b;
    }

    public void setName(@Nullable String name) {
        b = name;
    }

    @Nullable
    public String getIconUrl() {
        return c;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        c = iconUrl;
    }

    @Nullable
    public String getPackageName() {
        return d;
    }

    public void setPackageName(@Nullable String packageName) {
        d = packageName;
    }

    public int getPackageType() {
        return e;
    }

    public void setPackageType(int packageType) {
        e = packageType;
    }

    @Nullable
    public String getDetailId() {
        return f;
    }

    public void setDetailId(@Nullable String detailId) {
        f = detailId;
    }

    @Nullable
    public String getDownloadUrl() {
        return g;
    }

    public void setDownloadUrl(@Nullable String downloadUrl) {
        g = downloadUrl;
    }

    @Nullable
    public String getGuid() {
        // guid 为空时根据 appId 补算
        if (StringUtils.isEmpty(h)) {
            // Only a non-empty app id yields a guid, and the result is cached in the field.
            // Otherwise null or empty is returned, and the check runs again on the next call.
            String appId = a;
            if (appId != null && !StringUtils.isEmpty(appId)) {
                h = RecommendAppHelper.buildRequestId(a);
            }
        }
        return h;
    }

    public void setGuid(@Nullable String guid) {
        h = guid;
    }

    @Nullable
    public ItemState getState() {
        return i;
    }

    public void setState(@Nullable ItemState state) {
        i = state;
    }

    public int getProgress() {
        return j;
    }

    public void setProgress(int progress) {
        j = progress;
    }

    public long getFileSize() {
        return l;
    }

    public void setFileSize(long fileSize) {
        l = fileSize;
    }

    @Nullable
    public String getPartnerId() {
        return m;
    }

    public void setPartnerId(@Nullable String partnerId) {
        m = partnerId;
    }

    @Nullable
    public String getAdId() {
        return n;
    }

    public void setAdId(@Nullable String adId) {
        n = adId;
    }

    @Nullable
    public String getShowUrl() {
        return o;
    }

    public void setShowUrl(@Nullable String showUrl) {
        o = showUrl;
    }

    @Nullable
    public String getClickUrl() {
        return p;
    }

    public void setClickUrl(@Nullable String clickUrl) {
        p = clickUrl;
    }

    public int getAbsolutePosition() {
        return q;
    }

    public void setAbsolutePosition(int absolutePosition) {
        q = absolutePosition;
    }

    public int getRelativePosition() {
        return r;
    }

    public void setRelativePosition(int relativePosition) {
        r = relativePosition;
    }

    /**
     * 同时设置绝对与相对展示索引
     */
    public void setPosition(int position) {
        q = position;
        r = position;
    }

    @Nullable
    public String getSourceId() {
        return s;
    }

    public void setSourceId(@Nullable String sourceId) {
        s = sourceId;
    }

    @Nullable
    public DownloadItem getDownloadItem() {
        return t;
    }

    public void setDownloadItem(@Nullable DownloadItem downloadItem) {
        t = downloadItem;
    }

    public int getDataFrom() {
        return v;
    }

    public void setDataFrom(int dataFrom) {
        v = dataFrom;
    }

    public boolean isFromCreative() {
        // 1 is TYPE_CREATIVE. Any data source other than 0 or 1 makes both this and
        // isFromAppInfo() return false.
        return v == 1;
    }

    public boolean isFromAppInfo() {
        return v == 0;
    }

    public boolean isCreativeApp() {
        return isFromCreative();
    }

    @Nullable
    public ProductCreative getProductCreative() {
        return w;
    }

    public void setProductCreative(@Nullable ProductCreative productCreative) {
        w = productCreative;
    }

    @Nullable
    public String getItemUuid() {
        return x;
    }

    public void setItemUuid(@Nullable String itemUuid) {
        x = itemUuid;
    }

    @Nullable
    public String getDeveloperName() {
        return z;
    }

    public void setDeveloperName(@Nullable String developerName) {
        z = developerName;
    }

    @Nullable
    public String getVersionName() {
        return A;
    }

    public void setVersionName(@Nullable String versionName) {
        A = versionName;
    }

    public boolean isInstalled() {
        // Skips the package lookup when no package name is known.
        if (StringUtils.isEmpty(d)) {
            return false;
        }
        return PackageUtils.isTargetApkExist(AppContextHolder.getAppContext(), d);
    }

    public void setConfigIconInstallType(@Nullable String configIconInstallType) {
        u = configIconInstallType;
    }

    @NonNull
    public String getConfigIconInstallType() {
        // Null or empty falls back to "2000", so this never returns null.
        return u == null || StringUtils.isEmpty(u) ? DEFAULT_ICON_INSTALL_TYPE : u;
    }

    @Nullable
    public String getPpsUniqueId() {
        return y;
    }

    public void setPpsUniqueId(@Nullable String ppsUniqueId) {
        y = ppsUniqueId;
    }

    public boolean isLastApp() {
        return F;
    }

    public void setLastApp(boolean lastApp) {
        F = lastApp;
    }

    public boolean isEnableAgd() {
        return k;
    }

    public void setEnableAgd(boolean enableAgd) {
        k = enableAgd;
    }

    @Nullable
    public String getDetailUrl() {
        return B;
    }

    public void setDetailUrl(@Nullable String detailUrl) {
        B = detailUrl;
    }

    @Nullable
    public String getPermissionUrl() {
        return C;
    }

    public void setPermissionUrl(@Nullable String permissionUrl) {
        C = permissionUrl;
    }

    @Nullable
    public String getPrivacyUrl() {
        return D;
    }

    public void setPrivacyUrl(@Nullable String privacyUrl) {
        D = privacyUrl;
    }

    public boolean isAdMark() {
        // True only for an ad mark of exactly 1. Null or any other value gives false.
        return Objects.equals(1, G);
    }

    @Nullable
    public Integer getAdMark() {
        return G;
    }

    public void setAdMark(@Nullable Integer adMark) {
        G = adMark;
    }

    @Nullable
    public AppDetailInfo getAppExtra() {
        return H;
    }

    @Nullable
    public String getVersionCode() {
        return I;
    }

    @Nullable
    public String getAppType() {
        return J;
    }

    public void setAppType(@Nullable String appType) {
        J = appType;
    }

    public boolean isExposed() {
        return K;
    }

    public void setExposed(boolean exposed) {
        Logger.debugLog(TAG, "setExposed: " + exposed);
        K = exposed;
    }

    @Override
    @NonNull
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same DownloadItem, ProductCreative, AgdControlParam
        // and AppDetailInfo objects with the original.
        return super.clone();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RecommendAppItem)) {
            return false;
        }
        RecommendAppItem item = (RecommendAppItem) obj;
        // Both guid fields are compared as stored, so neither is filled from its app id during
        // the comparison. File size, download item, creative, last-app flag and exposed flag take
        // no part in equality.
        return TextUtils.equals(a, item.getAppId())
                && TextUtils.equals(b, item.getName())
                && TextUtils.equals(c, item.getIconUrl())
                && TextUtils.equals(d, item.getPackageName())
                && TextUtils.equals(f, item.getDetailId())
                && TextUtils.equals(g, item.getDownloadUrl())
                && TextUtils.equals(h, item.h)
                && i == item.getState()
                && j == item.getProgress()
                && k == item.isEnableAgd()
                && TextUtils.equals(m, item.getPartnerId())
                && TextUtils.equals(n, item.getAdId())
                && TextUtils.equals(o, item.getShowUrl())
                && TextUtils.equals(p, item.getClickUrl())
                && r == item.getRelativePosition()
                && q == item.getAbsolutePosition()
                && TextUtils.equals(s, item.getSourceId())
                && TextUtils.equals(u, item.u)
                && v == item.v
                && TextUtils.equals(x, item.x)
                && TextUtils.equals(y, item.y)
                && e == item.getPackageType()
                && TextUtils.equals(z, item.getDeveloperName())
                && TextUtils.equals(A, item.getVersionName())
                && TextUtils.equals(B, item.getDetailUrl())
                && TextUtils.equals(C, item.getPermissionUrl())
                && TextUtils.equals(D, item.getPrivacyUrl())
                && Objects.equals(G, item.G)
                && Objects.equals(E, item.E)
                && Objects.equals(H, item.H)
                && Objects.equals(J, item.J)
                && Objects.equals(I, item.I);
    }

    @Override
    public int hashCode() {
        // Must cover the same fields as equals. File size, download item, creative, last-app flag
        // and exposed flag stay out of both, so items that differ only there hash alike.
        return Objects.hash(a, b, c, d, f, g, h, i, j, k, m, n, o, p, r, q, s, u, v, x, y,
                e, z, A, B, C, D, E, G, H, I, J);
    }

    @NonNull
    public String getFormatCode() {
        // Every item returns the same constant, whatever its source.
        return FORMAT_CODE;
    }
}
