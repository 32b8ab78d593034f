/*
 * Room entity for the ad_data_record table. It keeps one ad per unique id, storing the native ad
 * and its creative as serialized strings alongside the package name, source and extra info.
 * getINativeAd and getProductCreative turn those strings back into objects, each preferring a
 * transient in-memory instance when one is set. transToPpsAdData then bundles the decoded objects
 * with source and extra info into a PpsAdData.
 */
package com.huawei.feedskit.ad.database.entities;

import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.huawei.feedskit.ad.data.PpsAdData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.openalliance.ad.inter.data.INativeAd;

/**
 * AdDataEntity
 *
 */
@Entity(tableName = "ad_data_record", indices = {@Index(value = "unique_id", unique = true)})
public class AdDataRecord {
    // Column names as constants; the unique index in the Entity annotation and every ColumnInfo
    // below must use these same strings.
    public interface Columns {
        String ID = "id";
        String UNIQUE_ID = "unique_id";
        String PACKAGE_NAME = "package_name";
        String INATIVE_AD_INFO = "iNative_ad_info";
        String CREATIVE_DATA = "creative_data";
        String SOURCE = "source";
        String EXT_INFO = "ext_info";
    }

    // Not a constructor argument, so Room fills it through setId after reading a row; a new record
    // carries 0, which Room treats as unset and replaces with a generated key on insert.
    @ColumnInfo(name = Columns.ID)
    @PrimaryKey(autoGenerate = true)
    private int id;

    // The unique index makes this value unique across the table, so a second row with the same
    // unique id conflicts on insert.
    @ColumnInfo(name = Columns.UNIQUE_ID)
    private String uniqueId;

    @ColumnInfo(name = Columns.PACKAGE_NAME)
    @Nullable
    private String packageName;

    // Serialized native ad; getINativeAd deserializes it with INativeAd.Converter when no live
    // instance is held.
    @ColumnInfo(name = Columns.INATIVE_AD_INFO)
    private String iNativeAdInfo;

    // Creative as JSON, parsed back by getProductCreative through GsonUtils into a
    // ProductCreative.
    @ColumnInfo(name = Columns.CREATIVE_DATA)
    @Nullable
    private String creativeData;

    @ColumnInfo(name = Columns.SOURCE)
    @Nullable
    private String source;

    @ColumnInfo(name = Columns.EXT_INFO)
    @Nullable
    private String extInfo;

    // Ignored by Room and transient, so it is neither stored nor serialized; when non-null it
    // takes precedence over iNativeAdInfo.
    @Nullable
    @Ignore
    protected transient INativeAd iNativeAd;

    // Same role for the creative: when set, getProductCreative returns it instead of parsing
    // creativeData.
    @Nullable
    @Ignore
    protected transient ProductCreative productCreative;

    /**
     * AdDataRecord
     */
    public AdDataRecord(String uniqueId, @Nullable String packageName, String iNativeAdInfo,
                        @Nullable String creativeData, @Nullable String source, @Nullable String extInfo) {
        // Room matches these parameters to fields by name when it builds records from query rows.
        this.uniqueId = uniqueId;
        this.packageName = packageName;
        this.iNativeAdInfo = iNativeAdInfo;
        this.creativeData = creativeData;
        this.source = source;
        this.extInfo = extInfo;
    }

    @Nullable
    public String getCreativeData() {
        return creativeData;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public INativeAd getINativeAd() {
        // A held instance wins even if iNativeAdInfo was changed through the setter afterwards.
        if (iNativeAd != null) {
            return iNativeAd;
        }
        if (iNativeAdInfo == null) {
            return null;
        }
        // The decoded ad is not stored in iNativeAd, so every call without a held instance
        // deserializes the string again.
        return INativeAd.Converter.deserialization(iNativeAdInfo);
    }

    public String getINativeAdInfo() {
        return iNativeAdInfo;
    }

    public int getId() {
        return id;
    }

    @Nullable
    public String getPackageName() {
        return packageName;
    }

    @Nullable
    public ProductCreative getProductCreative() {
        if (productCreative != null) {
            return productCreative;
        }
        // A missing creative yields null instead of passing null to Gson.
        if (creativeData == null) {
            return null;
        }
        // As with the native ad, the parsed result is not kept, so repeated calls parse the JSON
        // again.
        return GsonUtils.instance().fromJson(creativeData, ProductCreative.class);
    }

    @Nullable
    public String getSource() {
        return source;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setCreativeData(@Nullable String creativeData) {
        this.creativeData = creativeData;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setINativeAdInfo(String iNativeAdInfo) {
        this.iNativeAdInfo = iNativeAdInfo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackageName(@Nullable String packageName) {
        this.packageName = packageName;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    /**
     * Convert the data to a PpsAdData.
     * @return PpsAdData
     */
    public PpsAdData transToPpsAdData() {
        // Goes through the getters rather than the fields so the held-instance-or-decode logic
        // applies; the result may carry a null ad or creative.
        INativeAd iNativeAd = getINativeAd();
        ProductCreative productCreative = getProductCreative();
        String extInfo = getExtInfo();
        String source = getSource();
        return new PpsAdData(iNativeAd, productCreative, source, extInfo);
    }
}
