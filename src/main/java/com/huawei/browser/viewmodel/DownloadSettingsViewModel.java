/*
 * Backs the download settings screen by exposing three LiveData values: the mobile-network
 * download mode as localized text, a pixel width limit for summary text, and whether either of two
 * file manager packages is installed. The constructor reports the stored mode as event 491 and
 * then calls update() to fill the mode text and install flag. Item clicks either open
 * MobileNetDownloadSettingActivity for the mobile-network key, or report event 445 with a folder
 * code and open the file manager at the directory getPath builds for that key.
 */
package com.huawei.browser.viewmodel;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.huawei.browser.R;
import com.huawei.browser.download.MobileNetDownloadSettingActivity;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.browser.report.model.MetricsDataModel;
import com.huawei.browser.report.EventReporter;
import com.huawei.browser.utils.DensityUtil;
import com.huawei.browser.utils.AppMarketUtil2;
import com.huawei.browser.viewmodel.listener.SettingItemListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.ResUtils;

import java.io.File;

public class DownloadSettingsViewModel extends AndroidViewModel implements SettingItemListener {
    /**
     * These four folder keys arrive as item keys in onItemClicked and select both the reported
     * folder code and the directory returned by getPath.
     */
    public static final String AUDIO_DIRECTORY = "audio_directory";
    public static final String KEY_AUTO_INSTALL = "is_auto_install";
    public static final String VIDEO_DIRECTORY = "video_directory";
    public static final String IMAGE_DIRECTORY = "image_directory";
    public static final String OTHER_DIRECTORY = "other_directory";
    private static final String TAG = "DownloadSettingsViewModel";
    /**
     * Folder codes sent with event 445, one per folder key, from reportDownloadStatus(String).
     */
    private static final String DOWNLOAD_MANAGER_OPEN_DEFAULT_IMAGE_FOLDER = "0";
    private static final String DOWNLOAD_MANAGER_OPEN_DEFAULT_AUDIO_FOLDER = "1";
    private static final String DOWNLOAD_MANAGER_OPEN_DEFAULT_VIDEO_FOLDER = "2";
    private static final String DOWNLOAD_MANAGER_OPEN_DEFAULT_FILE_FOLDER = "3";
    /**
     * Appended as a subfolder under each per-type public directory, but only on API 29 and above.
     */
    private static final String SECONDARY_PATH = "Browser";
    private static final String MOBILE_NET_DOWNLOAD_MODE = "mobile_net_download_mode";
    /**
     * update() treats either this package or HIDISK_PACKAGE as enough for isFileManageInstall to
     * be true.
     */
    private static final String FILE_MANAGE_PACKAGE = "com.huawei.filemanager";
    private static final String HIDISK_PACKAGE = "com.huawei.hidisk";

    /**
     * Holds an empty string when the stored mode is not 0, 1 or 2.
     */
    public MutableLiveData<String> mobileNetDownloadMode = new MutableLiveData<>();
    public MutableLiveData<Integer> summaryMaxWidth = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isFileManageInstall = new MutableLiveData<>();
    private UiChangeViewModel mUiChangeViewModel;
    /**
     * Last summary width in pixels; starting at 0 means a first call whose width converts to 0 px
     * posts nothing.
     */
    private int mCurrentWidth = 0;

    public DownloadSettingsViewModel(
            @NonNull Application application, UiChangeViewModel uiChangeViewModel) {
        super(application);
        mUiChangeViewModel = uiChangeViewModel;
        // The status report runs once per ViewModel instance, before update() fills the LiveData.
        reportDownloadStatus();
        update();
    }

    /**
     * Keys other than the four folder keys leave param null, so nothing is reported for them.
     */
    private void reportDownloadStatus(String key) {
        String param = null;
        switch (key) {
            case IMAGE_DIRECTORY:
                param = DOWNLOAD_MANAGER_OPEN_DEFAULT_IMAGE_FOLDER;
                break;
            case AUDIO_DIRECTORY:
                param = DOWNLOAD_MANAGER_OPEN_DEFAULT_AUDIO_FOLDER;
                break;
            case VIDEO_DIRECTORY:
                param = DOWNLOAD_MANAGER_OPEN_DEFAULT_VIDEO_FOLDER;
                break;
            case OTHER_DIRECTORY:
                param = DOWNLOAD_MANAGER_OPEN_DEFAULT_FILE_FOLDER;
                break;
            default:
                break;
        }
        if (param == null) {
            return;
        }
        EventReporter.getInstance()
                .reportEvent(
                        445,
                        new MetricsDataModel.ResultMapData(param));
    }

    /**
     * Maps stored mode 0, 1 and 2 to the always-ask, allow and not-allowed strings respectively.
     */
    private void updateMobileDownloadMode() {
        int mobileDownloadMode =
                BrowserPreferenceManager.getInstance().getMobileNetDownloadMode();
        String downloadModeString;
        switch (mobileDownloadMode) {
            case 0:
                downloadModeString =
                        ResUtils.getString(
                                getApplication(), R.string.mobile_download_always_ask);
                break;
            case 1:
                downloadModeString =
                        ResUtils.getString(
                                getApplication(), R.string.mobile_download_allow_value);
                break;
            case 2:
                downloadModeString =
                        ResUtils.getString(
                                getApplication(), R.string.mobile_download_not_allowed_value);
                break;
            default:
                downloadModeString = "";
                break;
        }
        // setValue is a main-thread-only LiveData call, and the constructor reaches it through
        // update(), so this ViewModel must be constructed on the main thread.
        mobileNetDownloadMode.setValue(downloadModeString);
    }

    /**
     * Below API 29 every key gets the shared Downloads directory. From API 29 each folder key gets
     * its own public directory plus the Browser subfolder, for example IMAGE_DIRECTORY gives
     * "<external storage>/Pictures/Browser", and an unknown key gets "".
     */
    public String getPath(String key) {
        if (Build.VERSION.SDK_INT < 29) {
            return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        }
        String pathString = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator;
        switch (key) {
            case IMAGE_DIRECTORY:
                return pathString + Environment.DIRECTORY_PICTURES + File.separator + SECONDARY_PATH;
            case AUDIO_DIRECTORY:
                return pathString + Environment.DIRECTORY_MUSIC + File.separator + SECONDARY_PATH;
            case VIDEO_DIRECTORY:
                return pathString + Environment.DIRECTORY_MOVIES + File.separator + SECONDARY_PATH;
            case OTHER_DIRECTORY:
                return pathString + Environment.DIRECTORY_DOWNLOADS + File.separator + SECONDARY_PATH;
            default:
                return "";
        }
    }

    @Override
    public void onItemClicked(@Nullable String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        Logger.infoLog(TAG, "onItemClick " + key);
        if (TextUtils.equals(key, MOBILE_NET_DOWNLOAD_MODE)) {
            mUiChangeViewModel.startActivity(MobileNetDownloadSettingActivity.class);
        } else {
            reportDownloadStatus(key);
            DownloadUtils.jumpToFileManager(getPath(key));
        }
    }

    @Override
    public void onToggleSwitch(View v, @Nullable String key) {
        if (v instanceof CompoundButton) {
            StringUtils.isEmpty(key, true);
        }
    }

    /**
     * Converts dp to px and posts only when the pixel width changes, giving two thirds of the
     * width minus the cs_16_dp dimension. The multiplication happens before the integer division,
     * so for example 1080 px gives 720, and 672 if the dimension resolves to 48 px.
     */
    public void setSummaryMaxWidth(int width) {
        int currentWidth = DensityUtil.dpToPx(width);
        if (mCurrentWidth != currentWidth) {
            mCurrentWidth = currentWidth;
            int SUMMARY_MAX_WIDTH_RATIO = 2;
            summaryMaxWidth.setValue(SUMMARY_MAX_WIDTH_RATIO * currentWidth / 3
                    - ResUtils.getDimensionPixelSize(getApplication(), R.dimen.cs_16_dp));
        }
    }
 
    /**
     * Declared final because the constructor calls it, which keeps a subclass override from
     * running before that subclass is initialized. It can be called again to refresh both the mode
     * text and the install flag.
     */
    public final void update() {
        updateMobileDownloadMode();
        PackageManager packageManager = getApplication().getPackageManager();
        // The || short-circuits, so the file manager package is queried only when the hidisk
        // package is not found.
        boolean existFileManager = AppMarketUtil2.isPackageInstalled(packageManager, HIDISK_PACKAGE)
                || AppMarketUtil2.isPackageInstalled(packageManager, FILE_MANAGE_PACKAGE);
        isFileManageInstall.setValue(existFileManager);
    }

    /**
     * Sends the raw stored mode as a string, for example "1", not the localized text.
     */
    private void reportDownloadStatus() {
        int mobileDownloadMode = BrowserPreferenceManager.getInstance().getMobileNetDownloadMode();
        EventReporter.getInstance().reportEvent(491
                , new MetricsDataModel.StatusSimpleData(String.valueOf(mobileDownloadMode)));
    }
}
