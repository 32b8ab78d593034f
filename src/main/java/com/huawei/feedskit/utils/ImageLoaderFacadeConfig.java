/*
 * Holds the parameters of one image-load request as a mutable, chainable builder. The constructor
 * takes only a context, and each setter stores its argument and returns the same instance. Nothing
 * is validated or derived: an unset int reads as 0, a boolean as false and a reference as null, so
 * readers must handle those defaults. The view, drawables and document are kept by reference, not
 * copied.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.DocData;
import com.huawei.hicloud.concurrent.Function;

public class ImageLoaderFacadeConfig {
    private int resID;
    private int borderWidth;
    /**
     * Held by reference, so keeping this config alive keeps the view reachable, and through the
     * view its context.
     */
    private ImageView imageview;
    private Drawable defImage;
    private Drawable errImg;
    private String imgUrl;
    /**
     * Not final, since setContext can replace it after construction.
     */
    private Context context;
    private int roundCorners;
    private boolean shouldBlur;

    private @Nullable
    String docExtInfo;
    private @Nullable
    DocData docData;

    private @Nullable String channelId;
    private int position;
    private boolean isLoadOnData;
    private @Nullable String cpMode;
    private boolean isVideoChannel;
    /**
     * Callback that receives a loaded image's animatable form; its Boolean result is not
     * interpreted in this class.
     */
    private @Nullable
    Function<Animatable, Boolean> exAnimatableRequestListenerCallback;

    private @Nullable
    String imageRatio;
    private boolean isBigPicCard;
    private int sectionType;
    private int cornerType;
    private @Nullable
    String oriDoc;
    private @Nullable
    String oriCpId;
    private @Nullable
    String cpId;
    private boolean isBgWithOutRoundCorner;

    /**
     * The context is the only value required up front. A null here would break the non-null
     * promise of getContext.
     */
    public ImageLoaderFacadeConfig(@NonNull Context context) {
        this.context = context;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    @Nullable
    public String getChannelId() {
        return channelId;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public int getCornerType() {
        return cornerType;
    }

    @Nullable
    public String getCpId() {
        return cpId;
    }

    @Nullable
    public String getCpMode() {
        return cpMode;
    }

    @Nullable
    public Drawable getDefImage() {
        return defImage;
    }

    @Nullable
    public DocData getDocData() {
        return docData;
    }

    @Nullable
    public String getDocExtInfo() {
        return docExtInfo;
    }

    @Nullable
    public Drawable getErrImg() {
        return errImg;
    }

    @Nullable
    public Function<Animatable, Boolean> getExAnimatableRequestListenerCallback() {
        return exAnimatableRequestListenerCallback;
    }

    @Nullable
    public String getImageRatio() {
        return imageRatio;
    }

    @Nullable
    public ImageView getImageview() {
        return imageview;
    }

    @Nullable
    public String getImgUrl() {
        return imgUrl;
    }

    @Nullable
    public String getOriCpId() {
        return oriCpId;
    }

    @Nullable
    public String getOriDoc() {
        return oriDoc;
    }

    public int getPosition() {
        return position;
    }

    public int getResID() {
        return resID;
    }

    public int getRoundCorners() {
        return roundCorners;
    }

    public int getSectionType() {
        return sectionType;
    }

    public boolean isBgWithOutRoundCorner() {
        return isBgWithOutRoundCorner;
    }

    public boolean isBigPicCard() {
        return isBigPicCard;
    }

    public boolean isLoadOnData() {
        return isLoadOnData;
    }

    public boolean isShouldBlur() {
        return shouldBlur;
    }

    public boolean isVideoChannel() {
        return isVideoChannel;
    }

    /**
     * Like every setter here, it overwrites the earlier value and returns this for chaining.
     */
    public ImageLoaderFacadeConfig setBgWithOutRoundCorner(boolean bgWithOutRoundCorner) {
        isBgWithOutRoundCorner = bgWithOutRoundCorner;
        return this;
    }

    public ImageLoaderFacadeConfig setBigPicCard(boolean bigPicCard) {
        isBigPicCard = bigPicCard;
        return this;
    }

    public ImageLoaderFacadeConfig setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public ImageLoaderFacadeConfig setChannelId(@Nullable String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * Replaces the constructor's context; later getContext calls return this one.
     */
    public ImageLoaderFacadeConfig setContext(@NonNull Context context) {
        this.context = context;
        return this;
    }

    public ImageLoaderFacadeConfig setCornerType(int cornerType) {
        this.cornerType = cornerType;
        return this;
    }

    public ImageLoaderFacadeConfig setCpId(@Nullable String cpId) {
        this.cpId = cpId;
        return this;
    }

    public ImageLoaderFacadeConfig setCpMode(@Nullable String cpMode) {
        this.cpMode = cpMode;
        return this;
    }

    public ImageLoaderFacadeConfig setDefImage(@Nullable Drawable defImage) {
        this.defImage = defImage;
        return this;
    }

    /**
     * Keeps the same DocData instance, so later changes to it show through this config.
     */
    public ImageLoaderFacadeConfig setDocData(@Nullable DocData docData) {
        this.docData = docData;
        return this;
    }

    public ImageLoaderFacadeConfig setDocExtInfo(@Nullable String docExtInfo) {
        this.docExtInfo = docExtInfo;
        return this;
    }

    public ImageLoaderFacadeConfig setErrImg(@Nullable Drawable errImg) {
        this.errImg = errImg;
        return this;
    }

    /**
     * Passing null clears any earlier callback.
     */
    public ImageLoaderFacadeConfig setExAnimatableRequestListenerCallback(
            @Nullable Function<Animatable, Boolean> exAnimatableRequestListenerCallback) {
        this.exAnimatableRequestListenerCallback = exAnimatableRequestListenerCallback;
        return this;
    }

    public ImageLoaderFacadeConfig setImageRatio(@Nullable String imageRatio) {
        this.imageRatio = imageRatio;
        return this;
    }

    public ImageLoaderFacadeConfig setImageview(@Nullable ImageView imageview) {
        this.imageview = imageview;
        return this;
    }

    /**
     * The URL text is stored unchecked, and null is kept as given.
     */
    public ImageLoaderFacadeConfig setImgUrl(@Nullable String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public ImageLoaderFacadeConfig setLoadOnData(boolean loadOnData) {
        isLoadOnData = loadOnData;
        return this;
    }

    public ImageLoaderFacadeConfig setOriCpId(@Nullable String oriCpId) {
        this.oriCpId = oriCpId;
        return this;
    }

    public ImageLoaderFacadeConfig setOriDoc(@Nullable String oriDoc) {
        this.oriDoc = oriDoc;
        return this;
    }

    /**
     * Stored as given with no range check, so negative values pass through.
     */
    public ImageLoaderFacadeConfig setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Stays 0 when never set, which Android treats as no resource.
     */
    public ImageLoaderFacadeConfig setResID(int resID) {
        this.resID = resID;
        return this;
    }

    /**
     * Stores the raw value; no unit conversion happens here.
     */
    public ImageLoaderFacadeConfig setRoundCorners(int roundCorners) {
        this.roundCorners = roundCorners;
        return this;
    }

    public ImageLoaderFacadeConfig setSectionType(int sectionType) {
        this.sectionType = sectionType;
        return this;
    }

    /**
     * Only records the request; no blurring happens in this class.
     */
    public ImageLoaderFacadeConfig setShouldBlur(boolean shouldBlur) {
        this.shouldBlur = shouldBlur;
        return this;
    }

    /**
     * The last value set wins, so false after true restores the default.
     */
    public ImageLoaderFacadeConfig setVideoChannel(boolean videoChannel) {
        isVideoChannel = videoChannel;
        return this;
    }
}
