/*
 * Carries out the action chosen from a WebView context menu. It first requires a WebView and its
 * HiSurf extension, then switches on the action id to copy a link or the selected text, copy an
 * image, save an image, or open the cloud-disk fast app to save an image, sending a usage report
 * for each. Image saving takes one of two paths fixed at construction. A system WebView hands only
 * the image name to the save delegate, while otherwise the extension looks up cached bytes and a
 * nested callback passes them to the same delegate.
 */
package com.huawei.feedskit.detailpage.contextmenu;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.common.base.entity.FastAppInfo;
import com.huawei.feedskit.utils.ClipboardUtil;
import com.huawei.feedskit.detailpage.R;
import com.huawei.feedskit.download.ImageSaveDelegate;
import com.huawei.feedskit.report.CloudDiskReporter;
import com.huawei.feedskit.report.CopyImageReport;
import com.huawei.feedskit.report.NewsCylaVel;
import com.huawei.feedskit.utils.CloudDiskFastAppHelper;
import com.huawei.feedskit.utils.CopyImageUtils;
import com.huawei.hicloud.framework.utils.ToastUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hisurf.webview.IHiSurfWebViewExtension;
import com.huawei.hisurf.webview.ImageCacheCallback;
import com.huawei.hisurf.webview.WebView;

/**
 * WebView context menu select item listener
 */
public class SelectItemController implements OnItemSelectListener {
    private static final String TAG = "SelectItemController";
    /**
     * Set once in the constructor; decides whether saveImage goes through the extension's image
     * cache or straight to the delegate.
     */
    private final boolean isSystemWebView;
    /**
     * Passed unchanged to CopyImageUtils when an image is copied.
     */
    private final String secondaryDir;
    @NonNull
    private final ImageSaveDelegate imageSaveDelegate;

    public SelectItemController(boolean isSystemWebView, String secondaryDir,
            @NonNull ImageSaveDelegate imageSaveDelegate) {
        this.isSystemWebView = isSystemWebView;
        this.secondaryDir = secondaryDir;
        this.imageSaveDelegate = imageSaveDelegate;
    }

    /**
     * Without a Context nothing is saved. On the system WebView path the delegate gets null bytes,
     * so it must work from the name alone; on the cache path the save only happens once the
     * extension invokes the callback.
     */
    private void saveImage(@Nullable Context context, @Nullable String imageName,
            @NonNull IHiSurfWebViewExtension webViewEx) {
        if (context == null) {
            return;
        }
        if (isSystemWebView) {
            imageSaveDelegate.saveImage(imageName, null, context);
        } else {
            webViewEx.getImageFromCache(imageName, new FeedImageCacheCallback(context, imageSaveDelegate));
        }
    }

    @Override
    public void onItemSelected(@Nullable WebView webView, Context context, int id,
                               @Nullable Object param, @Nullable String extra, byte[] bytes) {
        Logger.i(TAG, "onItemSelected actionCode: " + id);
        // Both checks run before the switch, so every action, including unknown ids, is dropped
        // when no WebView or extension is available.
        if (webView == null) {
            Logger.e(TAG, "please setWebView in ListViewAdapter");
            return;
        }
        IHiSurfWebViewExtension webViewEx = webView.getHiSurfWebViewExtension();
        if (webViewEx == null) {
            Logger.e(TAG, "Exception on WebViewExtension");
            return;
        }

        switch (id) {
            // copy link
            case 66846730:
                // The link to copy arrives in extra; when it is null the method returns before
                // reporting or touching the clipboard.
                if (extra == null) {
                    Logger.e(TAG, "copy link, extra or clipboard is null!");
                    return;
                }
                NewsCylaVel.instance().doReport(234, null);
                // The toast is shown only when the clipboard write reports success.
                if (ClipboardUtil.saveToClipboardNoException(context, "COPY_LINK", extra)) {
                    ToastUtils.toastShortMsg(context, R.string.feedskit_copy_link_text_hint);
                }
                break;
            // copy text
            case 66846729:
                // Copies the WebView's current selection, so param, extra and bytes are not used
                // for this action.
                webViewEx.selectAndCopy();
                NewsCylaVel.instance().doReport(232, null);
                break;
            // copy image
            case 66846743:
                new CopyImageReport().doReport();
                // extra and bytes are handed over exactly as received, together with the
                // configured subfolder.
                CopyImageUtils.copyImage(extra, bytes, context, secondaryDir);
                break;
            // save image
            case 66846725:
                NewsCylaVel.instance().doReport(233, null);
                saveImage(context, extra, webViewEx);
                break;
            // save image to cloud disk
            case 66846749:
                // The image URL in extra is required; the null case returns before the cloud-disk
                // report is sent.
                if (extra == null) {
                    Logger.e(TAG, "onItemSelected, extra is null");
                    return;
                }
                CloudDiskReporter.reportPageLongPressSaveCloudDisk();
                CloudDiskFastAppHelper.openCloudDiskFastAppBySaveImage(context, extra, null,
                        FastAppInfo.SceneType.OTHERS, new CloudDiskFastAppHelper
                                .DefaultCloudDiskFastViewListener(TAG));
                break;
            // Ids not listed above are ignored after the WebView checks.
            default:
                break;
        }
    }

    /**
     * Static, so it holds only the context and delegate it needs and no reference to the
     * controller.
     */
    private static class FeedImageCacheCallback implements ImageCacheCallback {
        @NonNull
        private final Context context;
        @NonNull
        private final ImageSaveDelegate imageSaveDelegate;

        public FeedImageCacheCallback(@NonNull Context context, @NonNull ImageSaveDelegate imageSaveDelegate) {
            this.context = context;
            this.imageSaveDelegate = imageSaveDelegate;
        }

        @Override
        public void onGetImageDataForUrl(String url, byte[] imageData) {
            Logger.i(TAG, "onGetImageDataForUrl");
            imageSaveDelegate.saveImage(url, imageData, context);
        }
    }
}
