/*
 * Connects popup show and hide events to the recommended-download popup. On show, it marks
 * popupApi and the shared WebDownloadPopupHelper as shown. On hide, if the recommended popup was
 * showing, it clears both flags, resets the view model's current item and reports how the popup
 * was closed. It then asks popupApi to hide and to mark all popups hidden.
 */
package com.huawei.browser.download;

import static com.huawei.browser.log.Logger.infoLog;

import androidx.annotation.Nullable;

import com.huawei.browser.download.recommend.WebDownloadPopupApi;
import com.huawei.browser.viewmodel.WebDownloadViewModel;
import com.huawei.browser.widget.popupview.PopupStateListener;

import java.util.function.Consumer;

/**
 * WebDownloadPopupStateListener.
 */
public class WebDownloadPopupStateListener implements PopupStateListener {
    private static final String TAG = "WebDownloadPopupStateListener";

    @Nullable
    private final WebDownloadPopupApi popupApi;
    @Nullable
    private final WebDownloadViewModel viewModel;

    public WebDownloadPopupStateListener(@Nullable WebDownloadPopupApi popupApi,
                                         @Nullable WebDownloadViewModel viewModel) {
        this.popupApi = popupApi;
        this.viewModel = viewModel;
    }

    /**
     * Maps each hide scene to a numeric code. For example, SLIDE_DOWN gives reporter.accept(3),
     * which reaches reportRecommendAppDialogCloseEvent(3). Scenes without a case report nothing.
     */
    private void reportHideScene(PopupStateListener.HideScene hideScene, Consumer<Integer> reporter) {
        switch (hideScene) {
            case CLICK_OUTSIDE_AREA:
                reporter.accept(1);
                break;

            case CLICK_HIDE_BUTTON:
                reporter.accept(2);
                break;

            case SLIDE_DOWN:
                reporter.accept(3);
                break;

            default:
                // do nothing
                break;
        }
    }

    @Override
    public void onHideEnd(@Nullable String tag, PopupStateListener.HideScene hideScene) {
        infoLog(TAG, "onHideEnd: tag=" + tag + ", scene=" + hideScene);

        // onHideEnd needs both dependencies, while onShowStart needs only popupApi.
        if (popupApi == null || viewModel == null) {
            infoLog(TAG, "viewModel is null");
            return;
        }

        // Only a hide of the recommended popup resets state and reports. The two hide calls below
        // run in either case.
        if (popupApi.isRecDownloadPopupShow()) {
            popupApi.setRecDownloadPopupShow(false);
            WebDownloadPopupHelper.getInstance().setPopupShown(false);
            viewModel.resetCurrentWebDownloadItem();
            reportHideScene(hideScene, viewModel::reportRecommendAppDialogCloseEvent);
        }

        popupApi.hideRecDownloadPopup();
        popupApi.setAllPopupHide();
    }

    @Override
    public void onShowStart(@Nullable String tag) {
        infoLog(TAG, "onShowStart: tag=" + tag);
        if (popupApi == null) {
            infoLog(TAG, "viewModel is null");
            return;
        }

        // Sets the popupApi flag and the shared helper flag together so both match what onHideEnd
        // later checks and clears.
        popupApi.setRecDownloadPopupShow(true);
        WebDownloadPopupHelper.getInstance().setPopupShown(true);
    }
}
