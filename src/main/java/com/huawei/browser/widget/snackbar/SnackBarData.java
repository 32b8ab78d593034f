package com.huawei.browser.widget.snackbar;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * SnackBarData contains icon drawable, main title and sub title as well as button text,
 * which is used by OpenAndDownloadSnackBar.
 *
 */
public class SnackBarData {
    @Nullable
    private String buttonText;

    @Nullable
    private Drawable icon;

    /**
     * No constructor sets the bitmap; only setIconBitmap fills it.
     */
    @Nullable
    private Bitmap iconBitmap;

    @Nullable
    private String mainTitle;

    @Nullable
    private String subTitle;

    /**
     * constructor of Snack bar data. All params can be null.
     *
     * @param icon snack bar icon
     * @param mainTitle snack bar main title
     * @param subTitle snack bar subTitle
     * @param btnText snack bar button text
     */
    public SnackBarData(@Nullable Drawable icon, @Nullable String mainTitle,
            @Nullable String subTitle, @Nullable String btnText) {
        // Values are stored as given, with no copying or checks. Empty strings are kept and left
        // to each snack bar to skip.
        this.icon = icon;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
        this.buttonText = btnText;
    }

    /**
     * Constructor of Snack bar data.
     *
     * @param mainTitle mainTitle
     * @param buttonText buttonText
     */
    public SnackBarData(String mainTitle, String buttonText) {
        // This form leaves the icon, bitmap and subtitle null.
        this.mainTitle = mainTitle;
        this.buttonText = buttonText;
    }

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    @Nullable
    public Drawable getIcon() {
        return icon;
    }

    @Nullable
    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    @Nullable
    public String getMainTitle() {
        return mainTitle;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    public void setButtonText(String buttonTitle) {
        this.buttonText = buttonTitle;
    }

    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
    }

    public void setIconBitmap(@Nullable Bitmap iconBitMap) {
        this.iconBitmap = iconBitMap;
    }

    public void setMainTitle(String title) {
        this.mainTitle = title;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }
}
