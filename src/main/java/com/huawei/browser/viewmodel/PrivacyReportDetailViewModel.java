package com.huawei.browser.viewmodel;

import android.app.Application;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.database.entities.PrivacyReportDetail;
import com.huawei.browser.model.SuggestionTimeInfo;
import com.huawei.hicloud.databinding.binder.ItemBinder;

import java.util.List;

/**
 * The type Privacy Report detail view model.
 *
 */
public abstract class PrivacyReportDetailViewModel extends AndroidViewModel {
    /**
     * Type web site info.
     */
    public static final int TYPE_WEB_SITE_INFO = -1;

    /**
     * Ads filter popup menu type.
     */
    public static final int TYPE_ADS_FILTER = 0;

    /**
     * The constant TYPE_COOKIE_INTERCEPT.
     */
    public static final int TYPE_COOKIE_INTERCEPT = 1;

    /**
     * The constant TYPE_APP_DOWNLOAD_INTERCEPT.
     */
    public static final int TYPE_APP_DOWNLOAD_INTERCEPT = 2;

    /**
     * The constant TYPE_APP_OPEN_FILTER.
     */
    public static final int TYPE_APP_OPEN_FILTER = 3;

    /**
     * Date format.
     */
    public static final String DATE_FORMAT = "HH:mm";

    /**
     * Image size.
     */
    public static final int IMAGE_SIZE = 20;

    /**
     * The constant MAX_DISPLAY_COUNT.
     */
    public static final int MAX_DISPLAY_COUNT = 1000;

    /**
     * The current url.
     */
    public MutableLiveData<String> url = new MutableLiveData<>();

    /**
     * If view is initialized completely.
     */
    public MutableLiveData<Boolean> isInitialized = new MutableLiveData<>();

    /**
     * if show the empty view
     */
    public MutableLiveData<Boolean> showEmptyView = new MutableLiveData<>();

    /**
     * protected record list
     */
    public MutableLiveData<List<Pair<PrivacyReportDetail, SuggestionTimeInfo>>> protectedRecordPairs = new MutableLiveData<>();

    /**
     * Clean menu is enable or not.
     */
    public MutableLiveData<Boolean> cleanMenuEnable = new MutableLiveData<>();

    /**
     * Summary's max width.
     */
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();

    /**
     * The UI change view model.
     */
    public final UiChangeViewModel mUiChangeViewModel;

    /**
     * Log tag for this view model.
     */
    private static final String TAG = "PrivacyReportDetailViewModel";

    /**
     * Instantiates a new Privacy report detail view model.
     *
     * @param application the application
     */
    public PrivacyReportDetailViewModel(@NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        // The application goes to AndroidViewModel. Subclasses reach the context through
        // getApplication().
        super(application);
        // Stored without a null check. This class never calls it itself, so a null value only
        // fails where a subclass uses it.
        this.mUiChangeViewModel = uiChangeViewModel;
    }

    /**
     * Protected item view binder item binder.
     *
     * @return the item binder
     */
    public abstract ItemBinder<Pair<PrivacyReportDetail, SuggestionTimeInfo>> protectedItemViewBinder();

    /**
     * A  magin bottom of the last item.
     *
     * @param position the position of last item
     * @return magin bottom
     */
    public abstract boolean needMarginBottom(Pair<PrivacyReportDetail, SuggestionTimeInfo> item, int position);

    /**
     * Get the title with interception or promotion info of count.
     *
     * @return title
     */
    public abstract String getInterceptTitle(int totalCount, int protectionType);

    /**
     * Set the max length of title and summary in site info.
     */
    public abstract void setSummaryOrTitleMaxWidth(int marginTop);

    /**
     * Gets margin top.
     *
     * @return the margin top
     */
    public abstract int getMarginTop();

    /**
     * show clear dialog
     */
    public abstract void showClearDialog();
}
