/*
 * Binds download records to list-row widgets through data-binding adapters, choosing the icon,
 * size text, progress-button state and ad button for each DownloadItem from its state, file kind,
 * storage type and the Android API level. Icons are set in two steps: a default drawable is shown
 * right away, and for finished or installing APK, image and video items a thumbnail is loaded
 * asynchronously from ThumbnailProvider. Before loading, the image view is tagged with the file
 * path (API 28 and below) or the content Uri (later). When the promise resolves, the result is
 * applied only if its key still matches that tag, so a recycled row never shows another item's
 * thumbnail. The progress button likewise carries its item as a tag, which the delayed
 * waiting-state update reads again when it runs.
 */
package com.huawei.browser.download.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BindingAdapter;
import androidx.databinding.ViewDataBinding;

import com.huawei.browser.R;
import com.huawei.browser.download.ThumbnailProvider;
import com.huawei.browser.download.model.DownloadItem;
import com.huawei.browser.download.model.DownloadProgress;
import com.huawei.browser.download.model.ItemState;
import com.huawei.browser.download.utils.DownloadUtils;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.browser.utils.ColorUtils;
import com.huawei.browser.utils.FileMimeTypeUtil;
import com.huawei.browser.utils.PackageUtils;
import com.huawei.browser.utils.ViewLayoutUtils;
import com.huawei.browser.viewmodel.UiChangeViewModel;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.widget.TintedImageView;
import com.huawei.feedskit.ad.utils.PpsAdDataUtil;
import com.huawei.feedskit.common.base.utils.DensityUtil;
import com.huawei.feedskit.widget.ad.AdDownloadButtonCompat;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.util.Locale;
import java.util.Optional;

/**
 * DownloadItem layout data bind handler
 */
public class DownloadRecordView extends ConstraintLayout {
    private static final String logTag = "DownloadRecordView";

    /**
     * Converted from 48dp to pixels once, at class load. It is subtracted from the screen's short
     * side when an ad button has not been measured yet.
     */
    private static final int iconSize = DensityUtil.dp2px(48);

    public DownloadRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns true only when an async load or a fixed application icon was started, which is for
     * APK, image and video items that are COMPLETE or installing. On false, bindDownloadIcon
     * replaces the default icon with the file-type icon.
     */
    private static boolean tryLoadThumbnail(@NonNull final TintedImageView imageView, @NonNull final DownloadItem item) {
        if (item.getState() == ItemState.COMPLETE || item.isInstalling()) {
            if (item.isApkFile()) {
                loadAppIcon(imageView, item);
                return true;
            } else if (item.isImage()) {
                loadThumbnail(imageView, item, ThumbnailProvider.ThumbnailType.IMAGE);
                return true;
            } else if (item.isVideo()) {
                loadThumbnail(imageView, item, ThumbnailProvider.ThumbnailType.VIDEO);
                return true;
            }
        }
        return false;
    }

    /**
     * API 28 and below load by file path; later versions parse the item's content Uri, matching
     * the tag chosen in setIconTag. A null promise from the provider skips loading, so the default
     * icon stays.
     */
    private static void loadThumbnail(@NonNull final TintedImageView imageView, @NonNull DownloadItem item, ThumbnailProvider.ThumbnailType type) {
        if (Build.VERSION.SDK_INT <= 28) {
            Optional.ofNullable(ThumbnailProvider.getInstance().loadThumbnail(imageView.getContext(), item.getFilePath(), type))
                    .ifPresent(promise -> loadLegacyThumbnail(imageView, promise));
        } else {
            Uri contentUri = Uri.parse(item.getContentUri());
            Optional.ofNullable(ThumbnailProvider.getInstance().loadThumbnailFromUri(imageView.getContext(), contentUri, type))
                    .ifPresent(promise -> loadUriThumbnail(imageView, promise));
        }
    }

    /**
     * Picks a per-kind placeholder for finished or installing items; every other case gets the
     * icon that FileMimeTypeUtil derives from the file name.
     */
    private static void setDefaultIcon(@NonNull TintedImageView imageView, @NonNull DownloadItem item) {
        // An existing drawable is left in place; bindDownloadIcon clears it first, so a reused view
        // shows the default icon until a new one loads.
        if (imageView.getDrawable() != null) {
            return;
        }

        if (item.getState() == ItemState.COMPLETE || item.isInstalling()) {
            if (item.isApkFile()) {
                imageView.setImageResource(R.drawable.ic_list_application);
            } else if (item.isImage()) {
                imageView.setImageResource(R.drawable.ic_list_picture);
            } else if (item.isVideo()) {
                imageView.setImageResource(R.drawable.ic_list_film);
            } else {
                imageView.setImageResource(FileMimeTypeUtil.getFileSortType(item.getFileName()));
            }
        } else {
            imageView.setImageResource(FileMimeTypeUtil.getFileSortType(item.getFileName()));
        }
    }

    /**
     * The item argument is ignored; every bound view gets the same selector background.
     */
    @BindingAdapter("isShowBackGround")
    public static void bindBackground(View view, DownloadItem item) {
        view.setBackgroundResource(R.drawable.black10_selector);
    }

    /**
     * Runs on whatever thread completes the promise, so the drawable is posted to the UI thread.
     * Null results, null pairs, key mismatches and non-Drawable payloads are dropped silently
     * apart from logging.
     */
    private static void updateImage(@NonNull final TintedImageView imageView, Promise.Result<Pair> result) {
        if (result == null) {
            Logger.errorLog(logTag, "updateImage, result is null");
            return;
        }
        Pair imagePair = result.getResult();
        if (imagePair == null) {
            Logger.errorLog(logTag, "updateImage, result data is null");
            return;
        }
        // The pair's second element is the key the load was made for. If the view has since been
        // re-tagged for another item, this result is stale and is discarded.
        if (!isSameUri(imagePair.second, imageView.getTag())) {
            Logger.errorLog(logTag, "updateImage, result not match");
            return;
        }
        if (imagePair.first instanceof Drawable) {
            ThreadUtils.postOnUiThread(() -> setDrawable(imageView, imagePair));
        }
    }

    /**
     * Builds the size line. For example, "1.2 MB" is shown when finished and "300 KB/1.2 MB" while
     * running. The text colour is picked from the night-mode flag, and the fail colour is used for
     * error states.
     */
    @BindingAdapter(requireAll = false, value = {"percentage", "default_color", "fail_color", "only_show_total_size", "night_mode_color", "night_mode"})
    public static void bindDownloadText(HwTextView textView, DownloadItem item, int normalColor, int failColor, boolean onlyShowTotalSize, int nightModeColor,
            boolean isNightMode) {
        if (item == null) {
            return;
        }
        long totalLength = item.getTotalLength();
        ItemState state = item.getState();
        Context context = textView.getContext();
        if (context == null) {
            Logger.warnLog(logTag, "context is null");
            return;
        }

        // For AGD or PPS items, the received amount comes from the percentage, not from byte
        // counts. With totalLength 1050 and progress 40, the division truncates first: 1050/100 =
        // 10, times 40 gives 400 bytes shown.
        if (item.isAgdEnabled() || item.isPpsDownload()) {
            if (state == ItemState.FAIL || state == ItemState.INSTALL_FAIL) {
                int stringResId = state == ItemState.FAIL ? R.string.download_status_error : R.string.download_status_install_error;
                textView.setText(ResUtils.getString(AppContextHolder.getAppContext(), stringResId));
                textView.setTextColor(ColorUtils.getColor(textView.getResources(), failColor));
            } else {
                String realLength = DownloadUtils.formatFileSize(context, totalLength, false);
                if (item.getProgressNum() == 100 || state == ItemState.INSTALL_SUC) {
                    textView.setText(String.format(Locale.getDefault(), "%s", realLength));
                } else {
                    String cacheTotalSize = DownloadUtils.formatFileSize(context, (totalLength / 100) * item.getProgressNum(), false);
                    textView.setText(String.format(Locale.getDefault(), "%s/%s", cacheTotalSize, realLength));
                }
                textView.setTextColor(ColorUtils.getColor(context.getResources(), isNightMode ? nightModeColor : normalColor));
            }
        } else {
            String totalSize;
            // A finished download with no known total uses the received byte count as its size. An
            // unfinished one with no total shows the unknown-size string.
            if (state == ItemState.COMPLETE && totalLength <= 0) {
                totalSize = DownloadUtils.formatFileSize(context, item.getBytesReceived(), false);
            } else {
                if (totalLength <= 0) {
                    totalSize = context.getResources().getString(R.string.unknown_size);
                } else {
                    totalSize = DownloadUtils.formatFileSize(context, totalLength, false);
                }
            }

            // When onlyShowTotalSize is true, running items show just the total, the same as
            // finished ones.
            if (state != ItemState.COMPLETE && state != ItemState.INSTALL_SUC && !onlyShowTotalSize) {
                String cacheTotalSize = DownloadUtils.formatFileSize(context, item.getBytesReceived(), false);
                textView.setText(String.format(Locale.getDefault(), "%s/%s", cacheTotalSize, totalSize));
            } else {
                textView.setText(String.format(Locale.getDefault(), "%s", totalSize));
            }
            textView.setTextColor(ColorUtils.getColor(context.getResources(), isNightMode ? nightModeColor : normalColor));
            // Called last, so for FAIL and INSTALL_FAIL it can overwrite the size text and colour
            // set just above.
            bindItemStateDescription(textView, item, failColor);
        }
    }

    /**
     * A null item shows the unknown icon, and an icon already carried by the item wins over
     * everything else. Otherwise the tag is set before any load starts, so updateImage can match
     * results against it.
     */
    @BindingAdapter("downloadIcon")
    public static void bindDownloadIcon(@NonNull final TintedImageView imageView, final DownloadItem item) {
        if (item == null) {
            imageView.setImageResource(R.drawable.ic_list_unknown);
            return;
        }

        if (item.getIcon() != null) {
            imageView.setImageDrawable(item.getIcon());
            return;
        }

        // On Android Q+, items of storage type 0 or 2 get the default file icon.
        if (Build.VERSION.SDK_INT >= 29 && (item.getStorageType() == 0 || item.getStorageType() == 2)) {
            imageView.setImageResource(FileMimeTypeUtil.getFileSortType(item.getFileName()));
            return;
        }
        // Prepare thumbnail loading
        setIconTag(imageView, item);
        // Clearing the drawable first makes setDefaultIcon's non-null early return pass, so a
        // reused view always gets a fresh default.
        imageView.setImageDrawable(null);
        setDefaultIcon(imageView, item);
        if (!tryLoadThumbnail(imageView, item)) {
            imageView.setImageResource(FileMimeTypeUtil.getFileSortType(item.getFileName()));
        }
    }

    /**
     * FAIL always shows the error text. INSTALL_FAIL shows the install-error text only when the
     * package name is known and that package is not found on the device. Otherwise the size text
     * is kept.
     */
    private static void bindItemStateDescription(HwTextView textView, DownloadItem item, int failColor) {
        if (item == null) {
            return;
        }

        ItemState state = item.getState();
        if (state == ItemState.FAIL) {
            textView.setText(textView.getContext().getResources().getString(R.string.download_status_error));
            textView.setTextColor(ColorUtils.getColor(textView.getResources(), failColor));
        } else if (state == ItemState.INSTALL_FAIL) {
            String packageName = item.getPackageName();
            if (TextUtils.isEmpty(packageName)) {
                Logger.errorLog(logTag, "bindItemStateDescription, packageName is empty");
                return;
            }
            if (PackageUtils.isTargetApkExist(textView.getContext(), packageName)) {
                Logger.infoLog(logTag, "bindItemStateDescription, package already installed");
                return;
            }
            textView.setText(textView.getContext().getResources().getString(R.string.download_status_install_error));
            textView.setTextColor(ColorUtils.getColor(textView.getResources(), failColor));
        }
    }

    /**
     * Returns false without touching the button when max is null or not positive, so no percentage
     * is computed from an unknown total.
     */
    private static boolean updatePercent(@NonNull final DownloadProgressButton downloadProgress, @NonNull DownloadProgress progress) {
        if (progress.max == null || progress.max <= 0) {
            return false;
        }
        downloadProgress.setPercent(progress.getPercent());
        return true;
    }

    /**
     * bind progress to download button; the waiting state is applied with a short delay.
     *
     * @param downloadButton current progress button
     * @param item current download item data status
     * @param isNightMode current night mode
     * @param isRecommend whether from recommend, for which the installed state needs to be
     * handled differently
     */
    @BindingAdapter(requireAll = false, value = {"progress", "nightMode", "fromRecommend"})
    public static void bindProgress(@NonNull final DownloadProgressButton downloadButton, DownloadItem item, boolean isNightMode, boolean isRecommend) {
        // A null item leaves the button exactly as it was last bound.
        if (item == null) {
            return;
        }

        // The tag is the item that WaitingStateUpdater reads back later. Rebinding the button to
        // another item therefore redirects any pending update to the new item.
        downloadButton.setTag(item);

        final int stateInitial = 5;
        final int statePressDown = 0;
        final int stateUnPress = 1; // setCurrentState, the state constants in the progress button
        final int stateError = 2;
        final int statePause = 3;
        final int stateInstalling = 6;
        final int stateIdle = 0;

        ItemState itemState = item.getState();
        DownloadProgress progress = item.getProgressInfo();
        if (itemState == ItemState.INIT) {
            downloadButton.setCurrentState(stateInitial, statePressDown, isNightMode);
        }

        if (itemState == ItemState.WAITING) {
            // The waiting state is applied after a delay of 20ms, if the item is still waiting then.
            downloadButton.postDelayed(new WaitingStateUpdater(downloadButton, isNightMode), 20);
        } else if (itemState == ItemState.IN_PROGRESS) {
            downloadButton.setCurrentState(stateIdle, statePressDown, isNightMode);
            // With no usable max, the button is reset to 0 and shows the downloading text instead
            // of a percentage.
            if (!updatePercent(downloadButton, progress)) {
                downloadButton.setPercent(0);
                downloadButton.setText(downloadButton.getResources().getString(R.string.download_status_downloading));
            }
        } else if (itemState == ItemState.FAIL) {
            downloadButton.setCurrentState(stateError, statePressDown, isNightMode);
        } else if (itemState == ItemState.PAUSE || itemState == ItemState.PAUSED_WAIT_WIFI) {
            // The percentage is refreshed when known. Otherwise the last shown value stays, and
            // the button moves to the pause state regardless.
            updatePercent(downloadButton, progress);
            downloadButton.setCurrentState(statePause, statePressDown, isNightMode);
        } else if (itemState == ItemState.COMPLETE || itemState == ItemState.INSTALL_SUC) {
            // Recommended items and regular downloads handle the completed state differently.
            if (isRecommendOpenable(item, isRecommend, itemState)) {
                downloadButton.setCurrentState(stateInitial, statePressDown, isNightMode);
            } else {
                downloadButton.setCurrentState(stateUnPress, statePressDown, isNightMode);
            }
        } else if (itemState == ItemState.INSTALLING) {
            downloadButton.setCurrentState(stateInstalling, statePressDown, isNightMode);
        } else if (itemState == ItemState.INSTALL_FAIL) {
            if (item.isAgdEnabled()) {
                downloadButton.setCurrentState(stateError, statePressDown, isNightMode);
            } else {
                downloadButton.setCurrentState(8, statePressDown, isNightMode);
            }
        } else {
            Logger.warnLog(logTag, "data is error state is: " + itemState);
        }
    }

    /**
     * The tag type follows the API level: a String path up to API 28, a Uri afterwards. isSameUri
     * compares only like types, so both sides must use the same rule.
     */
    private static void setIconTag(@NonNull final TintedImageView imageView, final DownloadItem item) {
        if (Build.VERSION.SDK_INT <= 28) {
            imageView.setTag(item.getFilePath());
        } else {
            imageView.setTag(Uri.parse(item.getContentUri()));
        }
    }

    /**
     * bind ad items for web
     *
     * @param adDownloadButtonCompat the ad download button
     * @param webDownloadViewModel web download view model
     * @param item the download item
     * @param uiChangeViewModel ui change view model
     */
    @BindingAdapter({"webDownloadViewModel", "uiChangeViewModel", "item", "adWidthChange"})
    public static void bindWebDownloadAppItem(AdDownloadButtonCompat adDownloadButtonCompat,
            @Nullable WebDownloadViewModel webDownloadViewModel, @Nullable UiChangeViewModel uiChangeViewModel, @Nullable DownloadItem item, boolean adWidthChange) {
        // Each missing argument ends binding with a warning and leaves the button untouched.
        if (uiChangeViewModel == null) {
            Logger.warnLog(logTag, "bindWebDownloadAppItem uiChangeViewModel is null");
            return;
        }

        if (adDownloadButtonCompat == null || webDownloadViewModel == null) {
            Logger.warnLog(logTag, "bindWebDownloadAppItem adDownloadButtonCompat or webDownloadViewModel is null");
            return;
        }

        if (item == null) {
            Logger.warnLog(logTag, "bindWebDownloadAppItem item is null");
            return;
        }

        int adWidth = adDownloadButtonCompat.getWidth();
        // A width of 0 means the button has not been laid out yet, so the screen's short side
        // minus the 48dp icon is used instead.
        adDownloadButtonCompat.setWidth(adWidth == 0 ? ViewLayoutUtils.getScreenShortSide() - iconSize : adWidth);
        // PPS items bind the native ad registered under their unique id and stop quietly if either
        // is missing. Other items inflate the web progress layout, inject both view models and
        // allow cancelling.
        if (item.isPpsDownload()) {
            String uniqueId = item.getUniqueId();
            if (uniqueId == null || StringUtils.isEmpty(uniqueId)) {
                Logger.errorLog(logTag, "ppsUniqueId == null");
                return;
            }
            INativeAd iNativeAd = PpsAdDataUtil.getINativeAd(uniqueId);
            if (iNativeAd == null) {
                Logger.errorLog(logTag, "iNativeAd == null");
                return;
            }
            adDownloadButtonCompat.bind(iNativeAd);
        } else {
            adDownloadButtonCompat.bind(R.layout.web_download_progress_layout, binding -> bindViewModels(webDownloadViewModel, uiChangeViewModel, binding));
            adDownloadButtonCompat.enableCancel(true);
        }
    }

    /**
     * True for an APK not yet parsed outside the recommend list, or for any PPS item that is
     * COMPLETE. bindProgress then shows the initial state instead of the unpressed one.
     */
    private static boolean isRecommendOpenable(DownloadItem item, boolean isRecommend, ItemState itemState) {
        if ((item.isApkFile() && !item.isParsedApk() && !isRecommend) || (item.isPpsDownload() && itemState == ItemState.COMPLETE)) {
            return true;
        }
        return false;
    }

    /**
     * Uris are compared by their string form and Strings directly. Mixed types or a null tag give
     * false, so the result is dropped.
     */
    private static boolean isSameUri(@NonNull Object uri1, Object uri2) {
        if (uri1 instanceof Uri && uri2 instanceof Uri) {
            return StringUtils.equal(uri1.toString(), uri2.toString());
        } else if (uri1 instanceof String && uri2 instanceof String) {
            return StringUtils.equal((String) uri1, (String) uri2);
        }
        return false;
    }

    private static void bindViewModels(WebDownloadViewModel webDownloadViewModel, UiChangeViewModel uiChangeViewModel, ViewDataBinding binding) {
        // data binding variable ids of the layout
        binding.setVariable(328, webDownloadViewModel);
        binding.setVariable(313, uiChangeViewModel);
    }

    /**
     * Holds the button and the night-mode flag until the 20ms delay expires. It keeps no item of
     * its own and reads the current one from the button's tag.
     */
    private static class WaitingStateUpdater implements Runnable {
        private DownloadProgressButton button;

        private boolean nightMode;

        WaitingStateUpdater(DownloadProgressButton button, boolean nightMode) {
            this.button = button;
            this.nightMode = nightMode;
        }

        @Override
        public void run() {
            if (button == null) {
                return;
            }
            // A tag that is missing or not a DownloadItem means the button was not bound through
            // bindProgress, so nothing is changed.
            Object view = button.getTag();
            if (!(view instanceof DownloadItem)) {
                return;
            }
            DownloadItem item = (DownloadItem) view;

            // Since items can be reused and states modified, it is necessary to re-verify if
            // the state is in a waiting state
            ItemState state = item.getState();
            if (state == ItemState.WAITING) {
                button.setCurrentState(4, 0, nightMode);
            }
        }
    }

    // *************************** Async load operations ************************************
    private static void onLegacyAppThumbnailResult(TintedImageView imageView, Promise.Result result) {
        updateImage(imageView, result);
    }

    /**
     * Application icons, legacy path thumbnails and Uri thumbnails each subscribe separately, but
     * all three end in updateImage with the same tag check.
     */
    private static void loadLegacyAppThumbnail(TintedImageView imageView, Promise promise) {
        promise.thenAccept((Consumer<Promise.Result>) result -> onLegacyAppThumbnailResult(imageView, result));
    }

    private static void onLegacyThumbnailResult(TintedImageView imageView, Promise.Result result) {
        updateImage(imageView, result);
    }

    private static void loadLegacyThumbnail(TintedImageView imageView, Promise promise) {
        promise.thenAccept((Consumer<Promise.Result>) result -> onLegacyThumbnailResult(imageView, result));
    }

    private static void onUriThumbnailResult(TintedImageView imageView, Promise.Result result) {
        updateImage(imageView, result);
    }

    private static void loadUriThumbnail(TintedImageView imageView, Promise promise) {
        promise.thenAccept((Consumer<Promise.Result>) result -> onUriThumbnailResult(imageView, result));
    }

    /**
     * Only called from updateImage, after it has checked that first is a Drawable, so the cast
     * holds.
     */
    private static void setDrawable(TintedImageView imageView, Pair imagePair) {
        imageView.setImageDrawable((Drawable) (imagePair.first));
    }

    /**
     * Real app icons load asynchronously only on API 28 and below for storage type 0. Every other
     * case shows the fixed application icon, and tryLoadThumbnail still reports success.
     */
    private static void loadAppIcon(@NonNull final TintedImageView imageView, @NonNull DownloadItem item) {
        if (Build.VERSION.SDK_INT <= 28 && item.getStorageType() == 0) {
            Optional.ofNullable(ThumbnailProvider.getInstance().loadThumbnail(imageView.getContext(), item.getFilePath(), ThumbnailProvider.ThumbnailType.APPLICATION))
                    .ifPresent(promise -> loadLegacyAppThumbnail(imageView, promise));
        } else {
            imageView.setImageResource(R.drawable.ic_list_application);
        }
    }
}
