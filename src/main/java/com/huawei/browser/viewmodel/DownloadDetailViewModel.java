/*
 * Backs a detail screen for one download. initDownloadDetail fills the displayed name, size, URL
 * and containing folder, resolving the folder on the DB executor when no file path is given. Item
 * clicks on the copy or open actions are reported first and then copy the URL to the clipboard or
 * open the folder in a file manager. onResume refreshes whether the open button shows, based on
 * file manager availability, and setSummaryOrTitleMaxWidth derives a text width limit from the
 * screen width.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.concurrent.AppExecutors;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.grs.ServiceLocationManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.report.model.ReportMetrics;
import com.huawei.browser.utils.ClipboardUtil;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;

import java.io.File;

/**
 * View model for Download detail
 */
public class DownloadDetailViewModel extends AndroidViewModel implements SettingItemListener {
    public static final String DETAIL_COPY = "detail_copy";
    public static final String DETAIL_OPEN = "detail_open";
    private static final String COPY_DOWNLOAD_LINK = "copyDownloadLink";
    private static final String OPEN_DOWNLOAD_PATH = "openDownloadPath";
    private static final String TAG = "DownloadDetailViewModel";
    /**
     * Holds the last width in pixels; it starts at 0, so the first call with a nonzero width
     * always emits.
     */
    private int mCurrentWidth;
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public MutableLiveData<String> fileName = new MutableLiveData<>();
    public MutableLiveData<String> fileSize = new MutableLiveData<>();
    public MutableLiveData<String> filePath = new MutableLiveData<>();
    public MutableLiveData<String> url = new MutableLiveData<>();
    public MutableLiveData<Boolean> btnDetailOpenVisibility = new MutableLiveData<>();


    public DownloadDetailViewModel(@NonNull Application application) {
        super(application);
    }

    private void changeBtnDetailOpenVisibility() {
        btnDetailOpenVisibility.setValue(DownloadUtils.hasFileManagerInstalled(getApplication()));
    }

    /**
     * With notification push allowed, both actions go to event 10022 with an action name;
     * otherwise they go to separate plain event ids. Names other than the two actions are not
     * reported.
     */
    private void report(String name) {
        if (ServiceLocationManager.getInstance().isNotificationPushAllowed()) {
            if (TextUtils.equals(name, DETAIL_OPEN)) {
                String openPathAction = OPEN_DOWNLOAD_PATH;
                EventReporter.getInstance().reportEvent(
                    10022,
                    new ReportMetrics.TypeOnlyMetrics(openPathAction));
                return;
            }

            if (TextUtils.equals(name, DETAIL_COPY)) {
                String copyLinkAction = COPY_DOWNLOAD_LINK;
                EventReporter.getInstance().reportEvent(
                    10022,
                    new ReportMetrics.TypeOnlyMetrics(copyLinkAction));
            }
        } else {
            if (TextUtils.equals(name, DETAIL_OPEN)) {
                EventReporter.getInstance().reportEvent(468, null);
                return;
            }

            if (TextUtils.equals(name, DETAIL_COPY)) {
                EventReporter.getInstance().reportEvent(469, null);
            }
        }
    }

    /**
     * postValue is used so callers may pass values from any thread.
     */
    public void initDownloadDetail(String fileName, String fileSize, String filePath, String recordID, String url) {
        Logger.infoLog(TAG, "enter initDownloadDetail");
        this.fileName.postValue(fileName);
        this.fileSize.postValue(fileSize);
        this.url.postValue(url);
        if (!TextUtils.isEmpty(filePath)) {
            // Keeps the parent folder: "/sdcard/Download/a.apk" becomes "/sdcard/Download". A path
            // with no separator leaves filePath unchanged.
            int index = filePath.lastIndexOf(File.separator);
            if (index > -1 && index < filePath.length()) {
                String parentPath = filePath.substring(0, index);
                this.filePath.postValue(parentPath);
            }
        } else {
            // With no file path, the folder is looked up from the record ID on the DB executor,
            // and its result is posted when ready.
            AppExecutors.getInstance().getDb().submit(() -> {
                String tmpPath = DownloadUtils.getStoragePathFromUri(recordID);
                this.filePath.postValue(tmpPath);
            });
        }

    }

    @Override
    public void onItemClicked(@Nullable String name) {
        // Empty or null names return before reporting.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Logger.infoLog(TAG, "onItemClick " + name);
        report(name);
        switch (name) {
            case DETAIL_COPY:
                // The confirmation toast is shown only when the clipboard save succeeds.
                if (ClipboardUtil.saveToClipboard(getApplication(), COPY_DOWNLOAD_LINK, url.getValue())) {
                    String text = ResUtils.getString(getApplication(), R.string.copy_link_text_hint);
                    ToastUtils.toastShortMsg(getApplication(), text);
                }
                break;
            case DETAIL_OPEN:
                // Opens whatever folder filePath holds at click time.
                DownloadUtils.jumpToFileManager(filePath.getValue());
                break;
            default:
                break;
        }
    }

    public void onResume() {
        changeBtnDetailOpenVisibility();
    }

    /**
     * Set the ViewHolder SummaryOrTitle MaxWidth
     *
     * @param currentWidth screen width or screen height
     */
    public void setSummaryOrTitleMaxWidth(int currentWidth) {
        // Recomputes only when the pixel width changes. For example, 1080 px gives 1080 * 2 / 3 =
        // 720, minus the cs_16_dp dimension in pixels, using integer division.
        int currentWidthPx = DensityUtil.dpToPx(currentWidth);
        if (mCurrentWidth != currentWidthPx) {
            mCurrentWidth = currentWidthPx;
            int maxWidth = ((currentWidthPx * 2) / 3)
                - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp);
            summaryMaxWidth.setValue(maxWidth);
        }
    }

    @Override
    public void onToggleSwitch(View v, @Nullable String name) {
    }
}
