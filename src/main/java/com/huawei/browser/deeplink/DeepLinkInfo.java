/*
 * Collects the deeplink parameters carried by a launch intent as twelve nullable strings. The
 * constructor fills every field once through InputParamParser, and the setters can overwrite any
 * field afterwards. equals and hashCode use the same eleven fields and leave out cType, so two
 * instances that differ only in cType are equal. toString shows only startSubChannel and
 * launchPageStyle.
 */
package com.huawei.browser.deeplink;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.external.appbox.InputParamParser;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.util.Objects;

/**
 * Deeplink info
 */
public class DeepLinkInfo {
    /**
     * The only field that takes no part in equals or hashCode.
     */
    @Nullable
    private String cType;

    @Nullable
    private String deeplinkId;

    @Nullable
    private String extInfo;

    @Nullable
    private String fromType;

    @Nullable
    private String launchPageStyle;

    @Nullable
    private String pageType;

    @Nullable
    private String prefetchDetailInfo;

    @Nullable
    private String returnPath;

    @Nullable
    private String skeletonType;

    @Nullable
    private String source;

    @Nullable
    private String startSubChannel;

    @Nullable
    private String url;

    /**
     * Constructor
     *
     * @param safeIntent safe intent.
     */
    public DeepLinkInfo(@NonNull SafeIntent safeIntent) {
        // Each field takes whatever its InputParamParser getter returns for this intent, so any of
        // them may be null when the intent lacks that parameter.
        startSubChannel = InputParamParser.getStartSubChannel(safeIntent);
        launchPageStyle = InputParamParser.getLaunchPageStyle(safeIntent);
        extInfo = InputParamParser.getExtInfo(safeIntent);
        returnPath = InputParamParser.getReturnPath(safeIntent);
        skeletonType = InputParamParser.getSkeletonType(safeIntent);
        pageType = InputParamParser.getPageType(safeIntent);
        url = InputParamParser.getUrl(safeIntent);
        deeplinkId = InputParamParser.getDeeplinkId(safeIntent);
        cType = InputParamParser.getCType(safeIntent);
        source = InputParamParser.getSource(safeIntent);
        fromType = InputParamParser.getFromType(safeIntent);
        prefetchDetailInfo = InputParamParser.getPrefetchDetailInfo(safeIntent);
    }

    @Override
    public boolean equals(Object object) {
        // Identity shortcut: an object always equals itself.
        if (this == object) {
            return true;
        }

        // Comparing getClass instead of using instanceof means an instance of a subclass never
        // equals a DeepLinkInfo, which keeps equals symmetric.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        DeepLinkInfo that = (DeepLinkInfo) object;
        // The negated chain of ORs is true only when all eleven listed fields match.
        // Objects.equals counts two nulls as equal, so two instances with every field null are
        // equal.
        return !(!Objects.equals(startSubChannel, that.startSubChannel)
                || !Objects.equals(launchPageStyle, that.launchPageStyle)
                || !Objects.equals(extInfo, that.extInfo)
                || !Objects.equals(returnPath, that.returnPath)
                || !Objects.equals(skeletonType, that.skeletonType)
                || !Objects.equals(pageType, that.pageType)
                || !Objects.equals(url, that.url)
                || !Objects.equals(source, that.source)
                || !Objects.equals(deeplinkId, that.deeplinkId)
                || !Objects.equals(fromType, that.fromType)
                || !Objects.equals(prefetchDetailInfo, that.prefetchDetailInfo));
    }

    @Nullable
    public String getCType() {
        return cType;
    }

    @Nullable
    public String getDeeplinkId() {
        return deeplinkId;
    }

    @Nullable
    public String getExtInfo() {
        return extInfo;
    }

    @Nullable
    public String getFromType() {
        return fromType;
    }

    @Nullable
    public String getLaunchPageStyle() {
        return launchPageStyle;
    }

    @Nullable
    public String getPageType() {
        return pageType;
    }

    @Nullable
    public String getPrefetchDetailInfo() {
        return prefetchDetailInfo;
    }

    @Nullable
    public String getReturnPath() {
        return returnPath;
    }

    @Nullable
    public String getSkeletonType() {
        return skeletonType;
    }

    @Nullable
    public String getSource() {
        return source;
    }

    @Nullable
    public String getStartSubChannel() {
        return startSubChannel;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal instances get equal hashes.
        // cType is left out on both sides.
        return Objects.hash(
                startSubChannel,
                launchPageStyle,
                extInfo,
                returnPath,
                skeletonType,
                pageType,
                url,
                source,
                deeplinkId,
                fromType,
                prefetchDetailInfo);
    }

    /**
     * Changing cType never affects equality or hashing. Every other setter does, so an instance
     * already stored in a hash-based collection should not be changed through them.
     */
    public void setCType(@Nullable String cType) {
        this.cType = cType;
    }

    public void setDeeplinkId(@Nullable String deeplinkId) {
        this.deeplinkId = deeplinkId;
    }

    public void setExtInfo(@Nullable String extInfo) {
        this.extInfo = extInfo;
    }

    public void setFromType(@Nullable String fromType) {
        this.fromType = fromType;
    }

    public void setLaunchPageStyle(@Nullable String launchPageStyle) {
        this.launchPageStyle = launchPageStyle;
    }

    public void setPageType(@Nullable String pageType) {
        this.pageType = pageType;
    }

    public void setPrefetchDetailInfo(@Nullable String prefetchDetailInfo) {
        this.prefetchDetailInfo = prefetchDetailInfo;
    }

    public void setReturnPath(@Nullable String returnPath) {
        this.returnPath = returnPath;
    }

    public void setSkeletonType(@Nullable String skeletonType) {
        this.skeletonType = skeletonType;
    }

    public void setSource(@Nullable String source) {
        this.source = source;
    }

    public void setStartSubChannel(@Nullable String startSubChannel) {
        this.startSubChannel = startSubChannel;
    }

    public void setUrl(@Nullable String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Prints two fields only. For example, startSubChannel "a" with a null launchPageStyle
        // gives DeepLinkInfo{startSubChannel='a', launchPageStyle='null'}.
        return "DeepLinkInfo{"
                + "startSubChannel='" + startSubChannel + '\''
                + ", "
                + "launchPageStyle='" + launchPageStyle + '\''
                + '}';
    }
}
