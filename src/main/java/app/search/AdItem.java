/*
 * Holds one ad or feed item: card text, URLs, divider and label data, plus a required
 * ProductCreative. The app id, package name, trace info and verifier are not stored but read from
 * the creative's nested data on each call, falling back to an empty string or null when any link
 * is missing. Every field is mutable through setters, and equals and hashCode both cover all
 * fifteen fields, position and index included.
 */
package app.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.directsearch.base.model.DividerType;
import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.datasource.DataSourceVerifier;
import com.huawei.feedskit.expose.ExposeDataCollectParam;

import java.util.Objects;
import java.util.Optional;

/**
 * FeedsItem
 */
public class AdItem {
    /**
     * A value of -1 for a position; the position field itself starts at 0 because no constructor
     * sets it.
     */
    public static final int INVALID_POSITION = -1;

    @Nullable
    private String cardId;

    @Nullable
    private String title;

    @Nullable
    private String subtitle;

    @Nullable
    private ExposeDataCollectParam exposeParam;

    @Nullable
    private String imageUrl;

    @Nullable
    private DividerType dividerType;

    @Nullable
    private String label;

    @Nullable
    private String clickUrl;

    @Nullable
    private String actionUrl;

    /**
     * Required: equals, hashCode and every derived getter call methods on it directly, so a null
     * creative would throw NullPointerException.
     */
    @NonNull
    private ProductCreative creative;

    /**
     * Not a constructor argument; stays 0 until setPosition is called.
     */
    private int position;

    /**
     * Not a constructor argument; stays 0 until setIndex is called.
     */
    private int index;

    private int creativeType;

    @Nullable
    private String subLabel;

    @Nullable
    private String extra;

    /**
     * AdInfo
     *
     * @param cardId        cardId
     * @param title         title
     * @param subtitle      subtitle
     * @param creative      creative
     * @param exposeParam   exposeParam
     * @param imageUrl      imageUrl
     * @param label         label
     * @param clickUrl      clickUrl
     * @param actionUrl     actionUrl
     * @param creativeType  creativeType
     * @param subLabel      subLabel
     * @param extra         extra
     * @param dividerType   dividerType
     */
    public AdItem(@Nullable String cardId, @Nullable String title, @Nullable String subtitle,
        @NonNull ProductCreative creative, @Nullable ExposeDataCollectParam exposeParam,
        @Nullable String imageUrl, @Nullable String label, @Nullable String clickUrl, @Nullable String actionUrl,
        int creativeType, @Nullable String subLabel, @Nullable String extra, @Nullable DividerType dividerType) {
        // References are stored as given; position and index keep their default of 0.
        this.cardId = cardId;
        this.title = title;
        this.subtitle = subtitle;
        this.creative = creative;
        this.exposeParam = exposeParam;
        this.imageUrl = imageUrl;
        this.label = label;
        this.clickUrl = clickUrl;
        this.actionUrl = actionUrl;
        this.creativeType = creativeType;
        this.subLabel = subLabel;
        this.extra = extra;
        this.dividerType = dividerType;
    }

    public int getIndex() {
        return index;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public String getAppId() {
        // Walks creativeData, creative, apkInfo and appId, and any null link yields "" instead of
        // null; e.g. a creative with no creative data returns "".
        return Optional.ofNullable(this.creative.getCreativeData())
            .map(CreativeData::getCreative)
            .map(Creative::getApkInfo)
            .map(ApkInfo::getAppId)
            .orElse("");
    }

    public int getCreativeType() {
        return creativeType;
    }

    /**
     * Determine object equality.
     *
     * @param obj
     *            obj
     * @return result
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Because classes are compared with getClass, a subclass instance never equals an AdItem.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        AdItem adItem = (AdItem) obj;

        // The int fields are compared first, so items that differ in type, index or position are
        // rejected before any object comparison.
        if (creativeType != adItem.creativeType) {
            return false;
        }
        if (index != adItem.index) {
            return false;
        }
        if (position != adItem.position) {
            return false;
        }
        if (!Objects.equals(this.cardId, adItem.cardId)) {
            return false;
        }
        if (!Objects.equals(title, adItem.title)) {
            return false;
        }
        if (!Objects.equals(subtitle, adItem.subtitle)) {
            return false;
        }
        if (!Objects.equals(actionUrl, adItem.actionUrl)) {
            return false;
        }
        // Compared with equals directly, without a null check, relying on the field being
        // non-null.
        if (!creative.equals(adItem.creative)) {
            return false;
        }
        if (!Objects.equals(exposeParam, adItem.exposeParam)) {
            return false;
        }
        if (!Objects.equals(imageUrl, adItem.imageUrl)) {
            return false;
        }
        if (!Objects.equals(label, adItem.label)) {
            return false;
        }
        if (!Objects.equals(clickUrl, adItem.clickUrl)) {
            return false;
        }
        if (!Objects.equals(subLabel, adItem.subLabel)) {
            return false;
        }
        if (!Objects.equals(extra, adItem.extra)) {
            return false;
        }
        // The divider type is the last field checked; when both are null the items can still be
        // equal.
        return dividerType == adItem.dividerType;
    }

    @Nullable
    public String getExtra() {
        return extra;
    }

    @Nullable
    public String getSubLabel() {
        return subLabel;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals, so equal items hash equally; the order of fields
        // differs but this does not matter. E.g. cardId null adds 0, then a title "a" gives
        // 31*0+97 = 97 before the next step.
        int result = 0;
        result = 31 * result + (this.cardId != null ? this.cardId.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.subtitle != null ? this.subtitle.hashCode() : 0);
        result = 31 * result + (this.actionUrl != null ? this.actionUrl.hashCode() : 0);
        result = 31 * result + this.creative.hashCode();
        result = 31 * result + (this.exposeParam != null ? this.exposeParam.hashCode() : 0);
        result = 31 * result + this.creativeType;
        result = 31 * result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        result = 31 * result + (this.clickUrl != null ? this.clickUrl.hashCode() : 0);
        result = 31 * result + (this.subLabel != null ? this.subLabel.hashCode() : 0);
        result = 31 * result + (this.extra != null ? this.extra.hashCode() : 0);
        result = 31 * result + (this.dividerType != null ? this.dividerType.hashCode() : 0);
        result = 31 * result + this.index;
        result = 31 * result + this.position;
        return result;
    }

    @Nullable
    public DividerType getDividerType() {
        return dividerType;
    }

    @Nullable
    public ExposeDataCollectParam getExposeParam() {
        return exposeParam;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackageName() {
        // Same null-safe walk as getAppId, ending at the apk's package name, with "" when anything
        // is missing.
        return Optional.ofNullable(this.creative.getCreativeData())
            .map(CreativeData::getCreative)
            .map(Creative::getApkInfo)
            .map(ApkInfo::getPackageName)
            .orElse("");
    }

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    @NonNull
    public ProductCreative getCreative() {
        return creative;
    }

    public int getPosition() {
        return position;
    }

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    @Nullable
    public String getCardId() {
        return cardId;
    }

    public String getTrafficTraceInfo() {
        // Returns "" rather than null when the creative has no trace info.
        return Optional.ofNullable(this.creative.getTrafficTraceInfo()).orElse("");
    }

    @Nullable
    public <T extends DataSourceVerifier> T getVerifyDataSource(Class<T> clazz) {
        // Returns null when creative data, creative or card is missing. The cast to T is not
        // checked at runtime here, so a wrong class would only fail where the caller uses the
        // result.
        return (T) Optional.ofNullable(this.creative.getCreativeData())
            .map(CreativeData::getCreative)
            .map(Creative::getCard)
            .map(card -> findVerifier(clazz, card))
            .orElse(null);
    }

    private static DataSourceVerifier findVerifier(Class clazz, Card card) {
        // Takes a raw Class so that the generic caller can pass its Class<T> straight through.
        return card.getVerifyDataSourceObj(clazz);
    }

    /**
     * Every setter changes a field that equals and hashCode use, so mutating an item held in a
     * hash-based collection makes it unfindable there.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public void setCreativeType(int creativeType) {
        this.creativeType = creativeType;
    }

    public void setExtra(@Nullable String extra) {
        this.extra = extra;
    }

    public void setSubLabel(@Nullable String subLabel) {
        this.subLabel = subLabel;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setDividerType(@Nullable DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setExposeParam(@Nullable ExposeDataCollectParam exposeParam) {
        this.exposeParam = exposeParam;
    }

    public void setClickUrl(@Nullable String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setActionUrl(@Nullable String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public void setCreative(@NonNull ProductCreative creative) {
        // Must not be given null, for the same reason as the field.
        this.creative = creative;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCardId(@Nullable String cardId) {
        this.cardId = cardId;
    }
}
