/*
 * Plain holder for one push item. It carries titles, an image URL and a default cover image, news,
 * ebook and landing-page data, a source, a snack bar type and an auto-dismiss duration. Every
 * reference field is nullable and starts null, and the int and long fields start at 0. The getters
 * and setters only read and write fields, with no checks or copying. Whoever fills or reads an
 * instance must therefore handle each missing part itself.
 */
package talravia.model;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.TalraViaCoverImage;
import com.huawei.browser.talravia.config.TalraViaSource;
import com.huawei.browser.talravia.constant.TalraViaSnackBarType;
import com.huawei.feedskit.data.model.TalraViaNewsFeedInfo;
import com.huawei.feedskit.data.model.LpPageConfiguration;
import com.huawei.feedskit.data.model.novel.EbookInfo;

/**
 * 内部Push的内部封装类
 */
public class TalraViaInfo {

    /**
     * Returns 0 if setSnackBarType was never called.
     */
    @TalraViaSnackBarType
    public int getSnackBarType() {
        return snackBarType;
    }

    @Nullable
    public TalraViaCoverImage getDefaultImg() {
        return defaultImg;
    }

    /**
     * Returns 0 until set; this class gives the value no unit.
     */
    public long getDurationAutoDismiss() {
        return durationAutoDismiss;
    }

    @Nullable
    public EbookInfo getEbookFeedsCardInfo() {
        return ebookFeedsCardInfo;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Nullable
    public TalraViaNewsFeedInfo getNewsFeedInfo() {
        return newsFeedInfo;
    }

    @Nullable
    public LpPageConfiguration getLpPageConfiguration() {
        return lpPageConfiguration;
    }

    @Nullable
    public TalraViaSource getSourceType() {
        return sourceType;
    }

    @Nullable
    public String getSubTitle() {
        return subTitle;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public void setSnackBarType(@TalraViaSnackBarType int snackBarType) {
        this.snackBarType = snackBarType;
    }

    /**
     * Stores the given cover image as the default image, replacing any earlier one; null is
     * accepted.
     */
    public void setDefaultImg(@Nullable TalraViaCoverImage talraViaNewsImage) {
        defaultImg = talraViaNewsImage;
    }

    public void setDurationAutoDismiss(long durationAutoDismiss) {
        this.durationAutoDismiss = durationAutoDismiss;
    }

    public void setEbookFeedsCardInfo(@Nullable EbookInfo ebookFeedsCardInfo) {
        this.ebookFeedsCardInfo = ebookFeedsCardInfo;
    }

    public void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Stores the given object as the news feed info; null clears it.
     */
    public void setNewsFeedInfo(@Nullable TalraViaNewsFeedInfo talraViaNewsFeedInfo) {
        newsFeedInfo = talraViaNewsFeedInfo;
    }

    public void setLpPageConfiguration(@Nullable LpPageConfiguration lpPageConfiguration) {
        this.lpPageConfiguration = lpPageConfiguration;
    }

    public void setSourceType(@Nullable TalraViaSource sourceType) {
        this.sourceType = sourceType;
    }

    public void setSubTitle(@Nullable String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    /**
     * The fields are declared after the accessors. Each of them stays null until its setter is
     * called.
     */
    @Nullable
    private EbookInfo ebookFeedsCardInfo;

    @Nullable
    private TalraViaCoverImage defaultImg;

    @Nullable
    private TalraViaNewsFeedInfo newsFeedInfo;

    @Nullable
    private LpPageConfiguration lpPageConfiguration;

    @Nullable
    private TalraViaSource sourceType;

    @Nullable
    private String imageUrl;

    @Nullable
    private String subTitle;

    @Nullable
    private String title;


    /**
     * The annotation documents the intended values, but the setter stores any int it is given.
     */
    @TalraViaSnackBarType
    private int snackBarType;

    /**
     * Stays 0 until set.
     */
    private long durationAutoDismiss;
}
