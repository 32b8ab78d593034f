/*
 * Reads display and exposure fields from a nullable ProductCreative. Each getter follows the
 * creative data chain through getOptCreative, or the card's data source through getDataSource, and
 * turns any missing step into an empty string or a default object. getDataSource is the only
 * getter that can return null. Subclasses can override getDataSource, and the data-source getters
 * here then read through that override.
 */
package com.huawei.browser.model.factory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.DataCollectParam;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.feedskit.expose.ExposeDataCollectParam;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class BaseProductCreativeHelper {
    /**
     * May be null, and every getter allows for that; subclasses also read it directly.
     */
    @Nullable protected final ProductCreative productCreative;

    public BaseProductCreativeHelper(@Nullable ProductCreative productCreative) {
        this.productCreative = productCreative;
    }

    @NonNull
    private ExposeDataCollectParam buildExposeDataCollectParam(@NonNull Map<String, String> map) {
        long minEffectiveShowTime = StringUtils.parseLong(map.get("minEffectiveShowTime"), 1000);
        int minEffectiveShowRatio = StringUtils.parseInt(map.get("minEffectiveShowRatio"), 50, 50, 100);
        int minDisplayRatio = StringUtils.parseInt(map.get("minDisplayRatio"), 50);
        return new ExposeDataCollectParam(minEffectiveShowTime, minEffectiveShowRatio, minDisplayRatio);
    }

    /**
     * 获取AppId {@link Creative#getApkInfo()}
     *
     * @return AppId
     */
    @NonNull
    public String getAppId() {
        return getOptCreative().map(Creative::getApkInfo).map(ApkInfo::getAppId).orElse("");
    }

    /**
     * 获取CornerTag {@link DataSource#getCornerTag()}
     *
     * @return CornerTag
     */
    @NonNull
    public String getCornerTag() {
        return Optional.ofNullable(getDataSource()).map(DataSource::getCornerTag).orElse("");
    }

    /**
     * The base lookup takes the card's untyped data source. When a subclass overrides this, the
     * corner tag, image, subtitle and title getters go through the override.
     */
    @Nullable
    protected DataSource getDataSource() {
        return getOptCreative().map(Creative::getCard).map(Card::getDataSourceObj).orElse(null);
    }

    /**
     * 获取曝光的属性 {@link Creative#getDataCollectParams()}
     *
     * @return 曝光的属性
     */
    @NonNull
    public ExposeDataCollectParam getExposeDataCollectParam() {
        // Takes the first non-null collect param whose type unboxes to 1 and builds thresholds
        // from its map. With no creative, no param list, no type-1 entry or a null map, it falls
        // back to 500, 0 and 0, which differ from the per-key fallbacks used when a type-1 map
        // exists.
        return getOptCreative()
                .map(Creative::getDataCollectParams)
                .flatMap(
                        (List<DataCollectParam> dataCollectParams) ->
                                dataCollectParams.stream()
                                        .filter(dataCollectParam -> dataCollectParam != null && 1 == SafeUnbox.unbox(dataCollectParam.getType()))
                                        .findFirst())
                .map(DataCollectParam::getParam)
                .map(map -> buildExposeDataCollectParam(map))
                .orElseGet(() -> new ExposeDataCollectParam(500, 0, 0));
    }

    /**
     * 商品图标 {@link DataSource#getImg()}
     *
     * @return 商品图标
     */
    @NonNull
    public String getImg() {
        return Optional.ofNullable(getDataSource()).map(DataSource::getImg).orElse("");
    }

    /**
     * 获取creative {@link CreativeData#getCreative()}
     *
     * @return creative
     */
    @NonNull
    public final Optional<Creative> getOptCreative() {
        // Empty when the product creative, its creative data or the creative itself is null. The
        // subclass maps and getters rely on this to produce empty results rather than fail.
        return Optional.ofNullable(productCreative)
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative);
    }

    /**
     * 获取PackageName {@link Creative#getApkInfo()}
     *
     * @return PackageName
     */
    @NonNull
    public String getPackageName() {
        return getOptCreative().map(Creative::getApkInfo).map(ApkInfo::getPackageName).orElse("");
    }

    /**
     * 获取简介 {@link DataSource#getSubTitle()}
     *
     * @return 简介
     */
    @NonNull
    public String getSubTitle() {
        return Optional.ofNullable(getDataSource()).map(DataSource::getSubTitle).orElse("");
    }

    /**
     * 获取名称 {@link DataSource#getTitle()}
     *
     * @return 名称
     */
    @NonNull
    public String getTitle() {
        return Optional.ofNullable(getDataSource()).map(DataSource::getTitle).orElse("");
    }
}
