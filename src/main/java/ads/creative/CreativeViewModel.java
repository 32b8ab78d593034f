/*
 * Flattens a ProductCreative into display fields that a view can read directly. The constructor
 * copies image, title, subtitle, categories, impression tags, tag content and style, delivery ids
 * and interaction type, using a default wherever a link in the source chain is null. The app
 * getters (name, id, package, description, download param, referer) and getMonitors instead read
 * the held productCreative on every call, through getApkInfo or the monitor chain. Setters can
 * overwrite any copied field afterwards. position and positionColor come only from their setters.
 * equals and hashCode cover every field, so two models are equal only when all of their data
 * matches.
 */
package ads.creative;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.inventory.ApkInfo;
import com.huawei.feedskit.data.model.inventory.Card;
import com.huawei.feedskit.data.model.inventory.Creative;
import com.huawei.feedskit.data.model.inventory.CreativeData;
import com.huawei.feedskit.data.model.inventory.MonitorObj;
import com.huawei.feedskit.data.model.inventory.ProductCreative;
import com.huawei.feedskit.data.model.inventory.Tag;
import com.huawei.feedskit.data.model.inventory.datasource.DataSource;
import com.huawei.feedskit.data.model.monitor.Monitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class CreativeViewModel {

    @Nullable
    private String deliveryObjUd;

    @Nullable
    private String deliveryObjId;

    @Nullable
    private String img;

    @Nullable
    private String title;

    @Nullable
    private String subTitle;

    @Nullable
    private String secCategory;

    @Nullable
    private String thirdCategory;

    @Nullable
    private List<String> impressTagList;

    @Nullable
    private String content;

    @Nullable
    private String  style;

    /**
     * Source for the app and monitor getters, which read it on each call; replacing it through
     * setProductCreative changes their results but does not refresh the fields the constructor
     * copied.
     */
    @Nullable
    private ProductCreative productCreative;

    /**
     * Zero until setPosition is called, because the constructor never sets it.
     */
    private int position;

    private int positionColor;

    /**
     * Compared against 2 and 8 by isInteractionTypeTwo and isInteractionTypeEight.
     */
    private int interactionType;

    public CreativeViewModel(@NonNull ProductCreative productCreative) {
        this.productCreative = productCreative;
        // Follows creative data, then creative, then card, then data source; a null at any link
        // gives an empty Optional, so the fields below fall back to defaults instead of throwing.
        Optional<DataSource> dataSourceOpt = Optional.ofNullable(productCreative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getCard)
                .map(Card::getDataSourceObj);
        // A null chain or a null getter result both become "", so these strings are non-null right
        // after construction, though setters may later store null.
        this.img = dataSourceOpt.map(DataSource::getImg).orElse("");
        this.title = dataSourceOpt.map(DataSource::getTitle).orElse("");
        this.subTitle = dataSourceOpt.map(DataSource::getSubTitle).orElse("");
        this.secCategory = dataSourceOpt.map(DataSource::getSecCategory).orElse("");
        this.thirdCategory = dataSourceOpt.map(DataSource::getThirdCategory).orElse("");
        // orElse evaluates its argument eagerly, so an empty list is allocated even when a tag
        // list is present.
        this.impressTagList = dataSourceOpt.map(DataSource::getImpressTagList).orElse(new ArrayList<>());
        // Tag content and style come from the product creative's own tag, not the data-source
        // chain; a missing tag gives "" for both.
        this.content = Optional.ofNullable(productCreative.getTag()).map(Tag::getContent).orElse("");
        this.style = Optional.ofNullable(productCreative.getTag()).map(Tag::getStyle).orElse("");
        // Copied with no default, so the delivery ids stay null when the product creative has
        // none.
        this.deliveryObjUd = productCreative.getDeliveryObjUd();
        this.deliveryObjId = productCreative.getDeliveryObjId();
        // Stops at the creative rather than the card, so a creative with no card still supplies
        // its interaction type; 0 is used when creative data or creative is missing.
        this.interactionType = Optional.ofNullable(productCreative.getCreativeData())
                .map(CreativeData::getCreative)
                .map(Creative::getInteractionType).orElse(0);
    }

    public void setDeliveryObjId(@Nullable String deliveryObjId) {
        this.deliveryObjId = deliveryObjId;
    }

    public void setDeliveryObjUd(@Nullable String deliveryObjUd) {
        this.deliveryObjUd = deliveryObjUd;
    }

    public void setImg(@Nullable String img) {
        this.img = img;
    }

    public void setImpressTagList(@Nullable List<String> impressTagList) {
        this.impressTagList = impressTagList;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionColor(int positionColor) {
        this.positionColor = positionColor;
    }

    public void setProductCreative(
            @Nullable ProductCreative productCreative) {
        this.productCreative = productCreative;
    }

    public void setSecCategory(@Nullable String secCategory) {
        this.secCategory = secCategory;
    }

    public void setStyle(@Nullable String style) {
        this.style = style;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public void setThirdCategory(@Nullable String thirdCategory) {
        this.thirdCategory = thirdCategory;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * Like the other app getters, returns "" when getApkInfo is empty or the field itself is null.
     */
    @NonNull
    public String getAppDesc() {
        return getApkInfo().map(ApkInfo::getAppDesc).orElse("");
    }

    @NonNull
    public String getAppId() {
        return getApkInfo().map(ApkInfo::getAppId).orElse("");
    }

    @NonNull
    public String getAppName() {
        return getApkInfo().map(ApkInfo::getAppName).orElse("");
    }

    @Nullable
    public String getContent() {
        return content;
    }

    @Nullable
    public String getDeliveryObjId() {
        return deliveryObjId;
    }

    /**
     * TextUtils.equals treats two nulls as equal but "" and null as different. Lists are compared
     * with Objects.equals, so tag order matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreativeViewModel)) {
            return false;
        }
        CreativeViewModel that = (CreativeViewModel) o;
        return interactionType == that.interactionType
                && TextUtils.equals(img,that.img)
                && TextUtils.equals(title,that.title)
                && TextUtils.equals(subTitle,that.subTitle)
                && TextUtils.equals(secCategory,that.secCategory)
                && TextUtils.equals(thirdCategory,that.thirdCategory)
                && Objects.equals(impressTagList,that.impressTagList)
                && TextUtils.equals(content,that.content)
                && TextUtils.equals(style,that.style)
                && Objects.equals(productCreative,that.productCreative)
                && TextUtils.equals(deliveryObjUd,that.deliveryObjUd)
                && TextUtils.equals(deliveryObjId,that.deliveryObjId)
                && position == that.position
                && positionColor == that.positionColor;
    }

    @Nullable
    public String getDeliveryObjUd() {
        return deliveryObjUd;
    }

    @NonNull
    public String getDownloadParam() {
        return getApkInfo().map(ApkInfo::getDownloadParam).orElse("");
    }

    @Nullable
    public String getImg() {
        return img;
    }

    /**
     * Hashes the same fourteen fields equals compares, so equal models hash alike; calling a
     * setter changes the hash, so a model should not be mutated while it is a key in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(img, title, subTitle, secCategory, thirdCategory, impressTagList,
                content, style, productCreative, deliveryObjUd, deliveryObjId, interactionType,
                position, positionColor);
    }

    @Nullable
    public List<String> getImpressTagList() {
        return impressTagList;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * Unlike the app getters, returns null instead of an empty value when productCreative, its
     * monitor object or its monitor list is missing.
     */
    @Nullable
    public List<Monitor> getMonitors () {
        return Optional.ofNullable(productCreative).map(ProductCreative::getMonitorObj)
                .map(MonitorObj::getMonitors).orElse(null);
    }

    /**
     * Resolves product creative, creative data, creative, then apk info on every call, and is
     * empty if any link is null; being final, subclasses cannot change the lookup that all app
     * getters share.
     */
    @NonNull
    public final Optional<ApkInfo> getApkInfo() {
        return Optional.ofNullable(productCreative)
                .map(ProductCreative::getCreativeData)
                .map(CreativeData::getCreative)
                .map(Creative::getApkInfo);
    }

    @NonNull
    public String getPackageName() {
        return getApkInfo().map(ApkInfo::getPackageName).orElse("");
    }

    public int getPosition() {
        return position;
    }

    /**
     * Never returns null in practice: String.valueOf gives decimal text, for example "0" before
     * setPosition has been called.
     */
    @Nullable
    public String getPositionText() {
        return String.valueOf(position);
    }

    public int getPositionColor() {
        return positionColor;
    }

    @Nullable
    public ProductCreative getProductCreative() {
        return productCreative;
    }

    @NonNull
    public String getReferer() {
        return getApkInfo().map(ApkInfo::getReferer).orElse("");
    }

    @Nullable
    public String getSecCategory() {
        return secCategory;
    }

    @Nullable
    public String getStyle() {
        return style;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public String getThirdCategory() {
        return thirdCategory;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean isInteractionTypeTwo() {
        return interactionType == 2;
    }

    public boolean isInteractionTypeEight() {
        return interactionType == 8;
    }

    public void setContent(@Nullable String content) {
        this.content = content;
    }
}
