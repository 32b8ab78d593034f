/*
 * Serializes a feed record's commercial report info to JSON with Gson. Carousel records get richer
 * info objects whose offset and card ad style come from a uuid-keyed LRU cache.
 * updateCarouselOffset and updateCarouselCardAdStyle fill that cache, and configCarousel reads it,
 * so those values appear only if an update ran earlier for the same uuid and the entry was not
 * evicted. When no entry is found, the offset is treated as -1 and the style as "0". For report
 * types "E" and "C", skeleton styles from the record's landing-page configuration are added as
 * well.
 */
package com.huawei.feedskit.data.report.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.AdMaterial;
import com.huawei.feedskit.data.model.AppInfo;
import com.huawei.feedskit.data.model.LpOpenStyle;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.LpReturnStyle;
import com.huawei.feedskit.data.report.model.BaseCommercialInfo;
import com.huawei.feedskit.data.report.model.CarouselBaseCommercialInfo;
import com.huawei.feedskit.data.report.model.CarouselWholeCommercialInfo;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.database.utils.InfoFlowUtils;
import com.huawei.feedskit.feedlist.utils.NewsAdUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Optional;

public class CommercialUtils {
    private static final String TAG = "CommercialUtils";

    private static final int CAROUSEL_INFO_CACHE_SIZE = 100;
    /**
     * Holds at most 100 uuids. Once full, putting a new entry evicts the least recently used one,
     * and configCarousel then falls back to defaults for that card.
     */
    private static final LruCache<String, CarouselInfo> CAROUSEL_INFO_CACHE = new LruCache<>(CAROUSEL_INFO_CACHE_SIZE);

    /**
     * 根据落地页配置设置打开和返回的骨架屏样式
     */
    private static void addSkeletonType(BaseCommercialInfo baseCommercialInfo, @Nullable InfoFlowRecord record) {
        // Nothing is added when the record is null or parsing yields no configuration.
        LpPageConfiguration pageConfiguration = Optional.ofNullable(record).map(
                r -> LpPageConfiguration.parseLpPageConfiguration(r.getLpPageConfiguration())).orElse(null);
        if (pageConfiguration == null) {
            return;
        }

        int openSkeletonType = pageConfiguration.getOpenSkeletonType();
        // Only positive skeleton types are applied; zero or negative leaves the open style unset.
        if (openSkeletonType > 0) {
            baseCommercialInfo.setLpOpenStyle(new LpOpenStyle(openSkeletonType));
            // A skeleton type of 3, on either open or return, sets media type "115". A later non-3
            // type never clears it.
            setMediaType(baseCommercialInfo, openSkeletonType);
        }

        int returnSkeletonType = pageConfiguration.getReturnSkeletonType();
        if (returnSkeletonType > 0) {
            baseCommercialInfo.setLpReturnStyle(new LpReturnStyle(returnSkeletonType));
            setMediaType(baseCommercialInfo, returnSkeletonType);
        }
    }

    public static String configCarousel(@Nullable InfoFlowRecord record,
                                        int replaceTime,
                                        @Nullable String adTrackFlag,
                                        @Nullable String fileSize,
                                        @Nullable String reportType) {
        BaseCommercialInfo baseCommercialInfo;
        // The replace count is serialized as the position string.
        String positionStr = String.valueOf(replaceTime);

        if (record != null && record.isCarouselCommercial()) {
            // An offset of -1 means no offset is cached, which selects CarouselBaseCommercialInfo,
            // the variant without an offset.
            int offset = getCarouselOffset(record);
            int acPos = PositionReportUtils.getRealAcInnerPosition(record);

            if (offset != -1) { // 可以获取到偏移量
                baseCommercialInfo = new CarouselWholeCommercialInfo(offset,
                        acPos,
                        positionStr,
                        InfoFlowUtils.getJumpOption(record),
                        fileSize,
                        getCarouselCardAdStyle(record));
            } else {
                baseCommercialInfo = new CarouselBaseCommercialInfo(acPos,
                        positionStr,
                        InfoFlowUtils.getJumpOption(record),
                        fileSize,
                        getCarouselCardAdStyle(record));
            }
        } else {
            baseCommercialInfo = new BaseCommercialInfo(positionStr, InfoFlowUtils.getJumpOption(record),
                    fileSize);
        }

        baseCommercialInfo.setAdTrackFlag(adTrackFlag);
        baseCommercialInfo.setReservedPkgName(getReservedPkgName(record));
        // Skeleton styles are added only for report types "E" and "C"; any other type leaves them
        // out.
        if (StringUtils.equals(reportType, "E")
                || StringUtils.equals(reportType, "C")) {
            addSkeletonType(baseCommercialInfo, record);
        }
        return GsonUtils.instance().toJson(baseCommercialInfo);
    }

    @Nullable
    private static String getCarouselCardAdStyle(@NonNull final InfoFlowRecord record) {
        // Non-ad carousel records get a null style. Ads report "0" unless a style was cached under
        // their uuid.
        if (!NewsAdUtils.isAdvertisement(NewsAdUtils.getAdType(record))) {
            return null;
        }

        String uuid = record.getUuid();
        if (uuid == null) {
            return "0";
        }

        CarouselInfo carouselInfo = CAROUSEL_INFO_CACHE.get(uuid);
        if (carouselInfo == null) {
            return "0";
        }
        return carouselInfo.carouselCardAdStyle;
    }

    /**
     * Returns -1 as the "unknown" sentinel when there is no uuid or no cache entry; configCarousel
     * checks for that value.
     */
    private static int getCarouselOffset(@NonNull final InfoFlowRecord record) {
        String uuid = record.getUuid();
        if (uuid == null) {
            return -1;
        }

        CarouselInfo carouselInfo = CAROUSEL_INFO_CACHE.get(uuid);
        if (carouselInfo == null) {
            return -1;
        }
        return carouselInfo.offset;
    }

    /**
     * 获取预装包名
     */
    @Nullable
    private static String getReservedPkgName(@Nullable InfoFlowRecord infoFlowRecord) {
        if (infoFlowRecord == null) {
            return null;
        }

        // Only the first ad material is inspected. A null or empty list, a null first entry,
        // missing app info or an empty name all give null.
        List<AdMaterial> adMaterial = infoFlowRecord.getAdMaterialObj();
        if (adMaterial == null || adMaterial.isEmpty()) {
            return null;
        }

        if (adMaterial.get(0) == null) {
            return null;
        }

        AppInfo appInfo = adMaterial.get(0).getAppInfo();
        if (appInfo == null) {
            return null;
        }

        String packageName = appInfo.getReservedPkgName();
        if (StringUtils.isEmpty(packageName)) {
            return null;
        }
        return packageName;
    }

    private static void setMediaType(BaseCommercialInfo baseCommercialInfo, int style) {
        // Only style 3 changes the media type. Any other value leaves it as it was.
        if (style == 3) {
            baseCommercialInfo.setMediaType("115");
        }
    }

    public static void updateCarouselCardAdStyle(@NonNull final InfoFlowRecord record, boolean appAdStyle) {
        String uuid = record.getUuid();
        if (uuid == null) {
            Logger.w(TAG, "updateCarouselCardAdStyle: uuid is null");
            return;
        }

        // Reading the existing entry before writing keeps the other field. For example, setting
        // style true and then offset 2 leaves style "1" with offset 2.
        CarouselInfo carouselInfo = Optional.ofNullable(CAROUSEL_INFO_CACHE.get(uuid)).orElse(new CarouselInfo());
        carouselInfo.carouselCardAdStyle = appAdStyle ? "1" : "0";
        CAROUSEL_INFO_CACHE.put(uuid, carouselInfo);
    }

    public static void updateCarouselOffset(@NonNull final InfoFlowRecord record, int offset) {
        String uuid = record.getUuid();
        if (uuid == null) {
            Logger.w(TAG, "updateCarouselOffset: uuid is null");
            return;
        }

        CarouselInfo carouselInfo = Optional.ofNullable(CAROUSEL_INFO_CACHE.get(uuid)).orElse(new CarouselInfo());
        carouselInfo.offset = offset;
        CAROUSEL_INFO_CACHE.put(uuid, carouselInfo);
    }

    /**
     * The defaults match the fallbacks used by getCarouselOffset and getCarouselCardAdStyle when
     * no entry exists.
     */
    private static class CarouselInfo {
        private int offset = -1;
        @NonNull
        private String carouselCardAdStyle = "0";
    }

    /**
     * 生成只包含预装包名的商业信息
     */
    public static String configCarousel(@Nullable InfoFlowRecord record) {
        // Uses the no-argument BaseCommercialInfo, so none of the position, jump or carousel
        // fields are set.
        BaseCommercialInfo baseCommercialInfo = new BaseCommercialInfo();
        baseCommercialInfo.setReservedPkgName(getReservedPkgName(record));
        return GsonUtils.instance().toJson(baseCommercialInfo);
    }
}
