/*
 * Holds one recommended entry, which is either an app (objectType 0, described by appInfo) or a
 * creative (objectType 1, described by creative). isDataValid picks the checker by objectType. It
 * returns false, logging the reason, for a null payload, a missing required field, or any other
 * type code. Only the payload that matches objectType is examined, so the other one may be null
 * without failing validation.
 */
package app.appsearch.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.log.Logger;
import com.huawei.browser.model.factory.BaseProductCreativeHelper;
import com.huawei.feedskit.data.model.inventory.ProductCreative;

/**
 * Model class of every recommended appInfo
 *
 */
public class RecommendAppInfo {
    private static final String TAG = "RecommendAppInfo";

    @SerializedName("objectType")
    private int objectType;

    @SerializedName("adId")
    @Nullable
    private String adId;

    /**
     * Boxed Integer, so an entry whose JSON has no "adMark" key keeps null here, which callers can
     * tell apart from a mark of 0.
     */
    @SerializedName("adMark")
    @Nullable
    private Integer adMark;

    @SerializedName("appInfo")
    @Nullable
    private AppDetail appInfo;

    @SerializedName("creative")
    @Nullable
    private ProductCreative creative;

    /**
     * objectType type of APP
     */
    public static final int APP_OBJECT_TYPE = 0;

    /**
     * Accepts only a non-null detail with packageType 0 and a non-empty app name, detail id and
     * partner id; each failing check logs its own warning before returning false.
     */
    private static boolean isAppInfoValid(@Nullable AppDetail appInfo) {
        if (appInfo == null) {
            Logger.warnLog(TAG, "isAppInfoValid: appInfo is null");
            return false;
        }

        if (appInfo.getPackageType() != 0) {
            Logger.warnLog(TAG, "isAppInfoValid: packageType=" + appInfo.getPackageType());
            return false;
        }

        // TextUtils.isEmpty is true for both null and "", so a field absent from the JSON fails in
        // the same way as an empty one.
        if (TextUtils.isEmpty(appInfo.getAppName())
            || TextUtils.isEmpty(appInfo.getDetailId())
            || TextUtils.isEmpty(appInfo.getPartnerId())) {
            Logger.warnLog(TAG, "isAppInfoValid: missing required fields");
            return false;
        }

        return true;
    }

    private static boolean isCreativeValid(@Nullable ProductCreative creative) {
        if (creative == null) {
            Logger.warnLog(TAG, "isCreativeValid: creative is null");
            return false;
        }

        // Title and package name are read through the helper rather than from the creative
        // directly; the entry passes only when both are non-empty.
        BaseProductCreativeHelper helper = new BaseProductCreativeHelper(creative);
        if (TextUtils.isEmpty(helper.getTitle()) || TextUtils.isEmpty(helper.getPackageName())) {
            Logger.warnLog(TAG, "isCreativeValid: title or pkgName empty");
            return false;
        }

        return true;
    }

    @Nullable
    public Integer getAdMark() {
        return adMark;
    }

    @Nullable
    public String getAdId() {
        return adId;
    }

    @Nullable
    public AppDetail getAppInfo() {
        return appInfo;
    }

    @Nullable
    public ProductCreative getCreative() {
        return creative;
    }

    public int getObjectType() {
        return objectType;
    }

    /**
     * Example: objectType 1 with a creative whose title is set but whose package name is ""
     * returns false; objectType 2 returns false with an error log, whatever the payloads hold.
     */
    public boolean isDataValid() {
        if (this.objectType == APP_OBJECT_TYPE) {
            return isAppInfoValid(appInfo);
        } else if (this.objectType == 1) {
            // objectType 1 marks a creative
            return isCreativeValid(creative);
        } else {
            Logger.errorLog(TAG, "isDataValid: unknown objectType: " + objectType);
            return false;
        }
    }

    public void setAdId(final String adId) {
        this.adId = adId;
    }

    public void setAdMark(@Nullable Integer adMark) {
        this.adMark = adMark;
    }

    public void setAppInfo(final AppDetail appInfo) {
        this.appInfo = appInfo;
    }

    public void setCreative(final ProductCreative creative) {
        this.creative = creative;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }
}
